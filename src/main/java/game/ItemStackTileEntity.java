/*
 * Keeps one item stack on a tile entity and carries it through tag-based saving and loading. save
 * writes the stack as a nested compound under the first key in STRINGS. load prefers that compound
 * and falls back to a plain integer item id under the second key. Every change goes through
 * setStack, so the entity is marked dirty.
 */
package game;

import client.CompoundTag;

public class ItemStackTileEntity extends TileEntity {
    private ItemStack stack;
    @Override
    public void load(final CompoundTag nbt) {
        super.load(nbt);
        // Type 10 means the entry must be a compound tag. When it is, the nested stack wins and
        // the integer id below is never read.
        if (nbt.hasKey(ItemStackTileEntity.STRINGS[0], 10)) {
            this.setStack(ItemStack.fromNbt(nbt.getCompound(ItemStackTileEntity.STRINGS[0])));
            return;
        }
        // Only a positive integer id builds a stack, using arguments 1 and 0. A zero or absent id
        // leaves the current stack as it was, because nothing here resets it to null.
        if (nbt.getInt(ItemStackTileEntity.STRINGS[1]) > 0) {
            this.setStack(new ItemStack(Item4.byId(nbt.getInt(ItemStackTileEntity.STRINGS[1])), 1, 0));
        }
    }

    @Override
    public void save(final CompoundTag nbt) {
        super.save(nbt);
        // A null stack writes no entry, so a later load finds neither key and keeps whatever stack
        // the entity already holds.
        if (this.getStack() != null) {
            nbt.put(ItemStackTileEntity.STRINGS[0], this.getStack().writeToNBT(new CompoundTag()));
        }
    }

    public ItemStack getStack() {
        return this.stack;
    }

    public void setStack(final ItemStack stack) {
        // markDirty runs after every assignment, including null and the call made from load.
        this.stack = stack;
        this.markDirty();
    }

    /**
     * Built once during class initialisation. Index 0 names the nested compound and index 1 names
     * the integer id read only by load.
     */
    private static final String[] STRINGS = {
            decode(""),
            decode("")
    };

    // Restores the XOR-masked string constants.
    private static String decode(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            // The key cycles with the index mod 5, so position 7 uses 39 (7 % 5 = 2) and position
            // 10 uses 81 again.
            switch (index % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
