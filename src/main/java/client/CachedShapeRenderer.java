/*
 * Renders CowEntity instances with one fixed texture. The texture lookup casts the entity to
 * CowEntity and returns a single ResourceLocation, which is built once when the class loads from a
 * string that decode produces.
 */
package client;

import game.CowEntity;

public class CachedShapeRenderer extends BaseSelector {
   /**
    * Built once during class initialization, so every call to getTexture returns this same
    * instance.
    */
   private static final ResourceLocation TEXTURE = new ResourceLocation(decode(""));

   public CachedShapeRenderer(RenderManager renderManager, ModelBase2 model, float size) {
      super(renderManager, model, size);
   }

   // XORs each character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 50;
            break;
         case 1:
            key = 73;
            break;
         case 2:
            key = 13;
            break;
         case 3:
            key = 70;
            break;
         default:
            key = 106;
            break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      // intern() returns the pooled instance, so equal decoded strings share one object.
      return new String(chars).intern();
   }

   protected ResourceLocation getTexture(CowEntity entity) {
      return TEXTURE;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      // The cast throws ClassCastException if this renderer is given an entity that is not a
      // CowEntity.
      return this.getTexture((CowEntity)entity);
   }
}
