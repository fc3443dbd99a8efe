/*
 * Grants operator status at permission level 3. The single argument is looked up in the server's
 * profile cache, and the profile found is added to the player list's operators. Tab completion
 * lists online players whose names start with the typed text and who cannot already send commands.
 */
package game;

import java.util.ArrayList;
import java.util.List;
import com.mojang.authlib.GameProfile;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;

/** &lt;player&gt;: Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Makes a player (known to the profile cache) an operator. */
public class ActionHandler44 extends CommandBase {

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
        // Exactly one non-empty name is required. Two names, or one empty word, fail with the
        // usage error.
        if (args.length != 1 || args[0].length() <= 0) {
            throw new CommandException3("");
        }
        Server server = Server.getInstance();
        GameProfile profile = server.getProfileCache().getGameProfileForUsername(args[0]);
        // A name the cache does not know is refused with that name shown, and no operator is
        // added.
        if (profile == null) {
            throw new CommandException("", args[0]);
        }
        server.getPlayerList().addOp(profile);
        notifyOperators(sender, this, "", args[0]);
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        if (args.length != 1) {
            return null;
        }
        // Since args.length is 1, this is args[0], the text typed so far.
        String prefix = args[args.length - 1];
        List<String> names = new ArrayList<String>();
        for (String name : Server.getInstance().getPlayerNames()) {
            // Online players who can already send commands are left out. startsWithIgnoreCase
            // matches the prefix against each name without regard to case, so 'st' matches
            // 'Stone'.
            if (!Server.getInstance().getPlayerList().canSendCommands(Server.getInstance().getProfileCache().getGameProfileForUsername(name)) && startsWithIgnoreCase(prefix, name)) {
                names.add(name);
            }
        }
        return names;
    }
}
