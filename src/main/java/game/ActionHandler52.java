/*
 * Implements a command that bans a player by name. It is offered only while the server ban list is
 * enabled and needs permission level 3. On execution it resolves the name through the profile
 * cache, adds a ban entry carrying the sender's name and an optional reason, kicks the player if
 * they are online, and notifies operators. Tab completion offers all known usernames.
 */
package game;

import com.mojang.authlib.GameProfile;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import client.Config;

public class ActionHandler52 extends CommandBase {
   /**
    * Holds the usage text (index 0), the unknown-player error (1), the operator notice (2), the
    * kick message (3) and the command name (4), each run through decode when the class loads.
    */
   private static final String[] messages = new String[]{decode(""), decode(""), decode(""), decode(""), decode("")};

   // Reverses the XOR encoding of the string constants.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int key;
         // The key repeats every five characters, so index 7 uses 7 % 5 = 2 and is XORed with 32;
         // applying the same XOR again restores the input.
         switch (i % 5) {
            case 0:
               key = 43;
               break;
            case 1:
               key = 60;
               break;
            case 2:
               key = 32;
               break;
            case 3:
               key = 105;
               break;
            default:
               key = 67;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      return new String(chars).intern();
   }

   @Override
   public String getCommandName() {
      return messages[4];
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 3;
   }

   @Override
   public String getCommandUsage(CommandSender sender) {
      return messages[0];
   }

   @Override
   public boolean canCommandSenderUseCommand(CommandSender sender) {
      int flag = Config.flag;
      // When Config.flag is nonzero the permission check is bypassed, but the ban list must still
      // be enabled.
      return Server.getInstance().getPlayerList().getBanList().isEnabled() && (flag != 0 || super.canCommandSenderUseCommand(sender));
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandException {
      int flag = Config.flag;
      int length = args.length;
      if (flag == 0) {
         if (length < 1) {
            throw new CommandException3(messages[0], new Object[0]);
         }

         // From here length holds the first argument's length, so an empty name falls through to
         // the usage error at the end.
         length = args[0].length();
      }

      if (length > 0) {
         Server server = Server.getInstance();
         GameProfile gameprofile = server.getProfileCache().getGameProfileForUsername(args[0]);
         if (gameprofile == null) {
            throw new CommandException(messages[1], new Object[]{args[0]});
         }

         String s = null;
         if (args.length >= 2) {
            // The reason is built from the arguments starting at index 1; with a single argument
            // it stays null.
            s = getChatComponentFromNthArg(sender, args, 1).getUnformattedText();
         }

         BanEntry banentry = new BanEntry(gameprofile, null, sender.getCommandSenderName(), null, s);
         server.getPlayerList().getBanList().add(banentry);
         Entity6 entityplayer = server.getPlayerList().getPlayerByName(args[0]);
         CommandSender target = entityplayer;
         // The player is kicked only if online, and the operator notice is then attributed to the
         // sender rather than the banned player.
         if (flag == 0) {
            if (target != null) {
               entityplayer.connection.kickPlayer(messages[3]);
            }

            target = sender;
         }

         notifyOperators(target, this, messages[2], new Object[]{args[0]});
         if (flag == 0) {
            return;
         }
      }

      throw new CommandException3(messages[0], new Object[0]);
   }

   @Override
   public List addTabCompletionOptions(CommandSender sender, String[] args, BlockPos3 pos) {
      if (Config.flag == 0 && args.length < 1) {
         return null;
      }

      return getListOfStringsMatchingLastWord(args, Server.getInstance().getAllUsernames());
   }
}
