package client;

class WorldSlot extends Slot {
   private static final String levelSuffix = decode("");
   final BlockSelectionScreen screen;
   private final int effectIndex;
   private final int tier;

   public WorldSlot(BlockSelectionScreen screen, int id, int x, int y, int effectIndex, int tier) {
      this.screen = screen;
      int iconU = 0;
      int iconV = 198;
      iconU += EffectType.registry[effectIndex].getStatusIconIndex() % 8 * 18;
      iconV += EffectType.registry[effectIndex].getStatusIconIndex() / 8 * 18;
      super(id, x, y, ContainerScreen.texture, iconU, iconV);
      this.effectIndex = effectIndex;
      this.tier = tier;
   }

   @Override
   public void drawTooltip(int mouseX, int mouseY) {
      String effectName = Translator.format(EffectType.registry[this.effectIndex].getName(), new Object[0]);
      if (this.tier >= 3 && this.effectIndex != EffectType.regeneration.id) {
         effectName = effectName + levelSuffix;
      }

      this.screen.drawHoveringText(effectName, mouseX, mouseY);
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String encoded) {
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
