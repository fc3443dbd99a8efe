/*
 * Sends a JSON chat component to one player. The first word names the player and the rest are
 * rejoined into JSON text, which ComponentAdapter parses. The result then goes through
 * ComponentParser with both the sender and the receiving player before it is added to that
 * player's chat. Only the first word completes, from online player names.
 */
package game;

import java.util.List;
import com.google.gson.JsonParseException;
import client.ComponentParser;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;
import client.CommandException;
import client.CommandSender;
import client.Component;

/**
 * &lt;player&gt; &lt;raw json message&gt;: Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Sends the JSON text component to the player, its selectors and
 * scores resolved for that player.
 */
public class ActionHandler40 extends CommandBase {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return "";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length < 2) {
            throw new CommandException3("");
        }
        Entity6 player = getPlayer(sender, args[0]);
        // buildString rejoins the words from index 1, so JSON that was split at its spaces is put
        // back together.
        String json = buildString(args, 1);
        Component message;
        try {
            message = ComponentAdapter.fromJson(json);
        } catch (JsonParseException e) {
            // Gson can wrap the real parse error, so the cause's message is shown when there is a
            // cause. A null message becomes an empty string, so the error text is never null.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new CommandException("", cause.getMessage() == null ? "" : cause.getMessage());
        }
        // The receiving player is passed as well as the sender, so parts that depend on the reader
        // are worked out for this player.
        player.addChatMessage(ComponentParser.process(sender, message, player));
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        return args.length == 1 ? getMatchingOptions(args, Server.getInstance().getPlayerNames()) : null;
    }

    /**
     * Flags only the first argument as the player name.
     */
    @Override
    public boolean isUsernameIndex(String[] args, int index) {
        return index == 0;
    }
}
