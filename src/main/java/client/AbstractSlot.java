package client;

import game.ItemStack;

/** A plain row of slots (a villager's pockets). */
public class AbstractSlot {
	private final ItemStack[] stacks;

	public AbstractSlot(int size) {
		this.stacks = new ItemStack[size];
	}

	public int getSize() {
		return this.stacks.length;
	}

	public ItemStack getStack(int slot) {
		// A slot outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException.
		return this.stacks[slot];
	}

	public void setStack(int slot, ItemStack stack) {
		this.stacks[slot] = stack;
	}

	/** Puts the stack into the slots, onto stacks of the same item first; returns what did not fit, or null. */
	public ItemStack addItem(ItemStack stack) {
		ItemStack left = stack.copy();
		for (int i = 0; i < this.stacks.length; ++i) {
			ItemStack slot = this.stacks[i];
			if (slot == null) {
				// The first empty slot takes the whole remainder and ends the loop, so matching
				// stacks after it are not topped up.
				this.stacks[i] = left;
				return null;
			}
			if (ItemStack.areItemsEqual(slot, left) && slot.stackSize < slot.getMaxStackSize()) {
				// For example, with a maximum of 64, a slot holding 60 and 10 being added, 4 move
				// and 6 carry on.
				int moved = Math.min(left.stackSize, slot.getMaxStackSize() - slot.stackSize);
				slot.stackSize += moved;
				left.stackSize -= moved;
				if (left.stackSize <= 0) {
					return null;
				}
			}
		}
		// When nothing moved, the caller gets its own stack object back.
		return left.stackSize == stack.stackSize ? stack : left;
	}
}
