/*
 * Implements a command that reports how many players are online. `execute` reads the current
 * player count once. It sends that count and the server's maximum in one formatted chat message,
 * and the formatted names from the server's player list in a second. It then records the count as
 * the sender's query-result command stat. Permission level 0 is returned, so no elevated level is
 * asked for.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;

import game.Server;
public class ActionHandler56 extends CommandBase {
   private static final String[] STRINGS;

   static {
      // Decodes the XOR-obfuscated string constants.
      String[] encoded = {"", "", ""};
      STRINGS = new String[encoded.length];
      // Each character is XORed with a key picked by its position modulo 5, so the five keys
      // repeat every five characters.
      for (int n = 0; n < encoded.length; n++) {
         char[] chars = encoded[n].toCharArray();
         int i = 0;
         while (i < chars.length) {
            int key;
            switch (i % 5) {
               case 0:
                  key = 26;
                  break;
               case 1:
                  key = 64;
                  break;
               case 2:
                  key = 79;
                  break;
               case 3:
                  key = 81;
                  break;
               default:
                  key = 72;
                  break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
         }
         STRINGS[n] = new String(chars).intern();
      }
   }

   @Override
   public String getName() {
      return STRINGS[2];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return STRINGS[1];
   }

   @Override
   public void execute(CommandSender sender, String[] params) {
      // Read once so the chat message and the command stat report the same number, even if a
      // player joins or leaves between calls.
      int playerNum = Server.getInstance().getPlayerCount();
      sender.addChatMessage(new ChatMessage2(STRINGS[0], new Object[]{playerNum, Server.getInstance().getMaxPlayers()}));
      sender.addChatMessage(new ChatComponentText(Server.getInstance().getPlayerList().formatPlayerNames()));
      // The player count becomes the command's result value for the query-result stat.
      sender.setCommandStat(Messages2.QUERY_RESULT,
              playerNum
      );
   }

   @Override
   public int getPermissionLevel() {
      // Level 0 is the lowest permission level.
      return 0;
   }
}
