/*
 * Manages the server's white list at permission level 3 through sub-commands chosen by the first
 * word: enable, disable, list, add or remove a player, and reload from disk. The branches compare
 * the first word to their keywords in order, the first match runs, and any other word gives the
 * usage error. Adding looks the name up in the profile cache, while removing looks it up in the
 * white list itself.
 */
package game;

import java.io.IOException;
import java.util.List;
import com.mojang.authlib.GameProfile;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.ChatComponentText;
import client.ChatMessage2;
import client.CommandException;
import client.CommandSender;

/** &lt;word&gt; [player]: switches the server's white list on or off, lists it, adds or removes a player, reloads it. Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Being empty, the first word (on) is taken. */
public class ActionHandler57 extends CommandBase {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return "";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new CommandException3("");
        }
        Server server = Server.getInstance();
        // The player list owns the white list and the list of white-listed names.
        ParticleManager players = server.getPlayerList();
        if (args[0].equals("")) {
            players.getWhitelist().setEnabled(true);
            notifyOperators(sender, this, "");
        } else if (args[0].equals("")) {
            players.getWhitelist().setEnabled(false);
            notifyOperators(sender, this, "");
        } else if (args[0].equals("")) {
            String[] names = players.getWhitelistNames();
            // The count message gets the number of white-listed names and the number of online
            // players, for example 4 and 2. The names follow, joined into one line.
            sender.sendMessage(new ChatMessage2("", Integer.valueOf(names.length), Integer.valueOf(server.getPlayerNames().length)));
            sender.sendMessage(new ChatComponentText(joinNicely(names)));
        } else if (args[0].equals("") || args[0].equals("")) {
            // Both add and remove need a player name as the second word.
            if (args.length < 2) {
                throw new CommandException3("");
            }
            // Which of the two keywords came in decides the lookup. Adding uses the profile cache,
            // so any known player can be added; removing uses the white list, so only listed
            // entries can be removed.
            boolean add = args[0].equals("");
            GameProfile profile = add ? server.getProfileCache().getGameProfileForUsername(args[1]) : players.getWhitelist().getProfileByName(args[1]);
            // An unknown name is an error, and the list is left unchanged.
            if (profile == null) {
                throw new CommandException("", args[1]);
            }
            if (add) {
                players.addWhitelist(profile);
            } else {
                players.removeWhitelist(profile);
            }
            notifyOperators(sender, this, "", args[1]);
        } else if (args[0].equals("")) {
            try {
                // The list is read again from storage, and an I/O failure is shown with its
                // message.
                players.getWhitelist().load();
            } catch (IOException e) {
                throw new CommandException("", e.getMessage());
            }
            notifyOperators(sender, this, "");
        } else {
            // Any other first word is a usage error.
            throw new CommandException3("");
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        if (args.length == 1) {
            // The first word completes against the six sub-command keywords.
            return getMatchingOptions(args, new String[] {"", "", "", "", "", ""});
        }
        // The two second-word cases mirror the lookups above: one completes from names already on
        // the white list, the other from every name in the profile cache.
        if (args.length == 2 && args[0].equals("")) {
            return getMatchingOptions(args, Server.getInstance().getPlayerList().getWhitelistNames());
        }
        if (args.length == 2 && args[0].equals("")) {
            return getMatchingOptions(args, Server.getInstance().getProfileCache().getAllNames());
        }
        return null;
    }
}
