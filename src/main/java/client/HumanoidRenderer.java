/*
 * Renders a mob with one of two model and layer sets, picked for each entity by whether it is
 * slim. The constructor builds both layer lists from the parent's layers. Every doRender overload
 * funnels into the Mob version, which swaps the model and layers and then delegates to the parent
 * render. In applyRotations, shaking mobs get an oscillating yaw offset.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;
import game.BoxSizeSetup;
import game.DefaultAttributeSetup;
import game.ScaledEntityRenderer;
import game.Mob;

public class HumanoidRenderer extends ScaledEntityRenderer {
   private static final ResourceLocation defaultTexture;
   private static final ResourceLocation slimTexture;
   private final BipedModel defaultModel;
   private final Sound slimModel;
   private final List slimLayers;
   private final List defaultLayers;

   public HumanoidRenderer(RenderManager renderManager) {
      super(renderManager, new BoxSize(), 0.5F, 1.0F);
      // Keeps the first layer the parent installed, so it can later be swapped for a head layer
      // bound to the slim model.
      EntityRenderer2 LayerRenderer = (EntityRenderer2)this.layers.get(0);
      this.defaultModel = this.model;
      this.slimModel = new Sound();
      this.addLayer(new ArmItemLayer(this));
      BoxSizeSetup ElytraLayer = new BoxSizeSetup(this, this);
      this.addLayer(ElytraLayer);
      // Guava copies the current list here. The later removals and additions change only
      // this.layers and leave this default snapshot untouched.
      this.defaultLayers = Lists.newArrayList(this.layers);
      // For the slim set, the head layer is rebuilt around the slim model's head. This happens
      // only if the first layer was a HeadLayer.
      if (LayerRenderer instanceof HeadLayer) {
         this.removeLayer(LayerRenderer);
         this.addLayer(new HeadLayer(this.slimModel.head));
      }

      // The slim list drops BoxSizeSetup and gets a DefaultAttributeSetup layer in its place
      // before it is copied.
      this.removeLayer(ElytraLayer);
      this.addLayer(new DefaultAttributeSetup(this));
      this.slimLayers = Lists.newArrayList(this.layers);
   }

   // XOR-decodes an obfuscated literal with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int key;
         switch (i % 5) {
         case 0:
            key = 91;
            break;
         case 1:
            key = 103;
            break;
         case 2:
            key = 123;
            break;
         case 3:
            key = 105;
            break;
         default:
            key = 27;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      return new String(chars).intern();
   }

   /**
    * The model and layers are swapped first, so the parent render runs with the set that fits this
    * entity.
    */
   public void doRender(Mob Entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.setModelFor(Entity);
      super.doRender(Entity, x, y, z, entityYaw, partialTicks);
   }

   protected ResourceLocation getTextureLocation(Mob Entity) {
      return Entity.isSlim() ? slimTexture : defaultTexture;
   }

   /**
    * The shared model and layers fields are overwritten on each call, so between calls they hold
    * the choice made for the last mob rendered.
    */
   private void setModelFor(Mob Entity) {
      if (Entity.isSlim()) {
         this.model = this.slimModel;
         this.layers = this.slimLayers;
      } else {
         this.model = this.defaultModel;
         this.layers = this.defaultLayers;
      }

      ((DimensionSettings) this).model = this.model;
   }

   protected void applyRotations(Mob Entity, float ageInTicks, float rotationYaw, float partialTicks) {
      if (Entity.isShaking()) {
         // Adds cos(ticksExisted * 3.25) * π * 0.25. At ticksExisted 0 this is π/4, about 0.785,
         // and the offset always stays between about -0.785 and 0.785.
         rotationYaw += (float)(Math.cos((double)Entity.ticksExisted * 3.25D) * Math.PI * (double)0.25F);
      }

      super.applyRotations(Entity, ageInTicks, rotationYaw, partialTicks);
   }

   /**
    * These overloads cast to Mob and forward. A non-Mob argument throws ClassCastException.
    */
   protected ResourceLocation getTextureLocation(Entity3 entity) {
      return this.getTextureLocation((Mob)entity);
   }

   @Override
   public void doRender(Entity3 entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.doRender((Mob)entity, x, y, z, entityYaw, partialTicks);
   }

   @Override
   protected void applyRotations(LivingEntity2 entity, float ageInTicks, float rotationYaw, float partialTicks) {
      this.applyRotations((Mob)entity, ageInTicks, rotationYaw, partialTicks);
   }

   @Override
   public void doRender(LivingEntity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.doRender((Mob)entity, x, y, z, entityYaw, partialTicks);
   }

   protected ResourceLocation getTextureLocation(Entity entity) {
      return this.getTextureLocation((Mob)entity);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.doRender((Mob)entity, x, y, z, entityYaw, partialTicks);
   }

   static {
      defaultTexture = new ResourceLocation(decode(""));
      slimTexture = new ResourceLocation(decode(""));
   }
}
