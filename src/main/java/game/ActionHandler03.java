package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.ChatMessage2;
import client.CommandException;
import client.CommandSender;
import client.NumberInvalidException;

/** /difficulty &lt;peaceful|easy|normal|hard|0-3&gt;: sets the difficulty of every world. */
public class ActionHandler03 extends CommandBase {

    private static final String[] NAMES = {"peaceful", "easy", "normal", "hard"};

    @Override
    public String getName() {
        return "difficulty";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return "commands.difficulty.usage";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length <= 0) {
            throw new CommandException3("commands.difficulty.usage");
        }
        Difficulty difficulty = this.parseDifficulty(args[0]);
        Server.getInstance().setDifficultyForAllWorlds(difficulty);
        notifyOperators(sender, this, "commands.difficulty.success", new ChatMessage2("options.difficulty." + NAMES[difficulty.getId()], new Object[0]));
    }

    private Difficulty parseDifficulty(String text) throws NumberInvalidException {
        for (int id = 0; id < NAMES.length; ++id) {
            if (NAMES[id].equalsIgnoreCase(text) || text.equalsIgnoreCase(NAMES[id].substring(0, 1))) {
                return Difficulty.byId(id);
            }
        }
        return Difficulty.byId(parseInt(text, 0, 3));
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        return args.length == 1 ? getMatchingOptions(args, NAMES) : null;
    }
}
