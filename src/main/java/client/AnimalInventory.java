package client;

import game.ItemStack;
import game.PlainInventory;

/**
 * A plain inventory of a number of slots with a title (vanilla's basic inventory; the horse's chest is one:
 * the client makes it when the server opens the horse's window).
 */
public class AnimalInventory extends PlainInventory {
    private final Component title;

    public AnimalInventory(Component title, int slots) {
        super(slots);
        this.title = title;
    }

    @Override
    public ItemStack getStack(int slot) {
        // Out-of-range slots read as empty instead of throwing.
        return slot >= 0 && slot < this.stacks.length ? this.stacks[slot] : null;
    }

    @Override
    public void setStack(int slot, ItemStack stack) {
        this.stacks[slot] = stack;
        // An oversized stack is cut down to the limit in place, so the caller's object changes
        // too.
        if (stack != null && stack.stackSize > this.getMaxCount()) {
            stack.stackSize = this.getMaxCount();
        }
        this.markDirty();
    }

    @Override
    public String getName() {
        return this.title.getUnformattedText();
    }

    @Override
    public boolean hasCustomName() {
        // Always true, so the title is shown as given.
        return true;
    }

    @Override
    public Component getDisplayName() {
        return this.title;
    }
}
