package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.ChatMessage2;
import client.CommandException;
import client.CommandSender;
import client.NumberInvalidException;

/** /defaultgamemode &lt;mode&gt;: sets the game mode new players get. */
public class ActionHandler04 extends CommandBase {

    private static final String[] NAMES = {"survival", "creative", "adventure", "spectator"};

    @Override
    public String getName() {
        return "defaultgamemode";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return "commands.defaultgamemode.usage";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length <= 0) {
            throw new CommandException3("commands.defaultgamemode.usage");
        }
        ColorType mode = this.parseMode(args[0]);
        Server.getInstance().setGameType(mode);
        notifyOperators(sender, this, "commands.defaultgamemode.success", new ChatMessage2("gameMode." + mode.getName(), new Object[0]));
    }

    private ColorType parseMode(String text) throws NumberInvalidException {
        for (int id = 0; id < NAMES.length; ++id) {
            if (NAMES[id].equalsIgnoreCase(text) || text.equalsIgnoreCase(NAMES[id].substring(0, 1))) {
                return ColorType.byId(id);
            }
        }
        return ColorType.byId(parseInt(text, 0, 3));
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        return args.length == 1 ? getMatchingOptions(args, NAMES) : null;
    }
}
