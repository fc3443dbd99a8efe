/*
 * Chooses which texture to draw for an Animator entity. The texture locations are built once, in
 * the static block, from a table of strings that are decoded when the class loads. Each time the
 * renderer asks for a texture, getEntityTexture casts the entity and passes it to selectTexture.
 * That method first checks the entity's unformatted name against one fixed string, then falls back
 * to the entity's variant number.
 */
package client;

import game.Animator;
import chat.ChatFormat;

public class AnimatorTextureSelector extends BaseSelector {
   private static final ResourceLocation DEFAULT_TEXTURE;
    private static final ResourceLocation TEXTURE_1;
    private static final ResourceLocation TEXTURE_2;
    private static final ResourceLocation TEXTURE_4;
    private static final ResourceLocation TEXTURE_5;
    private static final ResourceLocation TEXTURE_3;
    private static final ResourceLocation TEXTURE_MATCHED;
    private static final ResourceLocation TEXTURE_99;

  /**
   * This initializer must stay above the static block: static initializers run in source order, so
   * the texture fields would otherwise read a null array.
   */
  private static final String[] STRINGS = new String[]{
          decode(""), decode(""), decode(""), decode(""), decode(""),
          decode(""), decode(""), decode(""), decode("")
  };

   public AnimatorTextureSelector(RenderManager renderManager, ModelBase2 modelBase, float shadowSize) {
      super(renderManager, modelBase, shadowSize);
   }

   // Reverses the XOR obfuscation applied to a string literal.
   private static String decode(String encoded) {
      // Each char is XORed with one of five keys, picked by its position modulo 5, and the result
      // is interned so equal strings share one instance.
      char[] chars = encoded.toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         switch (index % 5) {
            case 0:
               key = 52;
               break;
            case 1:
               key = 95;
               break;
            case 2:
               key = 86;
               break;
            case 3:
               key = 91;
               break;
            default:
               key = 63;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
         index++;
      }
      return new String(chars).intern();
   }

    protected ResourceLocation selectTexture(Animator entity) {
        // Formatting codes are removed first, so a coloured or styled name still matches the plain
        // string in STRINGS[0].
        String name = ChatFormat.stripFormatting(entity.getName());
        // A name match wins over the variant, and the null check covers entities with no name.
        if (name != null && name.equals(STRINGS[0])) {
            return TEXTURE_MATCHED;
        }
        // Variants 1 to 5 and 99 have their own textures, and any other value, 0 or negative
        // included, gets DEFAULT_TEXTURE.
        switch (entity.getVariant()) {
            case 1:
                return TEXTURE_1;
            case 2:
                return TEXTURE_2;
            case 3:
                return TEXTURE_3;
            case 4:
                return TEXTURE_4;
            case 5:
                return TEXTURE_5;
            case 99:
                return TEXTURE_99;
            default:
                return DEFAULT_TEXTURE;
        }
   }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // The cast throws ClassCastException if this renderer is handed an entity that is not an
        // Animator.
        return selectTexture((Animator) entity);
    }

   static {
      // The array indices do not follow the field numbering; for example, TEXTURE_3 reads
      // STRINGS[1] and TEXTURE_99 reads STRINGS[2].
      DEFAULT_TEXTURE = new ResourceLocation(STRINGS[8]);
       TEXTURE_1 = new ResourceLocation(STRINGS[4]);
       TEXTURE_2 = new ResourceLocation(STRINGS[5]);
       TEXTURE_4 = new ResourceLocation(STRINGS[6]);
       TEXTURE_5 = new ResourceLocation(STRINGS[7]);
       TEXTURE_3 = new ResourceLocation(STRINGS[1]);
       TEXTURE_MATCHED = new ResourceLocation(STRINGS[3]);
       TEXTURE_99 = new ResourceLocation(STRINGS[2]);
   }
}
