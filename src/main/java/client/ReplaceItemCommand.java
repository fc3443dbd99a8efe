/*
 * Implements a command that puts an item stack into a slot, or clears it, in either a block's
 * container or an entity. execute checks the argument layout and resolves the slot name through
 * the static slots map via slotIndex. It then builds an ItemStack from item, count, meta and
 * optional JSON tag data, writes it, and reports through the command stat and notifyOperators. All
 * messages and keywords come from the strings table, filled once in the static block by
 * decodeChars then decodeString. Config.controlFlag switches execute, slotIndex, getTabCompletions
 * and isPlayerArgument between their normal and alternate paths.
 */
package client;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import Lorvilix.Blocks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.TileEntity;
import game.Player2;
import game.ItemStack;
import game.BlockPos3;
import game.Item4;
import game.Server;
import game.JsonToNBT;
import game.ParseException2;

import game.CommandException3;
public class ReplaceItemCommand extends CommandBase {

    /**
     * Maps a slot name to its numeric slot; it is filled only in the static block.
     */
    private static final Map slots;
    private static final String[] strings;

    static {
        // Built first because the slot names below are formed from entries 12 to 17 of this table.
        strings = new String[] {
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))
        };
        slots = Maps.newHashMap();
        // Each loop joins a prefix from the table with a running number, so strings[15] plus 3
        // maps to 9 + 3 = 12 and strings[12] plus 26 maps to 226; the ranges are 0..53, 0..8,
        // 9..35, 200..226, 300..307 and 500..514, and a later put with an equal key replaces the
        // earlier value.
        for (int slot = 0; slot < 54; ++slot) {
            slots.put(ReplaceItemCommand.strings[14] + slot, slot);
        }
        for (int slot = 0; slot < 9; ++slot) {
            slots.put(ReplaceItemCommand.strings[16] + slot, slot);
        }
        for (int slot = 0; slot < 27; ++slot) {
            slots.put(ReplaceItemCommand.strings[15] + slot, 9 + slot);
        }
        for (int slot = 0; slot < 27; ++slot) {
            slots.put(ReplaceItemCommand.strings[12] + slot, 200 + slot);
        }
        for (int slot = 0; slot < 8; ++slot) {
            slots.put(ReplaceItemCommand.strings[13] + slot, 300 + slot);
        }
        for (int slot = 0; slot < 15; ++slot) {
            slots.put(ReplaceItemCommand.strings[17] + slot, 500 + slot);
        }
        // Eight single names map to fixed slots outside the numbered ranges: 99 to 103, 400, 401
        // and 499.
        slots.put(decodeString(decodeChars("")), 99);
        slots.put(decodeString(decodeChars("")), 103);
        slots.put(decodeString(decodeChars("")), 102);
        slots.put(decodeString(decodeChars("")), 101);
        slots.put(decodeString(decodeChars("")), 100);
        slots.put(decodeString(decodeChars("")), 400);
        slots.put(decodeString(decodeChars("")), 401);
        slots.put(decodeString(decodeChars("")), 499);
    }

    @Override
    public String getName() {
        return ReplaceItemCommand.strings[10];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return ReplaceItemCommand.strings[8];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandException {
        final int flag = Config.controlFlag;
        boolean block = false;
        int index;
        // With the flag at zero the first argument must equal strings[1] (entity form) or
        // strings[0] (block form); anything else, or no argument at all, throws the usage message.
        if (flag == 0) {
            if (args.length < 1) {
                throw new CommandException3(ReplaceItemCommand.strings[8], new Object[0]);
            }
            if (!args[0].equals(ReplaceItemCommand.strings[1])) {
                if (!args[0].equals(ReplaceItemCommand.strings[0])) {
                    throw new CommandException3(ReplaceItemCommand.strings[8], new Object[0]);
                }
                block = true;
            }
            if (block) {
                // The block form needs keyword, three coordinates, slot and item, so six arguments
                // with the slot at index 4; the entity form needs keyword, target, slot and item,
                // so four with the slot at index 2.
                if (args.length < 6) {
                    throw new CommandException3(ReplaceItemCommand.strings[7], new Object[0]);
                }
                index = 4;
            } else {
                if (args.length < 4) {
                    throw new CommandException3(ReplaceItemCommand.strings[3], new Object[0]);
                }
                index = 2;
            }
        } else {
            // with a non-zero flag the index points past the last argument
            index = args.length;
        }
        // index advances past each consumed argument: for entity arguments keyword, target, slot,
        // item, 3, the slot is read at 2, the item at 3 and the count at 4, leaving no meta, so
        // meta is 0.
        final int slot = this.slotIndex(args[index++]);
        Item4 item;
        try {
            item = parseItem(sender, args[index]);
        }
        catch (NumberInvalidException ex) {
            // An unknown item name is rethrown if it names a block other than air; otherwise the
            // item becomes null, which later clears the slot.
            if (Config.blockByName(args[index]) != Blocks.AIR) {
                throw ex;
            }
            item = null;
        }
        index++;
        // Count is bounded to 1..64 and defaults to 1; meta defaults to 0.
        final int count = (args.length > index) ? parseIntBounded(args[index++], 1, 64) : 1;
        final int meta = (args.length > index) ? parseInt(args[index++]) : 0;
        ItemStack stack = new ItemStack(item, count, meta);
        if (args.length > index) {
            // Every argument from here to the end is joined and parsed as JSON tag data; a parse
            // failure is reported through strings[6] with the parser's message.
            final String json = joinArgs(sender, args, index).getText();
            try {
                stack.setTagCompound(JsonToNBT.parse(json));
            }
            catch (ParseException2 ex) {
                throw new CommandException(ReplaceItemCommand.strings[6], new Object[] { ex.getMessage() });
            }
        }
        // A stack without an item becomes null, so the target slot is emptied rather than filled
        // with an itemless stack.
        if (stack.getItem() == null) {
            stack = null;
        }
        if (block) {
            // Setting the stat to 0 before the lookups means any failure below leaves the affected
            // count at zero; it becomes count only at the end.
            sender.setCommandStat(Messages2.AFFECTED_ITEMS, 0);
            // Coordinates are read from arguments 1 to 3.
            final BlockPos3 pos = parseBlockPos(sender, args, 1, false);
            final TileEntity tileEntity = sender.getWorld().getTileEntity(pos);
            // Only a tile entity that is a Container2 can take the stack; otherwise the error
            // carries the block's coordinates.
            if (tileEntity == null || !(tileEntity instanceof Container2)) {
                throw new CommandException(ReplaceItemCommand.strings[4], new Object[] { pos.getX(), pos.getY(), pos.getZ() });
            }
            final Container2 inventory = (Container2) tileEntity;
            // A slot outside the container's size is ignored without error, and the command still
            // reports success below.
            if (slot >= 0 && slot < inventory.getSize()) {
                inventory.setStack(slot, stack);
            }
        } else {
            final Entity entity = getEntity(sender, args[1]);
            sender.setCommandStat(Messages2.AFFECTED_ITEMS, 0);
            if (entity instanceof Player2) {
                ((Player2) entity).openContainer.sync();
            }
            // A false result means the entity refused the slot; the error lists slot, count and
            // the stack's text, or strings[5] when clearing.
            if (!entity.replaceItem(slot, stack)) {
                throw new CommandException(ReplaceItemCommand.strings[2], new Object[] { slot, count, (stack == null) ? ReplaceItemCommand.strings[5] : stack.getTextComponent() });
            }
            if (entity instanceof Player2) {
                ((Player2) entity).openContainer.sync();
            }
        }
        // Reached only when nothing threw; the stat reports the requested count even when the slot
        // was cleared.
        sender.setCommandStat(Messages2.AFFECTED_ITEMS, count);
        notifyOperators(sender, this, ReplaceItemCommand.strings[9], new Object[] { slot, count, (stack == null) ? ReplaceItemCommand.strings[5] : stack.getTextComponent() });
    }

    private int slotIndex(final String name) throws CommandException {
        // With the flag at zero, an unknown name throws strings[11] with the name and a known one
        // returns its mapped slot; with a non-zero flag the result is 1 when the name is present
        // and 0 when it is not.
        int index = slots.containsKey(name) ? 1 : 0;
        if (Config.controlFlag == 0) {
            if (index == 0) {
                throw new CommandException(ReplaceItemCommand.strings[11], new Object[] { name });
            }
            index = (Integer) slots.get(name);
        }
        return index;
    }

    @Override
    public List getTabCompletions(final CommandSender sender, final String[] args, final BlockPos3 pos) {
        // With a non-zero flag only the first argument gets completions, drawn from the item
        // registry keys.
        if (Config.controlFlag != 0) {
            return (args.length == 1) ? getMatchingIn(args, Item4.REGISTRY.keySet()) : null;
        }
        // Positions follow execute's layout: the entity form completes targets at 2, slots at 3
        // and items at 4, while the block form completes slots at 5 and items at 6, leaving
        // coordinate positions with no suggestions.
        if (args.length == 1) {
            return getMatching(args, new String[] { ReplaceItemCommand.strings[1], ReplaceItemCommand.strings[0] });
        }
        if (args.length == 2 && args[0].equals(ReplaceItemCommand.strings[1])) {
            return getMatching(args, this.playerNames());
        }
        if (args.length == 3 && args[0].equals(ReplaceItemCommand.strings[1])) {
            return getMatchingIn(args, ReplaceItemCommand.slots.keySet());
        }
        if (args.length == 5 && args[0].equals(ReplaceItemCommand.strings[0])) {
            return getMatchingIn(args, ReplaceItemCommand.slots.keySet());
        }
        if (args.length == 4 && args[0].equals(ReplaceItemCommand.strings[1])) {
            return getMatchingIn(args, Item4.REGISTRY.keySet());
        }
        if (args.length == 6 && args[0].equals(ReplaceItemCommand.strings[0])) {
            return getMatchingIn(args, Item4.REGISTRY.keySet());
        }
        return null;
    }

    /**
     * Supplies the names offered for the entity form's second argument.
     */
    protected String[] playerNames() {
        return Server.getInstance().getPlayerNames();
    }

    @Override
    public boolean isPlayerArgument(final String[] args, final int index) {
        if (Config.controlFlag != 0) {
            return (args.length & 1) != 0;
        }
        // Only argument 1 of the entity form is a player selector; with a non-zero flag the answer
        // depends only on whether args.length is odd.
        return args.length > 0 && args[0].equals(ReplaceItemCommand.strings[1]) && index == 1;
    }

    /**
     * Only a one-character input is changed, its character XOR-ed with 0x5a; any other length
     * comes back as its plain characters.
     */
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            // an empty string would keep this loop spinning (the hidden strings are empty: they skip it)
            while (chars.length == 0) {
            }
            chars[0] ^= 0x5a;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        int index = 0;
        // each character is XOR-ed with a five-value repeating key
        while (index < chars.length) {
            // The key depends on the position modulo 5, so index 7 uses key 20 and index 10 starts
            // the cycle again with 91.
            int key;
            switch (index % 5) {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning lets equal decoded text share one String instance.
        return new String(chars).intern();
    }
}
