/*
 * Draws a list row that cannot be clicked: a centered, translated heading with an animated line
 * below it whose text cycles on a timer. Both texts come from a four-entry table that the static
 * initializer unmasks once. The selection and mouse callbacks do nothing, and mousePressed reports
 * that no click was handled.
 */
package game;
import client.Minecraft2;

import client.GuiListEntry;

import client.Translator;

public class LoadingPanel implements GuiListEntry {
   private final Minecraft2 client = Minecraft2.getInstance();
   private static final String[] strings;

   @Override
   public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected) {
      // Centers the heading vertically by taking half the slot height and subtracting half a text
      // line; the animated line sits one line height lower.
      int textY = y + slotHeight / 2 - this.client.font.lineHeight / 2;
      this.client.font.drawString(Translator.format(strings[0], new Object[0]), this.client.currentScreen.width / 2 - this.client.font.getWidth(Translator.format(strings[0], new Object[0])) / 2, textY, 16777215);
      String frameText;
      // The frame index steps through 0..3 every 300 time units; for example, time 1000 gives 3
      // and time 1300 gives 0. Frames 1 and 3 share entry 3, so the entries show in the order 1,
      // 3, 2, 3.
      switch((int)(Minecraft2.getTime() / 300L % 4L)) {
      case 1:
      case 3:
         frameText = strings[3];
         break;
      case 2:
         frameText = strings[2];
         break;
      default:
         frameText = strings[1];
      }

      this.client.font.drawString(frameText, this.client.currentScreen.width / 2 - this.client.font.getWidth(frameText) / 2, textY + this.client.font.lineHeight, 8421504);
   }

   @Override
   public void setSelected(int slotIndex, int x, int y) {
   }

   @Override
   public boolean mousePressed(int slotIndex, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
      return false;
   }

   @Override
   public void mouseReleased(int slotIndex, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
   }

   static {
      String[] encoded = new String[]{"", "", "", ""};
      String[] decoded = new String[encoded.length];

      // each string is XOR-masked with a repeating five-value key
      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            switch(pos % 5) {
            case 0:
               key = 35;
               break;
            case 1:
               key = 34;
               break;
            case 2:
               key = 96;
               break;
            case 3:
               key = 118;
               break;
            default:
               key = 17;
            }

            // Position 7 uses key 96 because 7 mod 5 is 2; XOR with the same key undoes the mask.
            chars[pos] = (char)(chars[pos] ^ key);
         }

         decoded[index] = (new String(chars)).intern();
      }

      strings = decoded;
   }
}
