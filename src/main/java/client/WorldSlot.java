/*
 * A slot button showing one status effect's icon; hovering draws the effect's translated name as a
 * tooltip. The effect index and tier are fixed at construction and decide whether a suffix is
 * added.
 */
package client;

class WorldSlot extends Slot {
   /**
    * Decoded once when the class loads and shared by every slot.
    */
   private static final String levelSuffix = decode("");
   final BlockSelectionScreen screen;
   private final int effectIndex;
   private final int tier;

   /**
    * effectIndex must pick a non-null entry of EffectType.BY_ID, since the super call and every
    * tooltip look it up.
    */
   public WorldSlot(BlockSelectionScreen screen, int id, int x, int y, int effectIndex, int tier) {
      // the button's icon: the effect's status icon in the inventory texture (8 per row, 18 pixels apart, from v 198)
      super(id, x, y, ContainerScreen.texture, EffectType.BY_ID[effectIndex].getIconIndex() % 8 * 18, 198 + EffectType.BY_ID[effectIndex].getIconIndex() / 8 * 18);
      this.screen = screen;
      this.effectIndex = effectIndex;
      this.tier = tier;
   }

   @Override
   public void drawTooltip(int mouseX, int mouseY) {
      String effectName = Translator.format(EffectType.BY_ID[this.effectIndex].getName(), new Object[0]);
      // The suffix is added for tier 3 or above, except for regeneration; e.g. tier 2 always shows
      // the plain name.
      if (this.tier >= 3 && this.effectIndex != EffectType.regeneration.id) {
         effectName = effectName + levelSuffix;
      }

      this.screen.drawHoveringText(java.util.Arrays.asList(effectName), mouseX, mouseY);
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String encoded) {
      // Each char is XORed with a key picked by its index mod 5, e.g. index 6 uses 118, and the
      // result is interned.
      char[] chars = encoded.toCharArray();

      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
            case 0:
               key = 44;
               break;
            case 1:
               key = 118;
               break;
            case 2:
               key = 67;
               break;
            case 3:
               key = 112;
               break;
            default:
               key = 15;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }

      return new String(chars).intern();
   }
}
