/*
 * Implements a command that looks up an entity named by the first argument and, when more
 * arguments follow, parses them as a JSON-style tag and checks it against the entity's saved data.
 * A parse failure or a mismatch throws a CommandException; otherwise operators are notified with
 * the entity's name.
 */
package client;

import java.util.List;
import game.ActionHandler39;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import game.ParseException2;
import game.Server;
import game.JsonToNBT;

public class ActionHandler26 extends CommandBase {

    private static final String[] MESSAGES = { "", "", "", "", "" };

    @Override
    public String getCommandName() {
        return MESSAGES[4];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getCommandUsage(CommandSender sender) {
        return MESSAGES[2];
    }

    @Override
    public void processCommand(CommandSender sender, String[] args) throws CommandException {
        // Without an entity argument there is nothing to test, so the usage message is thrown.
        if (args.length < 1) {
            throw new CommandException3(MESSAGES[2], new Object[0]);
        }

        Entity entity = getEntity(sender, args[0]);

        CompoundTag nbtBase = null;
        if (args.length >= 2) {
            try {
                // The arguments from index 1 onward are built into one string, so a tag that the
                // command line split at its spaces is parsed whole.
                nbtBase = JsonToNBT.getTagFromJson(buildString(args, 1));
            }
            catch (ParseException2 e) {
                throw new CommandException(MESSAGES[1], new Object[] { e.getMessage() });
            }
        }

        // With only the entity argument, finding the entity is enough for success.
        if (nbtBase == null) {
            notifyOperators(sender, this, MESSAGES[0], new Object[] { entity.getName() });
            return;
        }
        CompoundTag nbtTag = new CompoundTag();
        // The entity's current state is written into a fresh tag so that it can be compared with
        // the parsed one.
        entity.writeToNBT(nbtTag);

        // Fails unless the entity's current data matches the given tag.
        if (!ActionHandler39.areTagsEqual(nbtBase, nbtTag, true)) {
            throw new CommandException(MESSAGES[3], new Object[] { entity.getName() });
        }

        notifyOperators(sender, this, MESSAGES[0], new Object[] { entity.getName() });
    }

    @Override
    public boolean isUsernameIndex(String args[], int index) {
        if (index == 0) {
            return true;
        }
        return false;
    }

    @Override
    public List addTabCompletionOptions(CommandSender sender, String[] args, BlockPos3 pos) {
        if (args.length == 1) {
            // Only the first argument completes, from the server's usernames; any other position
            // returns null.
            return getListOfStringsMatchingLastWord(args, Server.getServer().getAllUsernames());
        }
        return null;
    }

}
