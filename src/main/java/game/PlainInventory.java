package game;

import client.ChatComponentText;
import client.Component;
import client.CompoundTag;
import client.Container2;
import client.NbtList;

/**
 * A plain group of stacks with no name of its own and no properties: stacks are taken and put one slot at a time,
 * and every take or put calls {@link #onStacksChanged()} (markDirty() unless a subclass says otherwise). The windows'
 * own slots (the enchanting table's, the anvil's, the trade's, a crafting grid) and the client's titled inventories
 * are built on it.
 */
public class PlainInventory implements Container2 {
    /**
     * Null marks an empty slot; the size is fixed at construction.
     */
    protected final ItemStack[] stacks;

    public PlainInventory(int size) {
        this.stacks = new ItemStack[size];
    }

    /**
     * Takes up to amount items out of a slot of the array: the whole stack when it holds no more, else a part split
     * off it. Null when the slot is empty.
     */
    static ItemStack takeFrom(ItemStack[] stacks, int slot, int amount) {
        ItemStack stack = stacks[slot];
        if (stack == null) {
            return null;
        }
        // When amount covers the stack, the same stack object is returned. Example: 10 items and
        // amount 16 give all 10 and empty the slot; amount 4 splits off 4 and leaves 6.
        if (stack.stackSize <= amount) {
            stacks[slot] = null;
            return stack;
        }
        return stack.splitStack(amount);
    }

    /** The filled slots of the array as a list of stacks, each tagged with its slot (as chests and the ender chest save them). */
    static NbtList saveStacks(ItemStack[] stacks) {
        NbtList list = new NbtList();
        for (int i = 0; i < stacks.length; ++i) {
            if (stacks[i] != null) {
                CompoundTag tag = new CompoundTag();
                // Kept as a signed byte: slot 200 is saved as -56 and comes back through & 255 in
                // loadStacks, so up to 256 slots survive.
                tag.putByte("Slot", (byte) i);
                stacks[i].writeToNBT(tag);
                list.add(tag);
            }
        }
        return list;
    }

    /** Puts each stack of a list saved by saveStacks into its slot of the array; a slot past the array's end is skipped. */
    static void loadStacks(NbtList list, ItemStack[] stacks) {
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag tag = list.getCompound(i);
            // & 255 undoes the sign: a saved -56 is slot 200.
            int slot = tag.getByte("Slot") & 255;
            if (slot < stacks.length) {
                stacks[slot] = ItemStack.loadItemStackFromNBT(tag);
            }
        }
    }

    /** Takes the stacks out of the first count slots and gives them back to the player (as the player drops items). */
    void giveBack(Player2 player, int count) {
        for (int i = 0; i < count; ++i) {
            // removeStack(int) empties the slot without calling onStacksChanged.
            ItemStack stack = this.removeStack(i);
            if (stack != null) {
                player.dropPlayerItemWithRandomChoice(stack, false);
            }
        }
    }

    /** What a take or put sets off. */
    protected void onStacksChanged() {
        this.markDirty();
    }

    @Override
    public int getSize() {
        return this.stacks.length;
    }

    @Override
    public ItemStack getStack(int slot) {
        return this.stacks[slot];
    }

    @Override
    public ItemStack removeStack(int slot, int amount) {
        ItemStack taken = takeFrom(this.stacks, slot, amount);
        if (taken != null) {
            this.onStacksChanged();
        }
        return taken;
    }

    @Override
    public ItemStack removeStack(int slot) {
        // Unlike removeStack(slot, amount) and setStack, this does not call onStacksChanged.
        ItemStack stack = this.stacks[slot];
        this.stacks[slot] = null;
        return stack;
    }

    @Override
    public void setStack(int slot, ItemStack stack) {
        this.stacks[slot] = stack;
        // Called even when the stack put in is null.
        this.onStacksChanged();
    }

    @Override
    public int getMaxCount() {
        return 64;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean canPlayerUse(Player2 player) {
        return true;
    }

    @Override
    public void onOpen(Player2 player) {
    }

    @Override
    public void onClose(Player2 player) {
    }

    @Override
    public boolean isValid(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public int getMaxCountFor(int id) {
        return 0;
    }

    @Override
    public void setProperty(int id, int value) {
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void clear() {
        // Empties every slot without calling onStacksChanged.
        for (int i = 0; i < this.stacks.length; ++i) {
            this.stacks[i] = null;
        }
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public Component getDisplayName() {
        return new ChatComponentText(this.getName());
    }
}
