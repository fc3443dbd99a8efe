package client;

import game.ItemStack;
import game.Player2;

/**
 * A plain inventory of a number of slots with a title (vanilla's basic inventory; the horse's chest is one:
 * the client makes it when the server opens the horse's window).
 */
public class AnimalInventory implements Container2 {
    private final Component title;
    private final ItemStack[] stacks;

    public AnimalInventory(Component title, int slots) {
        this.title = title;
        this.stacks = new ItemStack[slots];
    }

    @Override
    public int getSize() {
        return this.stacks.length;
    }

    @Override
    public ItemStack getStack(int slot) {
        return slot >= 0 && slot < this.stacks.length ? this.stacks[slot] : null;
    }

    @Override
    public ItemStack removeStack(int slot, int amount) {
        ItemStack stack = this.stacks[slot];
        if (stack == null) {
            return null;
        }
        if (stack.stackSize <= amount) {
            this.stacks[slot] = null;
            this.markDirty();
            return stack;
        }
        ItemStack part = stack.splitStack(amount);
        if (stack.stackSize == 0) {
            this.stacks[slot] = null;
        }
        this.markDirty();
        return part;
    }

    @Override
    public ItemStack removeStack(int slot) {
        ItemStack stack = this.stacks[slot];
        this.stacks[slot] = null;
        return stack;
    }

    @Override
    public void setStack(int slot, ItemStack stack) {
        this.stacks[slot] = stack;
        if (stack != null && stack.stackSize > this.getMaxCount()) {
            stack.stackSize = this.getMaxCount();
        }
        this.markDirty();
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
        for (int i = 0; i < this.stacks.length; ++i) {
            this.stacks[i] = null;
        }
    }

    @Override
    public String getName() {
        return this.title.getUnformattedText();
    }

    @Override
    public boolean hasCustomName() {
        return true;
    }

    @Override
    public Component getDisplayName() {
        return this.title;
    }
}
