/*
 * Backs a scrollable item grid: five rows of nine display slots from the shared GuiHolder.slots,
 * plus the player's hotbar, with the full list in items. scroll copies the window a position maps
 * to into GuiHolder.slots; the constructor's call runs on the empty list and clears all 45 display
 * slots.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;
import game.Slot2;
import game.Player2;
import game.ItemStack;
import game.PlayerInventory;
import game.Container;

class ScrollableInventory extends Container {
	public List items = Lists.newArrayList();

	public ScrollableInventory(Player2 player) {
		int flag = Config.FLAG;
		PlayerInventory inventory = player.inventory;

		// 5 rows of 9 slots backed by the shared display inventory
		for (int row = 0; flag != 0 || row < 5; ++row) {
			for (int column = 0; column < 9; ++column) {
				// Display index runs 0 to 44 in reading order; x = 9 + 18 per column, y = 18 + 18
				// per row.
				this.addSlot(new Slot2(GuiHolder.slots, row * 9 + column, 9 + column * 18, 18 + row * 18));
			}
		}

		// The player's hotbar below the grid
		for (int column = 0; column < 9; ++column) {
			this.addSlot(new Slot2(inventory, column, 9 + column * 18, 112));
		}

		this.scroll(0.0F);
	}

	@Override
	public boolean canInteract(Player2 player) {
		return true;
	}

	public void scroll(float position) {
		int flag = Config.FLAG;
		// Extra rows beyond the visible five, scaled by position and rounded. Example: 60 items
		// give 7 rows, 2 extra; position 0.5 gives 1.5, cast to 1.
		int rowOffset = (int) (position * ((this.items.size() + 8) / 9 - 5) + 0.5);
		int startRow = rowOffset;
		if (flag == 0) {
			// With 45 items or fewer the factor is negative, e.g. 10 items at 1.0 gives -2,
			// clamped here to 0.
			if (startRow < 0) {
				rowOffset = 0;
			}

			startRow = 0;
		}

		// Fill the visible 5x9 grid with the items starting at the scrolled row
		int row = startRow;
		do {
			for (int column = 0; column < 9; ++column) {
				int itemIndex = column + (row + rowOffset) * 9;
				if (flag == 0 && itemIndex < 0) {
					GuiHolder.slots.setSlot(column + row * 9, null);
				} else if (itemIndex < this.items.size()) {
					GuiHolder.slots.setSlot(column + row * 9, (ItemStack) this.items.get(itemIndex));
					if (flag != 0) {
						GuiHolder.slots.setSlot(column + row * 9, null);
					}
				} else {
					// Emptied so stacks from an earlier scroll do not remain.
					GuiHolder.slots.setSlot(column + row * 9, null);
				}
			}

			++row;
		} while (row < 5);
	}

	public boolean canScroll() {
		int size = this.items.size();
		if (Config.FLAG == 0) {
			if (size > 45) {
				return true;
			}

			size = 0;
		}

		return (size & 1) != 0;
	}

	@Override
	protected void handleClick(int slotId, int button, boolean shift, Player2 player) {
	}

	@Override
	public ItemStack transferStackInSlot(Player2 player, int index) {
		int flag = Config.FLAG;
		int limit = this.slots.size() - 9;
		if (flag == 0) {
			// Indices below the last nine are grid slots, so shift-clicking them does nothing.
			if (index < limit) {
				return null;
			}

			limit = this.slots.size();
		}

		// Shift-clicking a hotbar slot clears it
		if (index < limit) {
			Slot2 slot = (Slot2) this.slots.get(index);
			if (flag == 0) {
				if (slot == null) {
					return null;
				}
			}

			if (flag == 0) {
				if (!slot.hasItem()) {
					return null;
				}
			}

			slot.putStack(null);
		}

		return null;
	}

	@Override
	public boolean isItemValid(ItemStack stack, Slot2 slot) {
		int value = slot.index;
		if (Config.FLAG == 0) {
			if (value > 90) {
				return true;
			}

			value = 0;
		}

		return (value & 1) != 0;
	}

	@Override
	public boolean isSlotEnabled(Slot2 slot) {
		int flag = Config.FLAG;
		boolean enabled = slot.inventory instanceof PlayerInventory;
		if (flag == 0) {
			if (!enabled) {
				if (slot.index <= 90) {
					return false;
				}

				if (slot.x > 162) {
					return false;
				}
			}

			enabled = true;
		}

		return enabled;
	}
}
