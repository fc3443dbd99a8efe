/*
 * Handles the replies to a status query for one ServerListener entry. A status response
 * (visit(Block2)) fills in the entry's motd, version, player label, sample names and icon token,
 * then stamps pingStart and sends a LongValue packet. The reply to that packet (visit(Chunk))
 * turns the elapsed time into the entry's ping and closes the connection. A disconnect
 * (visit(Component)) marks the entry and hands it to delimiters.fallbackPing, except in mode 0
 * once a status has arrived. pingStart and statusReceived carry state between these calls, so the
 * status response must be handled before the ping reply.
 */
package client;

import com.mojang.authlib.GameProfile;

import org.apache.commons.lang3.ArrayUtils;
import game.Chunk;
import server.ServerListener;
import game.Visitor;
import chat.ChatFormat;

class ServerPingListener implements Visitor {
   private final ServerListener listener;
   private final Connection2 connection;
   /**
    * Holds the time the ping packet was sent; it is set at the end of visit(Block2), read by
    * visit(Chunk), and is 0 until then.
    */
   private long pingStart;
   final Delimiters delimiters;
   /**
    * Becomes true only after a status response is fully handled; in mode 0 it makes
    * visit(Component) return without logging or falling back.
    */
   private boolean statusReceived;
   private static final String[] strings;

   static {
      // Builds the ten-entry strings table once, at class load. Each pass turns one encoded string
      // into characters, XORs every character with a key picked from a five-key cycle, interns the
      // result and stores it.
      String[] result = new String[10];
      String[] target = result;
      int slot = 0;
      String encoded = "";
      int step = -1;

      decode:
      while(true) {
         int current = step;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] buffer = chars;
         int state;
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }

