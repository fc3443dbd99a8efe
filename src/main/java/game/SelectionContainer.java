package game;

import client.Container2;
import client.ContainerListener2;
import mod.Items;

/**
 * The window of a beacon: its payment slot (one emerald, diamond, gold or iron ingot) above the player's inventory
 * and hotbar. The beacon's levels and chosen effects are its properties (0 levels, 1 primary, 2 secondary).
 */
public class SelectionContainer extends Container {
    private final Container2 beacon;
    private final Slot2 paymentSlot;

    public SelectionContainer(PlayerInventory playerInventory, Container2 beacon) {
        this.beacon = beacon;
        // The payment slot is added first, so it is index 0. The player slots follow as 1 to 27
        // (inventory) and 28 to 36 (hotbar), and the merge ranges below depend on that order.
        this.paymentSlot = this.addSlotToContainer(new PaymentSlot(beacon, 0, 136, 110));
        DispenserContainer.addPlayerSlots(this, playerInventory, 36, 137);
    }

    @Override
    public void onCraftGuiOpened(ContainerListener2 listener) {
        super.onCraftGuiOpened(listener);
        listener.sendContainer(this, this.beacon);
    }

    @Override
    public void updateProgressBar(int id, int data) {
        // Field ids are the beacon's: 0 levels, 1 primary, 2 secondary.
        this.beacon.setField(id, data);
    }

    public Container2 getBeacon() {
        return this.beacon;
    }

    /** = {@link #getBeacon()} (the server's beacon message sets its effects). */
    public Container2 getTileInventory() {
        return this.getBeacon();
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        return this.beacon.canPlayerUse(player);
    }

    /**
     * Moves a stack between the payment slot and the player's inventory (and between inventory and hotbar).
     */
    @Override
    public ItemStack transferStackInSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot == null || !slot.hasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        // The copy from before the move lets finishTransfer tell what changed.
        ItemStack before = stack.copy();
        if (index == 0) {
            // From the payment slot to any player slot, filling from the end first.
            if (!this.mergeItemStack(stack, 1, 37, true)) {
                return null;
            }
        } else if (!this.paymentSlot.hasStack() && this.paymentSlot.isItemValid(stack) && stack.stackSize == 1) {
            if (!this.mergeItemStack(stack, 0, 1, false)) {
                return null;
            }
        } else if (index < 28) {
            // Inventory (1 to 27) to hotbar.
            if (!this.mergeItemStack(stack, 28, 37, false)) {
                return null;
            }
        } else if (!this.mergeItemStack(stack, 1, 28, false)) {
            return null;
        }
        return DispenserContainer.finishTransfer(player, slot, stack, before);
    }

    /** The payment slot: one emerald, diamond, gold or iron ingot. */
    static class PaymentSlot extends Slot2 {
        PaymentSlot(Container2 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean isItemValid(ItemStack stack) {
            if (stack == null) {
                return false;
            }
            Item4 item = stack.getItem();
            return item == Items.emerald || item == Items.diamond || item == Items.goldIngot || item == Items.ironIngot;
        }

        @Override
        public int getSlotLimit() {
            // Whatever the stack's own limit, the slot holds one.
            return 1;
        }
    }
}
