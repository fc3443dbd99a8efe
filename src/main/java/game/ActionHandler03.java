/*
 * Command at permission level 2 that applies one difficulty to every world through the server. Its
 * single argument is first compared, ignoring case, with the entries of NAMES, whose position
 * gives the difficulty id. Otherwise it is parsed as a whole number from 0 to 3. Operators are
 * notified once the change is made.
 */
package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.ChatMessage2;
import client.CommandException;
import client.CommandSender;
import client.NumberInvalidException;

/** Sets the difficulty of every world (by its number 0-3). Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. */
public class ActionHandler03 extends CommandBase {

    /**
     * Position in this array is the difficulty id handed to Difficulty.byId. The same entries are
     * offered as tab completions for the first argument.
     */
    private static final String[] NAMES = {"", "", "", ""};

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
        // A call without arguments fails with the usage error before any world is touched.
        if (args.length <= 0) {
            throw new CommandException3("");
        }
        Difficulty difficulty = this.parseDifficulty(args[0]);
        Server.getInstance().setDifficultyForAllWorlds(difficulty);
        notifyOperators(sender, this, "", new ChatMessage2("", new Object[0]));
    }

    /**
     * A name match wins over numeric parsing. Numeric text is bounded to 0..3 by parseInt, so byId
     * is only reached with an id in that range.
     */
    private Difficulty parseDifficulty(String text) throws NumberInvalidException {
        for (int id = 0; id < NAMES.length; ++id) {
            if (NAMES[id].equalsIgnoreCase(text)) {
                return Difficulty.byId(id);
            }
        }
        return Difficulty.byId(parseInt(text, 0, 3));
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        // Suggestions are given only while the first argument is being typed; later positions get
        // null.
        return args.length == 1 ? getMatchingOptions(args, NAMES) : null;
    }
}
