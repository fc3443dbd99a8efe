package game;

import client.ItemStackRef;

/**
 * A wrapper for a slot and its item stack.
 *
 */
public class SlotItemHolder {

    private int slot;
    private ItemStackRef stack;

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public ItemStackRef getStack() {
        return stack;
    }

    public void setStack(ItemStackRef stack) {
        this.stack = stack;
    }

}
