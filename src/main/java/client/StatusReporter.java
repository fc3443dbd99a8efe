/*
 * Callable that renders a status line from a WorldInfo's game type name and id, hardcore flag and
 * command permission. call delegates to getStatus, so each call formats the current field values
 * rather than a cached string. The format pattern is a static string built once when the class
 * loads.
 */
package client;

import java.util.concurrent.Callable;
import game.WorldInfo;

public class StatusReporter implements Callable {
   final WorldInfo info;
   private static final String FORMAT;

   public StatusReporter(WorldInfo info) {
      this.info = info;
   }

   public String getStatus() {
      // The pattern's placeholders must take these four arguments in this order: name, id,
      // hardcore, allowCommands.
      return String.format(FORMAT, this.info.gameType.getName(), this.info.gameType.getId(), this.info.hardcore, this.info.allowCommands);
   }

   @Override
   public Object call() {
      return this.getStatus();
   }

   static {
      // Decodes the format string with a repeating five-value XOR key.
      char[] chars = "".toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         // Each character is paired with one of five keys by index % 5, e.g. index 6 uses key 32.
         switch (index % 5) {
            case 0:
               key = 16;
               break;
            case 1:
               key = 32;
               break;
            case 2:
               key = 74;
               break;
            case 3:
               key = 127;
               break;
            default:
               key = 93;
               break;
         }

         chars[index] = (char) (chars[index] ^ key);
         index++;
      }

      FORMAT = new String(chars).intern();
   }
}
