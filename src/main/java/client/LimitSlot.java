/*
 * List entry that carries a move direction and an enabled flag. accept copies the direction into
 * the visitor, getComponent picks one of two text labels by the direction's sign, and update draws
 * a 16 by 16 icon from the icon sheet. Negative directions use strings[1] and the icon at u 144;
 * zero and positive directions use strings[0] and the icon at u 160. The static block fills the
 * two-entry string table before any of these run.
 */
package client;

public class LimitSlot implements ListWidgetEntry {
   private final int direction;
   private final boolean enabled;
   private static final String[] strings;

   // Decodes the string table.
   static {
      String[] values = new String[2];
      String[] targetArray = values;
      int slot = 0;
      String encoded = "";
      // Starts at -1, so the first pass fills slot 0 and the second fills slot 1 before strings is
      // published.
      int next = -1;

      outer:
      while (true) {
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int index = 0;
         int remaining = length;
         char[] buffer = chars;
         int state;
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }

         while (true) {
            if (state == 0) {
               char[] target = buffer;
               int position = index;

               while (true) {
                  char character = target[position];
                  int mask;
                  // The masks repeat every five characters, chosen by each character's index.
                  switch (index % 5) {
                     case 0:
                        mask = 87;
                        break;
                     case 1:
                        mask = 84;
                        break;
                     case 2:
                        mask = 28;
                        break;
                     case 3:
                        mask = 114;
                        break;
                     default:
                        mask = 86;
                        break;
                  }

                  target[position] = (char)(character ^ mask);
                  index++;
                  if (remaining != 0) {
                     break;
                  }

                  target = buffer;
                  position = remaining;
               }

               state = 1;
               continue;
            }

            if (remaining <= index) {
               String decoded = new String(buffer).intern();
               switch (current) {
                  case 0:
                     targetArray[slot] = decoded;
                     strings = values;
                     break outer;
                  default:
                     targetArray[slot] = decoded;
                     targetArray = values;
                     slot = 1;
                     encoded = "";
                     next = 0;
                     continue outer;
               }
            }

            state = 0;
         }
      }
   }

   public LimitSlot(int direction, boolean enabled) {
      this.direction = direction;
      this.enabled = enabled;
   }

   @Override
   public void accept(EntryVisitor visitor) {
      // Only the direction is passed on; the enabled flag is reported separately through
      // isEnabled.
      visitor.moveDirection = this.direction;
   }

   @Override
   public Component getComponent() {
      return this.direction < 0 ? new ChatComponentText(strings[1]) : new ChatComponentText(strings[0]);
   }

   @Override
   public void update(float brightness, int alpha) {
      int flag = Config.controlFlag;
      Minecraft2.getInstance().getTextureManager().bindTexture(Textures.ICON_TEXTURE);
      int x = this.direction;
      // With controlFlag 0 the icon is always drawn at x 0. Negative directions return after the u
      // 144 draw, and other directions reset x to 0 before the u 160 draw.
      if (flag == 0) {
         if (x < 0) {
            // Source rectangle at u 144, v 0, 16 by 16, taken from a 256 by 256 sheet.
            GuiComponent.drawScaledTexture(0, 0, 144.0F, 0.0F, 16, 16, 256.0F, 256.0F);
            if (flag == 0) {
               return;
            }
         }

         x = 0;
      }

      GuiComponent.drawScaledTexture(x, 0, 160.0F, 0.0F, 16, 16, 256.0F, 256.0F);
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }
}
