/*
 * Draws a biped-model entity with one texture that the static initializer builds once and every
 * instance shares. Each instance adds a head layer bound to the model's head. Instances from the
 * three-argument constructor also add an arm-item layer after it and use a scale of 1.0.
 */
package game;

import client.BaseSelector;
import client.ResourceLocation;
import client.Entity;
import client.Entity3;
import client.RenderManager;
import client.BipedModel;
import client.ArmItemLayer;
import client.HeadLayer;

public class ScaledEntityRenderer extends BaseSelector {
   private static final ResourceLocation TEXTURE;
   protected BipedModel model;
   protected float scale;
   private static final String TEXTURE_PATH;

   public ScaledEntityRenderer(RenderManager renderManager, BipedModel model, float shadowSize) {
      // Layer order is head first, then arm item, because the delegated constructor runs before
      // this line. Instances from the four-argument constructor get only the head layer.
      this(renderManager, model, shadowSize, 1.0F);
      this.addLayer(new ArmItemLayer(this));
   }

   public ScaledEntityRenderer(RenderManager renderManager, BipedModel model, float shadowSize, float scale) {
      super(renderManager, model, shadowSize);
      this.model = model;
      this.scale = scale;
      this.addLayer(new HeadLayer(model.head));
   }

   protected ResourceLocation getEntityTexture(Entity3 entity) {
      return TEXTURE;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      // Callers must pass an Entity3, because the entity is cast before the overload is chosen.
      return this.getEntityTexture((Entity3)entity);
   }

   static {
      // Each character is XORed with a key chosen by its position mod 5, and the result is
      // interned and wrapped once as the shared ResourceLocation.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      while (index < length) {
         int key;
         switch(index % 5) {
         case 0:
            key = 55;
            break;
         case 1:
            key = 41;
            break;
         case 2:
            key = 88;
            break;
         case 3:
            key = 8;
            break;
         default:
            key = 24;
         }
         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      TEXTURE_PATH = (new String(chars)).intern();
      TEXTURE = new ResourceLocation(TEXTURE_PATH);
   }
}