         while(true) {
            if (state == 0) {
               char[] work = buffer;
               int at = pos;

               while(true) {
                  char ch = work[at];
                  int key;
                  // The key depends on the character's position modulo 5, so positions 0, 5, 10
                  // and so on share a key.
                  switch(pos % 5) {
                  case 0:
                     key = 55;
                     break;
                  case 1:
                     key = 65;
                     break;
                  case 2:
                     key = 32;
                     break;
                  case 3:
                     key = 29;
                     break;
                  default:
                     key = 67;
                     break;
                  }

                  work[at] = (char)(ch ^ key);
                  pos++;
                  if (limit != 0) {
                     break;
                  }

                  work = buffer;
                  at = limit;
               }

               state = 1;
               continue;
            }

            if (limit <= pos) {
               String value = new String(buffer).intern();
               // step starts at -1, so the default case fills slot 0 first; each case then moves
               // to the next slot, and case 8 fills slot 9 and ends the outer loop.
               switch(current) {
               case 0:
                  target[slot] = value;
                  target = result;
                  slot = 2;
                  encoded = "";
                  step = 1;
                  continue decode;
               case 1:
                  target[slot] = value;
                  target = result;
                  slot = 3;
                  encoded = "";
                  step = 2;
                  continue decode;
               case 2:
                  target[slot] = value;
                  target = result;
                  slot = 4;
                  encoded = "";
                  step = 3;
                  continue decode;
               case 3:
                  target[slot] = value;
                  target = result;
                  slot = 5;
                  encoded = "";
                  step = 4;
                  continue decode;
               case 4:
                  target[slot] = value;
                  target = result;
                  slot = 6;
                  encoded = "";
                  step = 5;
                  continue decode;
               case 5:
                  target[slot] = value;
                  target = result;
                  slot = 7;
                  encoded = "";
                  step = 6;
                  continue decode;
               case 6:
                  target[slot] = value;
                  target = result;
                  slot = 8;
                  encoded = "";
                  step = 7;
                  continue decode;
               case 7:
                  target[slot] = value;
                  target = result;
                  slot = 9;
                  encoded = "";
                  step = 8;
                  continue decode;
               case 8:
                  target[slot] = value;
                  break decode;
               default:
                  target[slot] = value;
                  target = result;
                  slot = 1;
                  encoded = "";
                  step = 0;
                  continue decode;
               }
            }

            state = 0;
         }
      }

      strings = result;
   }

   ServerPingListener(Delimiters delimiters, ServerListener listener, Connection2 connection) {
      this.delimiters = delimiters;
      this.listener = listener;
      this.connection = connection;
      this.statusReceived = false;
      this.pingStart = 0L;
   }

   @Override
   public void visit(Chunk packet) {
      // The elapsed time is measured from the moment the ping packet was sent; for example, sent
      // at 1000 and answered at 1042 gives a ping of 42.
      long elapsed = Minecraft2.getTime() - this.pingStart;
      this.listener.ping = elapsed;
      this.connection.close(new ChatComponentText(strings[0]));
   }

   @Override
   public void visit(Block2 packet) {
      ContextHolder response = packet.getResponse();
      // The motd is taken from the description text only in mode 0 and only when a description is
      // present; otherwise it is left empty.
      if (Config.mode != 0 || response.getDescription() == null) {
         this.listener.motd = "";
      } else {
         this.listener.motd = response.getDescription().getText();
      }

      // Without version data, or outside mode 0, the version name falls back to strings[9] and the
      // protocol version to 0.
      if (Config.mode == 0 && response.getVersion() != null) {
         this.listener.versionName = response.getVersion().getName();
         this.listener.protocolVersion = response.getVersion().getValue();
      } else {
         this.listener.versionName = strings[9];
         this.listener.protocolVersion = 0;
      }

      ContextHolder.Players players = response.getPlayers();
      // In mode 0 a missing player block gives a single dark-gray placeholder label; otherwise the
      // label shows the online and max counts in gray.
      if (Config.mode == 0 && players == null) {
         this.listener.label = ChatFormat.DARK_GRAY + strings[5];
      } else {
         this.listener.label = new StringBuilder().append(ChatFormat.GRAY).append(response.getPlayers().getOnline()).append(ChatFormat.DARK_GRAY).append("").append(ChatFormat.GRAY).append(players.getMax()).toString();
         // The sample names are joined one per line, and the newline is added only between names,
         // so the text has no leading blank line.
         if (ArrayUtils.isNotEmpty(response.getPlayers().getSample())) {
            StringBuilder names = new StringBuilder();
            GameProfile[] profiles = response.getPlayers().getSample();
            int count = profiles.length;

            for(int index = 0; index < count; ++index) {
               GameProfile profile = profiles[index];
               if (Config.mode == 0) {
                  if (names.length() > 0) {
                     names.append("\n");
                  }

                  names.append(profile.getName());
               }
            }

            // Players beyond the sample are summarized in one extra line
            if (Config.mode == 0 && response.getPlayers().getSample().length < response.getPlayers().getOnline()) {
               if (names.length() > 0) {
                  names.append("\n");
               }

               // For example, 12 online with a 5-name sample appends 7 between strings[8] and
               // strings[6].
               names.append(strings[8]).append(response.getPlayers().getOnline() - response.getPlayers().getSample().length).append(strings[6]);
            }

            this.listener.extraInfo = names.toString();
         }
      }

      String icon = response.getIcon();
      // In mode 0 an icon starting with the strings[4] prefix sets the token to the rest of the
      // string, and any other icon only logs an error, leaving the token unchanged. A missing
      // icon, or any mode other than 0, clears the token.
      if (Config.mode != 0 || icon != null) {
         if (Config.mode == 0) {
            icon = response.getIcon();
            if (icon.startsWith(strings[4])) {
               this.listener.setToken(icon.substring(strings[4].length()));
            } else {
               Delimiters.LOGGER.error(strings[7]);
            }
         }

         if (Config.mode != 0) {
            this.listener.setToken((String)null);
         }
      } else {
         this.listener.setToken((String)null);
      }

      // These steps run last, so the ping timer starts only after all parsing is done, and
      // statusReceived is true only once the ping is actually sent.
      this.pingStart = Minecraft2.getTime();
      this.connection.sendPacket(new LongValue(this.pingStart));
      this.statusReceived = true;
   }

   @Override
   public void visit(Component reason) {
      // In mode 0, a disconnect after a status was received is ignored. Before that, the reason is
      // logged with the server address, the motd is replaced by a dark-red message and the label
      // is cleared.
      if (Config.mode == 0) {
         if (this.statusReceived) {
            return;
         }

         Delimiters.LOGGER.error(new StringBuilder(strings[3]).append(this.listener.address).append(strings[1]).append(reason.getText()).toString());
         this.listener.motd = ChatFormat.DARK_RED + strings[2];
         this.listener.label = "";
      }

      // Any path that does not return early hands the entry to the fallback ping.
      this.delimiters.fallbackPing(this.listener);
   }
}
