/*
 * Renders a living entity's armor by drawing a model for each equipment slot with a texture and
 * color chosen by material, then an optional scrolling glint overlay. render walks slots 4 down to
 * 1. For each slot, renderLayer fetches the stack, skips it unless its item is a MapItem, picks
 * one of two models and copies the base model's attributes into it. It then binds a texture whose
 * path is built from the material name and cached, and draws. Subclasses supply firstModel and
 * secondModel in initModels, which the constructor calls before any subclass constructor body
 * runs.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Map;
import game.MapItem;
import game.ItemStack;

public abstract class GlintLayer implements EntityRenderer2 {
   // Text constants are stored XOR-encoded and decoded when the class loads.
   private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode("")};
   protected static final ResourceLocation GLINT_TEXTURE = new ResourceLocation(STRINGS[3]);
   protected ModelBase2 firstModel;
   protected ModelBase2 secondModel;
   private final DimensionSettings settings;
   /**
    * Base tint multiplied into every color set for the model; each starts at 1, which leaves the
    * texture colors unchanged.
    */
   private float alpha = 1.0F;
   private float red = 1.0F;
   private float green = 1.0F;
   private float blue = 1.0F;
   private boolean foil;
   /**
    * Holds one ResourceLocation for each formatted texture path so repeated frames reuse the same
    * object.
    */
   private static final Map GLINT_CACHE = Maps.newHashMap();

   public GlintLayer(DimensionSettings settings) {
      super();
      this.settings = settings;
      this.initModels();
   }

   protected abstract void initModels();

   protected void setupModel(ModelBase2 model, int slot) {
      this.setArmorVisibility(model, slot);
   }

   // The name the armor layers override: show only the parts of the model the piece in slot covers.
   protected void setArmorVisibility(ModelBase2 model, int slot) {
   }

   @Override
   public void render(LivingEntity2 entity, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale) {
      // Slots run 4, 3, 2, 1, and getArmorStack turns each into equipment index slot - 1.
      this.renderLayer(entity, swing, swingAmount, partialTicks, age, yaw, pitch, scale, 4);
      this.renderLayer(entity, swing, swingAmount, partialTicks, age, yaw, pitch, scale, 3);
      this.renderLayer(entity, swing, swingAmount, partialTicks, age, yaw, pitch, scale, 2);
      this.renderLayer(entity, swing, swingAmount, partialTicks, age, yaw, pitch, scale, 1);
   }

   private void renderLayer(LivingEntity2 entity, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale, int slot) {
      ItemStack stack = this.getArmorStack(entity, slot);
      if (stack != null && stack.getItem() instanceof MapItem) {
         MapItem item = (MapItem)stack.getItem();
         ModelBase2 model = this.getModel(slot);
         model.setModelAttributes(this.settings.getModel());
         model.setLivingAnimations(entity, swing, swingAmount, partialTicks);
         this.setupModel(model, slot);
         boolean first = this.useFirstModel(slot);
         this.settings.bindTexture(this.getTexture(item, first));
         // Case 1 draws a dyed base pass, binds the overlay texture, then falls through to cases 2
         // to 5 for a second draw in the plain tint. Any other value draws nothing but may still
         // get a glint.
         switch (MaterialSwitchMap.ORDINALS[item.getMaterial().ordinal()]) {
            case 1:
               int color = item.getColor(stack);
               // Splits the packed RGB color into channels from 0 to 1: 0xA06540 gives red
               // 160/255, about 0.63, green 101/255, about 0.40, and blue 64/255, about 0.25.
               float colorRed = (float)(color >> 16 & 0xFF) / 255.0F;
               float colorGreen = (float)(color >> 8 & 0xFF) / 255.0F;
               float colorBlue = (float)(color & 0xFF) / 255.0F;
               GlStateManager3.color(this.red * colorRed, this.green * colorGreen, this.blue * colorBlue, this.alpha);
               model.render(entity, swing, swingAmount, age, yaw, pitch, scale);
               this.settings.bindTexture(this.getTexture(item, first, STRINGS[2]));
            case 2:
            case 3:
            case 4:
            case 5:
               GlStateManager3.color(this.red, this.green, this.blue, this.alpha);
               model.render(entity, swing, swingAmount, age, yaw, pitch, scale);
         }

         // The glint pass runs only for stacks with an effect and only while foil is false.
         boolean glint = !this.foil && stack.hasEffect();

         if (glint) {
            this.renderGlintOverlay(entity, model, swing, swingAmount, partialTicks, age, yaw, pitch, scale);
         }
      }
   }

   public ItemStack getArmorStack(LivingEntity2 entity, int slot) {
      return entity.getEquipment(slot - 1);
   }

   public ModelBase2 getModel(int slot) {
      return this.useFirstModel(slot) ? this.firstModel : this.secondModel;
   }

   private boolean useFirstModel(int slot) {
      // Parses as slot == 2 ? 1 : (0 & 1), so only slot 2 selects the first model and texture
      // layer number 2.
      return (slot == 2 ? 1 : 0 & 1) != 0;
   }

   private void renderGlintOverlay(LivingEntity2 entity, ModelBase2 model, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale) {
      // Glint animation time in ticks, including the fraction of the current tick.
      float time = (float)entity.ticksExisted + partialTicks;
      this.settings.bindTexture(GLINT_TEXTURE);
      GlStateManager3.enableBlend();
      // Draws the glint over surfaces already in the depth buffer with depth writes off. Depth
      // function, mask, lighting and blend are set back at the end.
      GlStateManager3.depthFunc(514);
      GlStateManager3.depthMask(false);
      float brightness = 0.5F;
      GlStateManager3.color(brightness, brightness, brightness, 1.0F);

      // Two passes, each with its own rotation and scroll speed.
      for (int pass = 0; pass < 2; pass++) {
         GlStateManager3.disableLighting();
         GlStateManager3.blendFunc(768, 1);
         float tint = 0.76F;
         // A tint of 0.76 gives the glint color about 0.38, 0.19 and 0.61.
         GlStateManager3.color(0.5F * tint, 0.25F * tint, 0.8F * tint, 1.0F);
         GlStateManager3.matrixMode(5890);
         GlStateManager3.loadIdentity();
         float textureScale = 0.33333334F;
         GlStateManager3.scale(textureScale, textureScale, textureScale);
         // Pass 0 rotates the texture 30 degrees and scrolls at time * 0.02. Pass 1 rotates -30
         // degrees and scrolls at time * 0.08, so the two stripes cross and drift at different
         // rates.
         GlStateManager3.rotate(30.0F - (float)pass * 60.0F, 0.0F, 0.0F, 1.0F);
         GlStateManager3.translate(0.0F, time * (0.001F + (float)pass * 0.003F) * 20.0F, 0.0F);
         GlStateManager3.matrixMode(5888);
         model.render(entity, swing, swingAmount, age, yaw, pitch, scale);
      }

      // Resets the matrix the loop transformed to identity so the scroll and rotation do not carry
      // into later draws, then selects the other matrix mode again.
      GlStateManager3.matrixMode(5890);
      GlStateManager3.loadIdentity();
      GlStateManager3.matrixMode(5888);
      GlStateManager3.enableLighting();
      GlStateManager3.depthMask(true);
      GlStateManager3.depthFunc(515);
      GlStateManager3.disableBlend();
   }

   private ResourceLocation getTexture(MapItem item, boolean first) {
      return this.getTexture(item, first, null);
   }

   private ResourceLocation getTexture(MapItem item, boolean first, String suffix) {
      // Formats the path from the material's texture name, layer 2 for the first model or 1
      // otherwise, and the suffix wrapped by STRINGS[0], or nothing when the suffix is null.
      String path = String.format(
         STRINGS[1],
         item.getMaterial().getTextureName(),
         first ? 2 : 1,
         suffix == null ? "" : String.format(STRINGS[0], suffix)
      );
      // Looks up the path first; on a miss the new ResourceLocation is stored, so each path is
      // built once.
      ResourceLocation texture = (ResourceLocation)GLINT_CACHE.get(path);
      if (texture == null) {
         texture = new ResourceLocation(path);
         GLINT_CACHE.put(path, texture);
      }

      return texture;
   }

   @Override
   public boolean combinesTextures() {
      return false;
   }

   /**
    * XORs each char with a key that cycles through 118, 22, 19, 97 and 98 by index modulo 5, then
    * interns the result. Calling it again on the output gives back the input.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();

      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 118;
               break;
            case 1:
               key = 22;
               break;
            case 2:
               key = 19;
               break;
            case 3:
               key = 97;
               break;
            default:
               key = 98;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      return new String(chars).intern();
   }

   /** The armor materials numbered for the layer's switch: LEATHER 1, CHAIN 2, IRON 3, GOLD 4, DIAMOND 5. */
   private static class MaterialSwitchMap {
      static final int[] ORDINALS = new int[game.Item4.ArmorMaterial.values().length];

      static {
         for (game.Item4.ArmorMaterial material : game.Item4.ArmorMaterial.values()) {
            // Maps each material's ordinal to ordinal + 1, the case number that the switch in
            // renderLayer reads.
            ORDINALS[material.ordinal()] = material.ordinal() + 1;
         }
      }
   }
}
