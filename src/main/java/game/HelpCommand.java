/*
 * Prints a header line, then one line for each registered command, built from a prefix, the
 * command's usage, a separator and its name. The loop alternates between checking hasNext and
 * printing next through the checkNext flag. When mode is not 0, it starts by calling next without
 * checking first. Any exception prints its stack trace and then a message with this command's
 * usage.
 */
package game;

import client.FontRenderer;

import java.util.Iterator;
import client.Command;
import client.Config;

import client.CommandRegistry;
public class HelpCommand extends Command {
   private static final String[] STRINGS;

   // Decodes the XOR-obfuscated string constants.
   static {
      String[] encoded = new String[]{"", "", "", "", "", "", ""};
      String[] decoded = new String[encoded.length];
      for (int n = 0; n < encoded.length; ++n) {
         char[] chars = encoded[n].toCharArray();
         int i = 0;
         while (i < chars.length) {
            int key;
            switch (i % 5) {
               case 0:
                  key = 126;
                  break;
               case 1:
                  key = 81;
                  break;
               case 2:
                  key = 58;
                  break;
               case 3:
                  key = 73;
                  break;
               default:
                  key = 56;
                  break;
            }
            chars[i] = (char)(chars[i] ^ key);
            ++i;
         }
         decoded[n] = new String(chars).intern();
      }
      STRINGS = decoded;
   }

   public HelpCommand() {
      // The parent gets STRINGS[1] as its name, while getName returns STRINGS[0].
      super(STRINGS[1]);
   }

   @Override
   public void execute(String name, String[] args) {
      int mode = Config.mode;
      try {
         FontRenderer.print(STRINGS[5]);
         Iterator i$ = CommandRegistry.commands.iterator();
         // checkNext flips on every pass, so when it starts true each next call follows a
         // successful hasNext, and the method returns once the registry runs out.
         boolean checkNext = mode == 0;

         while(true) {
            if (checkNext) {
               if (!i$.hasNext()) {
                  return;
               }

               checkNext = false;
            } else {
               Command command = (Command)i$.next();
               FontRenderer.print((new StringBuilder(STRINGS[4])).append(command.getUsage()).append(STRINGS[2]).append(command.getName()).toString());
               checkNext = true;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         // Errors are reported only through the console; the exception is not rethrown.
         FontRenderer.print((new StringBuilder(STRINGS[3])).append(this.getUsage()).toString());
      }
   }

   @Override
   public String getName() {
      return STRINGS[0];
   }

   @Override
   public String getUsage() {
      return STRINGS[6];
   }
}
