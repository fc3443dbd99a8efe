/*
 * Defines a slotted item container plus a second set of method names for the same operations.
 * Implementers supply only the abstract members, and each default method forwards to exactly one
 * call. Changing an abstract member therefore changes every alias that reaches it. Several names
 * share one target: size and getSizeInventory reach getSize, open and openInventory reach onOpen,
 * and close and closeInventory reach onClose.
 */
package client;

import game.Player2;
import game.ItemStack;

public interface Container2 extends ContainerBase {
	int getSize();

	ItemStack getStack(int slot);

	ItemStack removeStack(int slot, int amount);

	ItemStack removeStack(int slot);

	void setStack(int slot, ItemStack stack);

	int getMaxCount();

	void markDirty();

	boolean canPlayerUse(Player2 player);

	void onOpen(Player2 player);

	void onClose(Player2 player);

	boolean isValid(int slot, ItemStack itemstack);

	int getMaxCountFor(int i);

	void setProperty(int id, int value);

	int getPropertyCount();

	void clear();

	/* The same members under the other names callers use. */

	default int getSizeInventory() {
		return this.getSize();
	}

	default ItemStack getStackInSlot(int slot) {
		return this.getStack(slot);
	}

	/**
	 * Returns whatever removeStack(slot, amount) returns; no bounds or count check happens in this
	 * layer.
	 */
	default ItemStack decrStackSize(int slot, int amount) {
		return this.removeStack(slot, amount);
	}

	default ItemStack removeStackFromSlot(int slot) {
		return this.removeStack(slot);
	}

	default void setInventorySlotContents(int slot, ItemStack stack) {
		this.setStack(slot, stack);
	}

	default int getInventoryStackLimit() {
		return this.getMaxCount();
	}

	default boolean isUseableByPlayer(Player2 player) {
		return this.canPlayerUse(player);
	}

	default boolean isUsableBy(Player2 player) {
		return this.canPlayerUse(player);
	}

	default void openInventory(Player2 player) {
		this.onOpen(player);
	}

	default void open(Player2 player) {
		this.onOpen(player);
	}

	default void closeInventory(Player2 player) {
		this.onClose(player);
	}

	default void close(Player2 player) {
		this.onClose(player);
	}

	default boolean isItemValidForSlot(int slot, ItemStack stack) {
		return this.isValid(slot, stack);
	}

	/** = {@link #getField(int)} (the progress screens' name). */
	default int getProgress(int id) {
		// Two forwarding steps: getProgress calls getField, which returns getMaxCountFor(id), not
		// the value stored through setField.
		return this.getField(id);
	}

	default int getField(int id) {
		return this.getMaxCountFor(id);
	}

	default void setField(int id, int value) {
		this.setProperty(id, value);
	}

	default int getFieldCount() {
		return this.getPropertyCount();
	}

	default int size() {
		return this.getSize();
	}

	default ItemStack get(int slot) {
		return this.getStack(slot);
	}

	default void setSlot(int slot, ItemStack stack) {
		this.setStack(slot, stack);
	}

	default Component getTitle() {
		// getDisplayName is not declared in this interface, so it must come from ContainerBase or
		// a parent of it.
		return this.getDisplayName();
	}
}
