/*
 * Background daemon thread that sends one UDP datagram, built from a key and a value, to port 4445
 * on a fixed host every 1.5 seconds. It stops when interrupted or when a send fails. The static
 * helpers build that message and pull fields back out of a received string by searching for
 * markers from the shared strings table. The static initializer fills that table, the thread
 * counter and the logger, so every other member depends on it having run.
 */
package client;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BroadcastThread extends Thread {
   /**
    * Numbers the thread names; incrementAndGet makes the first thread's suffix 1.
    */
   private static final AtomicInteger threadCount;
   private static final Logger LOGGER;
   private final String key;
   private final String value;
   /**
    * Created in the constructor on any free local port and reused for every packet this thread
    * sends.
    */
   private final DatagramSocket socket;
   /**
    * Checked by the loop next to isInterrupted, because catching InterruptedException during the
    * sleep clears the thread's interrupted status; the overridden interrupt sets this flag to
    * false.
    */
   private boolean running = true;
   private static final String[] strings;

   public BroadcastThread(String key, String value) throws SocketException {
      super(strings[5] + threadCount.incrementAndGet());
      this.key = key;
      this.value = value;
      this.setDaemon(true);
      this.socket = new DatagramSocket();
   }

   @Override
   public void run() {
      int flow = Config.flowState;
      // The message is encoded once with the platform default charset, and the same bytes are
      // resent on every pass.
      String str = formatMessage(this.key, this.value);
      byte[] buf = str.getBytes();
      int phase;
      // Phase 0 sends and sleeps, and phase 1 checks whether to stop; with flowState 0 the first
      // pass is a stop check.
      if (flow != 0) {
         phase = 0;
      } else {
         phase = 1;
      }

      while(true) {
         if (phase == 0) {
            try {
               InetAddress address = InetAddress.getByName(strings[7]);
               DatagramPacket packet = new DatagramPacket(buf, buf.length, address, 4445);
               this.socket.send(packet);
            } catch (IOException e) {
               // A failure in the host lookup or the send logs a warning and ends the thread.
               LOGGER.warn(strings[6] + e.getMessage());
               return;
            }

            try {
               Thread.sleep(1500L);
            } catch (InterruptedException e) {
               // An interrupt during the sleep goes straight to the stop check instead of sending
               // again.
               phase = 1;
               continue;
            }

            phase = 1;
         } else {
            if (this.isInterrupted() || !this.running) {
               return;
            }

            phase = 0;
         }
      }
   }

   @Override
   public void interrupt() {
      super.interrupt();
      this.running = false;
   }

   public static String formatMessage(String key, String value) {
      return strings[0] + key + strings[8] + value + strings[3];
   }

   /**
    * With flowState 0, returns the text between the first strings[0] marker and the next
    * strings[2] after it, or strings[1] when either marker is missing. The end marker is searched
    * from just past the start marker, so the two markers cannot overlap.
    */
   public static String extractValue(String str) {
      int flow = Config.flowState;
      int start = str.indexOf(strings[0]);
      int end = start;
      if (flow == 0) {
         if (end < 0) {
            return strings[1];
         }

         end = str.indexOf(strings[2], start + strings[0].length());
      }

      return end < start ? strings[1] : str.substring(start + strings[0].length(), end);
   }

   /**
    * With flowState 0, finds the first strings[2] marker and returns null if a second one follows
    * it. It then returns the text between the next strings[4] and the strings[3] after that, or
    * null when any marker is absent.
    */
   public static String extractOther(String str) {
      int flow = Config.flowState;
      int start = str.indexOf(strings[2]);
      int next = start;
      if (flow == 0) {
         if (next < 0) {
            return null;
         }

         next = str.indexOf(strings[2], start + strings[2].length());
      }

      int end = next;
      int found = end;
      if (flow == 0) {
         if (found >= 0) {
            return null;
         }

         found = str.indexOf(strings[4], start + strings[2].length());
      }

      int substart = found;
      int closing = substart;
      if (flow == 0) {
         if (closing < 0) {
            return null;
         }

         // For example, with strings[4] at index 15 and three chars long, and strings[3] found at
         // 25, the result is the substring from 18 up to 24.
         closing = str.indexOf(strings[3], substart + strings[4].length());
      }

      int subend = closing;
      return subend < substart ? null : str.substring(substart + strings[4].length(), subend);
   }

   static {
      // Fills the nine-slot table one entry per outer pass: the first pass (step -1) writes slot
      // 0, and each later step n writes slot n + 1, so step 7 writes slot 8.
      String[] values = new String[9];
      String[] target = values;
      int slot = 0;
      String source = "";
      int step = -1;

      // decodes each string with a rotating XOR key, one char per pass
      outer:
      while (true) {
         int current = step;
         char[] chars = source.toCharArray();
         int length = chars.length;
         int index = 0;
         int limit = length;
         char[] buffer = chars;
         int phase;
         // Phase 0 transforms one char and phase 1 checks for completion, so a one-char source
         // starts by transforming.
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }

         while (true) {
            if (phase == 0) {
               char[] work = buffer;
               int pos = index;
               while (true) {
                  char c = work[pos];
                  int xorKey;
                  switch (index % 5) {
                     case 0:
                        xorKey = 44;
                        break;
                     case 1:
                        xorKey = 80;
                        break;
                     case 2:
                        xorKey = 124;
                        break;
                     case 3:
                        xorKey = 108;
                        break;
                     default:
                        xorKey = 55;
                        break;
                  }
                  work[pos] = (char) (c ^ xorKey);
                  index++;
                  if (limit != 0) {
                     break;
                  }
                  work = buffer;
                  pos = limit;
               }
               phase = 1;
               continue;
            }

            if (limit <= index) {
               String decoded = (new String(buffer)).intern();
               int remaining = limit;
               switch (current) {
                  case 0:
                     target[slot] = decoded;
                     target = values;
                     slot = 2;
                     source = "";
                     step = 1;
                     continue outer;
                  case 1:
                     target[slot] = decoded;
                     target = values;
                     slot = 3;
                     source = "";
                     step = 2;
                     continue outer;
                  case 2:
                     target[slot] = decoded;
                     target = values;
                     slot = 4;
                     source = "";
                     step = 3;
                     continue outer;
                  case 3:
                     target[slot] = decoded;
                     target = values;
                     slot = 5;
                     source = "";
                     step = 4;
                     continue outer;
                  case 4:
                     target[slot] = decoded;
                     target = values;
                     slot = 6;
                     source = "";
                     step = 5;
                     continue outer;
                  case 5:
                     target[slot] = decoded;
                     target = values;
                     slot = 7;
                     source = "";
                     step = 6;
                     continue outer;
                  case 6:
                     target[slot] = decoded;
                     target = values;
                     slot = 8;
                     source = "";
                     step = 7;
                     continue outer;
                  case 7:
                     target[slot] = decoded;
                     // Publishes the table and only then creates the counter and logger, so all
                     // static finals are assigned once the last slot is filled.
                     strings = values;
                     threadCount = new AtomicInteger(0);
                     LOGGER = LogManager.getLogger();
                     break outer;
                  default:
                     target[slot] = decoded;
                     target = values;
                     slot = 1;
                     source = "";
                     step = 0;
                     continue outer;
               }
            }

            phase = 0;
         }
      }
   }
}
