/*
 * A server command that removes items from one player's inventory. execute reads up to five
 * positional arguments: a player, an item, a number, a maximum count and tag text. It hands them
 * to the inventory's clearMatching, pushes the changed container, then records and reports how
 * many items were affected, or fails when none were. Tab completion and the username index both
 * treat the first argument as a player name, and the second argument completes from the item
 * registry.
 */
package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import client.CompoundTag;
import client.ChatMessage2;

import client.Messages2;
public class ActionHandler25 extends CommandBase {

    // Encoded text, decoded once when the class loads
    private static final String[] STRINGS = {
        decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    // XORs each character with a key that repeats every five characters
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // The key is picked by position modulo 5, so index 7 uses the case 2 key of 100 and
            // index 10 starts the cycle again. XOR with the same key restores a character, so
            // decoding a result a second time returns the input.
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        // Interning lets equal decoded results share one String instance.
        return new String(chars).intern();
    }

    @Override
    public String getCommandName() {
        return STRINGS[0];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return STRINGS[5];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        // With no arguments the sender must itself be the target player; otherwise the first
        // argument names the player.
        Entity6 entityPlayerMP = args.length == 0 ? getSenderAsPlayer(sender) : getPlayer(sender, args[0]);
        CompoundTag nbtTagCompound = null;
        int maxCount = -1;
        Item4 item = null;
        if (args.length >= 2) {
            item = getItem(sender, args[1]);
        }
        // The number and the maximum count both stay -1 when their arguments are omitted.
        int i;
        if (args.length >= 3) {
            i = parseInt(args[2], -1);
        }
        else {
            i = -1;
        }
        if (args.length >= 4) {
            maxCount = parseInt(args[3], -1);
        }
        if (args.length >= 5) {
            try {
                // Arguments from index 4 on are passed to buildString and parsed as tag data; a
                // parse failure becomes a CommandException carrying the parser's message.
                final String s = buildString(args, 4);
                nbtTagCompound = JsonToNBT.parse(s);
            }
            catch (ParseException2 numberInvalidException2) {
                throw new CommandException(STRINGS[3], numberInvalidException2.getMessage());
            }
        }
        // This check runs after tag parsing, so malformed tag text is reported before an unknown
        // item.
        if (args.length >= 2 && item == null) {
            throw new CommandException(STRINGS[1], entityPlayerMP.getEntityName());
        }
        // Filters that were not supplied reach clearMatching as null or -1, and its returned count
        // drives everything after this point.
        final int cleared = entityPlayerMP.inventory.clearMatching(item, i, maxCount, nbtTagCompound);
        // sendChanges pushes the altered inventory; the held item refresh is skipped in creative
        // mode.
        entityPlayerMP.openContainer.sendChanges();
        if (!entityPlayerMP.capabilities.isCreativeMode) {
            entityPlayerMP.updateHeldItem();
        }
        // The count is recorded before the zero check, so a run that clears nothing still sets the
        // stat to 0.
        sender.setCommandStat(Messages2.AFFECTED_ITEMS, cleared);
        if (cleared == 0) {
            throw new CommandException(STRINGS[1], entityPlayerMP.getEntityName());
        }
        // A maximum count of 0 sends the result only to the sender; any other value goes through
        // notifyOperators.
        if (maxCount == 0) {
            sender.sendMessage(new ChatMessage2(STRINGS[4], entityPlayerMP.getEntityName(), cleared));
        }
        else {
            notifyOperators(sender, this, STRINGS[2], entityPlayerMP.getEntityName(), cleared);
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, final BlockPos3 pos) {
        if (args.length == 1) {
            return getMatchingWords(args, this.getPlayers());
        }
        if (args.length == 2) {
            return getMatchingWords(args, Item4.REGISTRY.getKeys());
        }
        // From the third argument on, no completions are offered.
        return null;
    }

    protected String[] getPlayers() {
        return Server.getServer().getAllUsernames();
    }

    @Override
    public boolean isUsernameIndex(String[] args, final int index) {
        return index == 0;
    }
}
