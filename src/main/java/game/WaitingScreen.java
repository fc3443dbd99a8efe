/*
 * A screen with no buttons that ignores key presses, does not pause the game and draws a
 * translated title over the background. While it is shown, it sends an IntHolder packet through
 * the given sender once every 20 ticks.
 */
package game;

import client.GuiScreen2;
import client.IntHolder;
import client.PacketSender2;
import client.Translator;
import client.Config;

public class WaitingScreen extends GuiScreen2 {
   private static final String title = decode("");
   private PacketSender2 packetSender;
   private int tickCounter;

   // Reverses the XOR encoding of the string constant.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int key;
         switch (i % 5) {
            case 0:
               key = 127;
               break;
            case 1:
               key = 75;
               break;
            case 2:
               key = 83;
               break;
            case 3:
               key = 75;
               break;
            default:
               key = 49;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      return new String(chars).intern();
   }

   public WaitingScreen(PacketSender2 packetSender) {
      this.packetSender = packetSender;
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
   }

   @Override
   public void initGui() {
      buttonList.clear();
   }

   @Override
   public void updateScreen() {
      // The counter starts at 0, so the first send happens on the 20th update, then the 40th, and
      // so on.
      ++this.tickCounter;
      WaitingScreen screen = this;
      if (Config.flag == 0) {
         if (screen.tickCounter % 20 != 0) {
            return;
         }

         screen = this;
      }

      screen.packetSender.sendPacket(new IntHolder());
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      drawBackground(0);
      // The title is centred horizontally and drawn 50 pixels above the vertical middle in white
      // (16777215 is 0xFFFFFF).
      drawCenteredString(fontRenderer, Translator.translate(title, new Object[0]), width / 2, height / 2 - 50, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public boolean pausesGame() {
      return false;
   }
}
