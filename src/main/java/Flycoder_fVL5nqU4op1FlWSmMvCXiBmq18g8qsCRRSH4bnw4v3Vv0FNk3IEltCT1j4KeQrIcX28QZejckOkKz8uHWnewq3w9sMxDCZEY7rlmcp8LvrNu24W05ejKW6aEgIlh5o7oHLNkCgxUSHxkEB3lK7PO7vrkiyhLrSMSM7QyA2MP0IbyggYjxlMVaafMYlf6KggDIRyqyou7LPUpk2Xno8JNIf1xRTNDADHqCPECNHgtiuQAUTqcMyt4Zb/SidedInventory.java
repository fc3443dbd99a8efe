/*
 * An inventory that limits access by side: which slots can be reached from a face, and whether an
 * item may go into or out of a slot. The three default methods pass their arguments unchanged to
 * the abstract ones. An implementer therefore writes only getSlotsForFace, canInsertItem and
 * canExtractItem, and callers may use either set of names.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.Container2;
import game.ItemStack;
import game.Direction3;

public interface SidedInventory
extends
Container2 {

	public int[] getSlotsForFace(Direction3 side);

	public boolean canInsertItem(int side, ItemStack item, Direction3 mode);

	public boolean canExtractItem(int side, ItemStack item, Direction3 mode);

	/** = {@link #getSlotsForFace(Direction3)} (the hopper's name). */
	default int[] getAvailableSlots(Direction3 side) {
		return this.getSlotsForFace(side);
	}

	/** = {@link #canInsertItem(int, ItemStack, Direction3)}. */
	default boolean canInsert(int slot, ItemStack item, Direction3 side) {
		return this.canInsertItem(slot, item, side);
	}

	/** = {@link #canExtractItem(int, ItemStack, Direction3)}. */
	default boolean canExtract(int slot, ItemStack item, Direction3 side) {
		return this.canExtractItem(slot, item, side);
	}
}
