/*
 * A list-widget entry that always reports itself enabled, shows a fixed label and draws a 16 by 16
 * icon from the widgets texture. Accepting a visitor only calls its no-argument visit.
 */
package game;

import client.Textures;
import client.ChatComponentText;
import client.ListWidgetEntry;
import client.Component;
import client.EntryVisitor;
import client.GuiComponent;
import client.Minecraft2;

public class EmptySlot implements ListWidgetEntry {
   private static final String label = decode("");

   // Reverses the XOR encoding of the string constant.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int key;
         switch (i % 5) {
            case 0:
               key = 57;
               break;
            case 1:
               key = 49;
               break;
            case 2:
               key = 112;
               break;
            case 3:
               key = 106;
               break;
            default:
               key = 54;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      return new String(chars).intern();
   }

   private EmptySlot() {
   }

   @Override
   public void accept(EntryVisitor visitor) {
      visitor.visit();
   }

   @Override
   public Component getComponent() {
      return new ChatComponentText(label);
   }

   @Override
   public void update(float brightness, int alpha) {
      Minecraft2.getInstance().getTextureManager().bindTexture(Textures.WIDGETS);
      // Copies the 16x16 region at u 128, v 0 of a 256x256 sheet to the origin; brightness and
      // alpha are not used.
      GuiComponent.drawTexture(0, 0, 128.0F, 0.0F, 16, 16, 256.0F, 256.0F);
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   /**
    * The argument is ignored; this constructor only makes the private one reachable from outside
    * the class.
    */
   public EmptySlot(Object marker) {
      this();
   }
}
