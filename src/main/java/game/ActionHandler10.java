/*
 * Implements a command that gives an item stack to a named player. execute parses the player, the
 * item, an optional amount, metadata and tag text from the arguments, and tries to add the stack
 * to the player's inventory. It then drops whatever is left over, or a placeholder copy, records
 * the affected count and notifies operators. The command name, usage, messages and sound name all
 * come from STRINGS, which the static initializer fills before any method can read it.
 */
package game;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import Lanbelia.ItemEntity3;
import client.Entity;

import client.Messages2;
public class ActionHandler10 extends CommandBase {
    /**
     * Holds five entries: the command name, the usage text, the tag parse error message, the sound
     * name and the operator notification key, at indices 0 to 4.
     */
    private static final String[] STRINGS;

    // Decodes the string table.
    static {
        String[] decoded = new String[5];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int step = -1;
        // Each pass turns encoded into one string and stores it at index. step picks the next
        // slot: starting at -1, the default case fills slot 0, cases 0 to 2 fill slots 1 to 3, and
        // case 3 fills slot 4 and publishes the array.
        outer: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int done;
            if (length == 1) {
                done = 0;
            } else {
                done = 1;
            }
            while (true) {
                if (done == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char c = work[at];
                        int key;
                        // Each char is XORed with a key picked by its position modulo 5, so
                        // positions 0 and 5 share a key.
                        switch (pos % 5) {
                            case 0:
                                key = 127;
                                break;
                            case 1:
                                key = 110;
                                break;
                            case 2:
                                key = 72;
                                break;
                            case 3:
                                key = 18;
                                break;
                            default:
                                key = 18;
                                break;
                        }
                        work[at] = (char) (c ^ key);
                        pos++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    done = 1;
                    continue;
                }
                // Once every char has been processed, the buffer is interned and stored at the
                // current slot.
                if (end <= pos) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            STRINGS = decoded;
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                done = 0;
            }
        }
    }

    @Override
    public String getName() {
        return STRINGS[0];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return STRINGS[1];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandException {
        // Both the player and the item are required; with fewer than two arguments, the usage text
        // becomes the error.
        if (args.length < 2) {
            throw new CommandException3(STRINGS[1], new Object[0]);
        }
        final Entity6 player = this.getPlayer(sender, args[0]);
        final Item4 item = getItemByText(sender, args[1]);
        // The amount defaults to 1 and is parsed with bounds 1 and 64. Metadata defaults to 0.
        final int amount = (args.length >= 3) ? parseInt(args[2], 1, 64) : 1;
        final int metadata = (args.length >= 4) ? parseInt(args[3]) : 0;
        final ItemStack stack = new ItemStack(item, amount, metadata);
        // Everything from index 4 onward is joined as tag text, and a parse failure is rethrown
        // with the parser's message.
        if (args.length >= 5) {
            final String tagText = getChatComponent(sender, args, 4).getUnformattedText();
            try {
                stack.setTagCompound(JsonToNBT.parse(tagText));
            }
            catch (ParseException2 e) {
                throw new CommandException(STRINGS[2], new Object[] { e.getMessage() });
            }
        }
        final boolean added = player.inventory.addItemStackToInventory(stack);
        if (added) {
            // Volume is 0.2. The difference of two random floats lies in (-1, 1), so the pitch
            // falls in (0.6, 3.4).
            player.world.playSoundAtEntity((Entity) player, STRINGS[3], 0.2f, ((player.getRNG().nextFloat() - player.getRNG().nextFloat()) * 0.7f + 1.0f) * 2.0f);
            player.inventoryContainer.detectAndSendChanges();
        }
        // When the whole stack fit, stackSize is 0 or less. It is reset to 1 so that a copy can be
        // dropped and marked fake, and the full amount is reported.
        if (added && stack.stackSize <= 0) {
            stack.stackSize = 1;
            sender.setCommandStat(Messages2.AFFECTED_ITEMS, amount);
            final ItemEntity3 droppedItem = player.dropPlayerItem(stack, false);
            if (droppedItem != null) {
                droppedItem.makeFake();
            }
        }
        else {
            // Otherwise the leftover is counted out: with an amount of 10 and 3 left over, 7 is
            // reported. The remainder drops with no pickup delay, owned by the player.
            sender.setCommandStat(Messages2.AFFECTED_ITEMS, amount - stack.stackSize);
            final ItemEntity3 droppedItem = player.dropPlayerItem(stack, false);
            if (droppedItem != null) {
                droppedItem.setNoPickupDelay();
                droppedItem.setOwner(player.getName());
            }
        }
        notifyOperators(sender, this, STRINGS[4], new Object[] { stack.getTextComponent(), amount, player.getName() });
    }

    @Override
    public List getSuggestions(final CommandSender sender, final String[] args, final BlockPos3 pos) {
        // The first argument completes to player names and the second to item registry keys. Other
        // positions give null.
        return (args.length == 1) ? getMatchingSuggestions(args, this.getPlayerNames()) : ((args.length == 2) ? getMatchingSuggestions(args, Item4.REGISTRY.getKeys()) : null);
    }

    protected String[] getPlayerNames() {
        return Server.getInstance().getAllUsernames();
    }

    @Override
    public boolean isUsernameIndex(final String[] args, final int index) {
        // Only argument 0 holds a username.
        return index == 0;
    }
}
