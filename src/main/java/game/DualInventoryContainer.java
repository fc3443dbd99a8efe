/*
 * Lays out the slots of a chest window and moves stacks between the chest and the player's
 * inventory. The constructor calls chest.onOpen and onContainerClosed calls chest.onClose.
 */
package game;

import client.Container2;

/**
 * The window of a chest (one or two chests joined): its rows of nine slots above the player's inventory and hotbar.
 */
public class DualInventoryContainer extends Container {
    private final Container2 chest;
    private final int rows;

    public DualInventoryContainer(Container2 playerInventory, Container2 chest, Player2 player) {
        this.chest = chest;
        // Rows are the chest size divided by nine, truncated: 27 slots give 3 rows, 54 give 6.
        this.rows = chest.getSize() / 9;
        chest.onOpen(player);
        // Shifts the player's grid with the chest height: 3 rows give -18, putting its top row at
        // 103 - 18 = 85; 6 rows give +36.
        int offset = (this.rows - 4) * 18;

        for (int row = 0; row < this.rows; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Slot indices 0 to rows * 9 - 1 are the chest, the split transferStackInSlot
                // relies on.
                this.addSlotToContainer(new Slot2(chest, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9 to 35 are the three main rows; the hotbar, indices 0 to 8,
                // is added last, 58 pixels below the top row.
                this.addSlotToContainer(new Slot2(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + offset));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.addSlotToContainer(new Slot2(playerInventory, col, 8 + col * 18, 161 + offset));
        }
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        return this.chest.canPlayerUse(player);
    }

    /**
     * Moves a stack between the chest and the player's inventory.
     */
    @Override
    public ItemStack transferStackInSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot == null || !slot.hasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        // This copy, taken before merging, is what gets returned; null means nothing moved.
        ItemStack before = stack.copy();
        int chestSlots = this.rows * 9;
        if (index < chestSlots) {
            if (!this.mergeItemStack(stack, chestSlots, this.inventorySlots.size(), true)) {
                return null;
            }
        } else if (!this.mergeItemStack(stack, 0, chestSlots, false)) {
            return null;
        }
        // A fully merged stack empties the slot; a partly merged one stays and the slot is told it
        // changed.
        if (stack.stackSize == 0) {
            slot.putStack((ItemStack) null);
        } else {
            slot.onSlotChanged();
        }
        return before;
    }

    @Override
    public void onContainerClosed(Player2 player) {
        super.onContainerClosed(player);
        this.chest.onClose(player);
    }

    /** The chest's inventory. */
    public Container2 getChest() {
        return this.chest;
    }
}
