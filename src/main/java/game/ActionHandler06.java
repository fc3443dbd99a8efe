/*
 * Implements a command that reads a boolean flag from the first world's info, flips it while
 * Config.mode is zero, writes it back and notifies the sender. Its name, usage text and
 * notification text all come from STRINGS, which the static initializer fills once, so that block
 * must finish before any method indexes the table.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandSender;
import client.Config;

public class ActionHandler06 extends CommandBase {
   private static final String[] STRINGS;

   // Decodes the XOR-encoded string table.
   static {
      // Each pass of the outer loop decodes one entry. The value of current picks the slot it
      // lands in and the entry that comes next, in the order 0, 1, 2. After slot 2 is filled, the
      // array is published as STRINGS.
      String[] decoded = new String[3];
      String[] target = decoded;
      int slot = 0;
      String encoded = "";
      int next = -1;
      outer:
      while (true) {
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         int state;
         // A one-character entry goes straight to the XOR step. Any other length first passes the
         // completion check below, which sends an unfinished buffer to the XOR step one character
         // at a time.
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }

         while (true) {
            if (state == 0) {
               char[] work = buffer;
               int at = pos;

               while (true) {
                  char c = work[at];
                  int key;
                  // The key cycles through five values by position, so the character at position 7
                  // uses 7 % 5 = 2 and is XORed with 41.
                  switch (pos % 5) {
                     case 0:
                        key = 96;
                        break;
                     case 1:
                        key = 123;
                        break;
                     case 2:
                        key = 41;
                        break;
                     case 3:
                        key = 49;
                        break;
                     default:
                        key = 30;
                        break;
                  }

                  work[at] = (char) (c ^ key);
                  pos++;
                  if ((end = end) != 0) {
                     break;
                  }

                  work = buffer;
                  at = end;
               }

               state = 1;
               continue;
            }

            // Once pos reaches the length, every character has been XORed, and the buffer becomes
            // the interned string for the current slot.
            if ((end = end) <= pos) {
               String value = new String(buffer).intern();
               int last = end;
               switch (current) {
                  case 0:
                     target[slot] = value;
                     target = decoded;
                     slot = 2;
                     encoded = "";
                     next = 1;
                     continue outer;
                  case 1:
                     target[slot] = value;
                     STRINGS = decoded;
                     break outer;
                  default:
                     target[slot] = value;
                     target = decoded;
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

   @Override
   public String getName() {
      return STRINGS[1];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandSender sender) {
      return STRINGS[2];
   }

   @Override
   public void execute(CommandSender sender, String[] args) {
      // The notification is sent whether or not the flag actually changed, and args is never read.
      this.toggleWorldFlag();
      sendNotification(sender, this, STRINGS[0], new Object[0]);
   }

   protected void toggleWorldFlag() {
      // Only the world at index 0 is read and written.
      WorldInfo worldInfo = Server.getInstance().worlds[0].getWorldInfo();
      boolean flag = worldInfo.getFlag();
      // The flag is only flipped while the mode is zero.
      if (Config.mode == 0) {
         flag = !flag;
      }

      // The value is written back in every mode, so outside mode zero it stores the same flag it
      // just read.
      worldInfo.setFlag(flag);
   }
}
