package game;

import client.ItemStackRef;

/**
 * A wrapper for a slot and its item stack; in the statistics, a statistic's count (the slot) and its progress
 * (the stack), under the names the statistics use.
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

    public int getCount() {
        return this.slot;
    }

    public void setCount(int count) {
        this.slot = count;
    }

    public int getValue() {
        return this.slot;
    }

    public void setValue(int value) {
        this.slot = value;
    }

    public ItemStackRef getProgress() {
        return this.stack;
    }

    public void setProgress(ItemStackRef progress) {
        this.stack = progress;
    }

}
