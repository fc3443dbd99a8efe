/*
 * Formats a label template by inserting the display name of the inventory key from the game
 * settings. If formatting throws for any reason, it returns a fixed prefix followed by the
 * exception's localized message instead of the label.
 */
package client;

import fendenex.LabelFormat;

class MinecraftLabelFormat implements LabelFormat {
   final Minecraft2 minecraft;
   private static final String errorPrefix;

   // Decodes the prefix with a repeating five-value XOR key
   static {
      char[] chars = "".toCharArray();
      int i = 0;
      // Each character is XORed with the key at its index modulo 5, so index 7 uses the key for
      // case 2.
      while (i < chars.length) {
         int key;
         switch (i % 5) {
         case 0:
            key = 64;
            break;
         case 1:
            key = 24;
            break;
         case 2:
            key = 70;
            break;
         case 3:
            key = 16;
            break;
         default:
            key = 56;
         }

         chars[i] = (char)(chars[i] ^ key);
         i++;
      }

      errorPrefix = new String(chars).intern();
   }

   MinecraftLabelFormat(Minecraft2 minecraft) {
      this.minecraft = minecraft;
   }

   @Override
   public String format(String s) {
      try {
         return String.format(s, GameSettings.getKeyName(this.minecraft.gameSettings.keyBindInventory.getKeyCode()));
      } catch (Exception e) {
         // String.format failures, such as a template that needs more arguments than the single
         // one supplied, are caught here.
         return errorPrefix + e.getLocalizedMessage();
      }
   }
}
