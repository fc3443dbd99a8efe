package game;

import client.Container2;

/**
 * The window of a dispenser or dropper: its nine slots above the player's inventory and hotbar.
 */
public class DispenserContainer extends Container {
    private final Container2 dispenser;

    public DispenserContainer(PlayerInventory playerInventory, Container2 dispenser) {
        this.dispenser = dispenser;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // Dispenser slots 0-8 sit in a 3x3 grid of 18-pixel cells from (62, 17).
                this.addSlotToContainer(new Slot2(dispenser, col + row * 3, 62 + col * 18, 17 + row * 18));
            }
        }
        // The player's rows start at y 84, below the grid.
        addPlayerSlots(this, playerInventory, 84);
    }

    /**
     * Adds the player's three inventory rows starting at y, and the hotbar below them.
     */
    static void addPlayerSlots(Container container, PlayerInventory playerInventory, int y) {
        addPlayerSlots(container, playerInventory, 8, y);
    }

    /** The same with the rows starting at x. */
    static void addPlayerSlots(Container container, PlayerInventory playerInventory, int x, int y) {
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9-35 are the three main rows. The hotbar is indices 0-8.
                container.addSlotToContainer(new Slot2(playerInventory, col + row * 9 + 9, x + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // The hotbar sits 58 below y: the three rows take 54, leaving a 4-pixel gap.
            container.addSlotToContainer(new Slot2(playerInventory, col, x + col * 18, y + 58));
        }
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        return this.dispenser.canPlayerUse(player);
    }

    /**
     * Moves a stack between the dispenser and the player's inventory.
     */
    @Override
    public ItemStack transferStackInSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot == null || !slot.hasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        ItemStack before = stack.copy();
        // Container slots 0-8 are the dispenser and 9-44 the player's, which gives the merge
        // bounds, end exclusive.
        if (index < 9) {
            if (!this.mergeItemStack(stack, 9, 45, true)) {
                return null;
            }
        } else if (!this.mergeItemStack(stack, 0, 9, false)) {
            return null;
        }
        return finishTransfer(player, slot, stack, before);
    }

    /**
     * The end of a shift-click once the stack has been merged elsewhere: the slot is emptied when nothing is left
     * of it (else told of the change); null when nothing moved, else the slot is taken from and the stack as it was
     * comes back.
     */
    static ItemStack finishTransfer(Player2 player, Slot2 slot, ItemStack stack, ItemStack before) {
        // A stack merged away entirely leaves the slot empty rather than holding a zero-size
        // stack.
        if (stack.stackSize == 0) {
            slot.putStack((ItemStack) null);
        } else {
            slot.onSlotChanged();
        }
        // An unchanged size means nothing moved, so the slot is not taken from.
        if (stack.stackSize == before.stackSize) {
            return null;
        }
        slot.onTake(player, stack);
        return before;
    }
}
