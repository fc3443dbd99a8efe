/*
 * Pings the connection's server through the owner's getDelimiters() object when run. If the host
 * is unknown, or if any other exception is thrown, the server's ping becomes -1 and its motd
 * becomes a dark-red message. The messages come from a two-entry table that the static initializer
 * builds once.
 */
package client;

import java.net.UnknownHostException;
import chat.ChatFormat;

class ConnectionRunnable implements Runnable
{
   final Connection connection;
   /**
    * Index 1 holds the unknown-host message and index 0 the message for every other failure; the
    * array is filled before any instance exists.
    */
   private static final String[] strings;

   ConnectionRunnable(Connection connection) {
      this.connection = connection;
   }

   @Override
   public void run() {
      try {
         this.connection.owner.getDelimiters().ping(this.connection.server);
      } catch (UnknownHostException e) {
         this.connection.server.ping = -1L;
         this.connection.server.motd = ChatFormat.DARK_RED + strings[1];
      } catch (Exception e) {
         this.connection.server.ping = -1L;
         this.connection.server.motd = ChatFormat.DARK_RED + strings[0];
      }

   }

   static {
      // XOR-decodes the obfuscated constants
      String[] encoded = new String[]{"", ""};
      String[] decoded = new String[2];
      for(int entry = 0; entry < encoded.length; ++entry) {
         char[] chars = encoded[entry].toCharArray();
         int index = 0;
         while (index < chars.length) {
            int key;
            // The key repeats every five characters, so position 7 uses the same key as position
            // 2. XORing twice with the same key gives back the input.
            switch(index % 5) {
            case 0:
               key = 72;
               break;
            case 1:
               key = 103;
               break;
            case 2:
               key = 94;
               break;
            case 3:
               key = 10;
               break;
            default:
               key = 13;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
         }

         decoded[entry] = new String(chars).intern();
      }

      strings = decoded;
   }
}
