/*
 * Progress listener that sends world-loading progress to the server log at most once per second
 * and ignores every other callback. The log line is a decoded prefix followed by the percent
 * value.
 */
package Lanbelia;
import game.ProgressListener;
import game.Server;

class ServerProgressListener implements ProgressListener {

   /**
    * Set in the constructor, so the first report can appear no sooner than one second after the
    * listener is created.
    */
   private long lastTime;
   final Server server;
   private static final String logPrefix;

   ServerProgressListener(final Server server) {
      this.server = server;
      this.lastTime = System.currentTimeMillis();
   }

   @Override
   public void displayTitle(String title) {}

   @Override
   public void resetProgress(String title) {}

   @Override
   public void setProgress(int percent) {
      // Logs at most once per second
      if(System.currentTimeMillis() - this.lastTime >= 1000L) {
         // The clock is read again here rather than reusing the value checked above; the gap
         // between the two reads is negligible.
         this.lastTime = System.currentTimeMillis();
         Server.logger.info((new StringBuilder(logPrefix)).append(percent).append("").toString());
      }

   }

   @Override
   public void setDone() {}

   @Override
   public void displayStage(String title) {}

   // Decodes the class's string constant
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int pos = 0;
      int end = length;
      char[] buffer = chars;
      int state;
      // The decode runs through a small state machine: state 0 XORs characters, and state 1 checks
      // whether the whole buffer has been processed.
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
               // The key repeats every five characters, based on the position modulo 5.
               switch (pos % 5) {
                  case 0:
                     key = 91;
                     break;
                  case 1:
                     key = 61;
                     break;
                  case 2:
                     key = 108;
                     break;
                  case 3:
                     key = 73;
                     break;
                  default:
                     key = 64;
                     break;
               }
               work[at] = (char) (c ^ key);
               pos++;
               if (end != 0) {
                  break;
               }
               work = buffer;
               at = end;
            }
            state = 1;
            continue;
         }
         if (end <= pos) {
            logPrefix = new String(buffer).intern();
            break;
         }
         state = 0;
      }
   }
}
