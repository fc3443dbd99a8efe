/*
 * A chat command, usable from permission level 1, that turns its arguments into a text component
 * and broadcasts it to the server's player list alongside the sender's display name. Tab
 * completion offers online player names.
 */
package client;

import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import fendenex.EntityNotFoundException;
import game.Server;

public class ActionHandler21 extends CommandBase {
    private final static String[] STRINGS = new String[] {"", "", ""};

    @Override
    public String getName() {
        return STRINGS[2];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 1;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return STRINGS[0];
    }

    @Override
    public void execute(CommandSender cmdSender, String[] strings) throws CommandException3, EntityNotFoundException {
        // Input counts only if a first argument exists and has at least one character. Otherwise
        // the STRINGS[0] usage entry is thrown as a CommandException3 and nothing is broadcast.
        if (strings.length > 0 && strings[0].length() > 0) {
            Component txtComp = getComponentFromArgs(cmdSender, strings, 0, true);

            // The chat message uses STRINGS[1] with two arguments in this order: the sender's
            // display name, then the component built from the arguments.
            Server.getServer().getPlayerList().broadcastMessage(new ChatMessage2(STRINGS[1], new Object[] {cmdSender.getDisplayName(), txtComp}));
        } else {
            throw new CommandException3(STRINGS[0], new Object[0]);
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, final String[] args, BlockPos3 pos) {
        return args.length >= 1 ? getMatchingOptions(args, Server.getServer().getOnlinePlayerNames()) : null;
    }
}
