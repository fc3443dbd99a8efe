/*
 * Command open to every sender at permission level 0. It joins all arguments into one chat
 * component and broadcasts it, together with the sender's display name, to every player in the
 * server's player list.
 */
package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.ChatMessage2;
import client.CommandException;
import client.CommandSender;
import client.Component;

/** &lt;action ...&gt;: tells everyone what the sender does. Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. */
public class ActionHandler16 extends CommandBase {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 0;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return "";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length <= 0) {
            throw new CommandException3("");
        }
        // The last argument is true when the sender is not a Player2, so the component is built
        // one way for players and another for other senders.
        Component action = getChatComponent(sender, args, 0, !(sender instanceof Player2));
        Server.getInstance().getPlayerList().sendMessage(new ChatMessage2("", new Object[] {sender.getDisplayName(), action}));
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        // Player names are offered at every argument position, not just the first.
        return getMatchingOptions(args, Server.getInstance().getPlayerNames());
    }
}
