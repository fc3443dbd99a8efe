package game;

import client.BlockFilterPlacer;
import client.Container2;
import client.ContainerListener2;

/**
 * The window of a brewing stand: three bottle slots (client/BlockFilterPlacer: one potion or bottle each) and the
 * ingredient slot above the player's inventory and hotbar. The stand's inventory decides what the ingredient slot
 * takes; its brewing progress (property 0) goes to the listeners when it changes.
 */
public class ContainerWrapper extends Container {
    private final Container2 stand;
    private int lastBrewTime;

    public ContainerWrapper(PlayerInventory playerInventory, Container2 stand) {
        this.stand = stand;
        this.addSlotToContainer(new BlockFilterPlacer(playerInventory.player, stand, 0, 56, 46));
        this.addSlotToContainer(new BlockFilterPlacer(playerInventory.player, stand, 1, 79, 53));
        this.addSlotToContainer(new BlockFilterPlacer(playerInventory.player, stand, 2, 102, 46));
        // Slot 3 is the ingredient slot, which takes whatever the stand accepts, up to 64 items.
        this.addSlotToContainer(new StandSlot(stand, 3, 79, 17, 64));
        // The player's 36 slots become indices 4 to 39, and the moves in transferStackInSlot rely
        // on that range.
        DispenserContainer.addPlayerSlots(this, playerInventory, 84);
    }

    @Override
    public void onCraftGuiOpened(ContainerListener2 listener) {
        super.onCraftGuiOpened(listener);
        listener.sendContainer(this, this.stand);
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();
        int brewTime = this.stand.getField(0);

        // Listeners hear property 0 only when it differs from the value seen on the previous call.
        if (brewTime != this.lastBrewTime) {
            for (int i = 0; i < this.crafters.size(); ++i) {
                ((ContainerListener2) this.crafters.get(i)).setProperty(this, 0, brewTime);
            }
        }

        this.lastBrewTime = brewTime;
    }

    @Override
    public void updateProgressBar(int id, int data) {
        this.stand.setField(id, data);
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        return this.stand.canPlayerUse(player);
    }

    /**
     * Moves a stack between the stand and the player's inventory.
     */
    @Override
    public ItemStack transferStackInSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot == null || !slot.hasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        ItemStack before = stack.copy();
        // A stand slot (0 to 3) empties into the player's slots 4 to 39, with the reverse flag
        // set.
        if (index < 4) {
            if (!this.mergeItemStack(stack, 4, 40, true)) {
                return null;
            }
        } else if (!this.mergeIntoStand(stack)) {
            return null;
        }
        // If everything moved, the slot is cleared; otherwise it is told that its stack shrank.
        if (stack.stackSize == 0) {
            slot.putStack((ItemStack) null);
        } else {
            slot.onSlotChanged();
        }
        // Returns the stack as it was before the move; null means nothing could move.
        return before;
    }

    /** Puts the stack into the first stand slot that takes it. */
    private boolean mergeIntoStand(ItemStack stack) {
        for (int i = 0; i < 4; ++i) {
            Slot2 slot = (Slot2) this.inventorySlots.get(i);
            // Bottle slots 0 to 2 only take into an empty slot, while ingredient slot 3 may also
            // top up the stack it already holds.
            if ((!slot.hasStack() || i == 3) && slot.isItemValid(stack) && this.mergeItemStack(stack, i, i + 1, false)) {
                return true;
            }
        }
        return false;
    }

    /** A slot of the stand: takes what the stand says it takes, at most `limit` items. */
    static class StandSlot extends Slot2 {
        private final int limit;

        StandSlot(Container2 inventory, int index, int x, int y, int limit) {
            super(inventory, index, x, y);
            this.limit = limit;
        }

        @Override
        public boolean isItemValid(ItemStack stack) {
            return this.container.isValid(this.index, stack);
        }

        @Override
        public int getSlotLimit() {
            return this.limit;
        }
    }
}
