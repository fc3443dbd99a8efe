package game;

import client.Container2;
import client.ContainerListener2;
import client.SmeltingRecipes;

/**
 * The window of a furnace: the input, fuel and result slots above the player's inventory, and the furnace's progress
 * values (burn and cook times) sent to the watching players.
 */
public class FurnaceContainer extends Container {
    private final Container2 furnace;
    private final int[] lastValues;

    public FurnaceContainer(PlayerInventory playerInventory, Container2 furnace) {
        this.furnace = furnace;
        // One remembered value per furnace property, so only changes are sent.
        this.lastValues = new int[furnace.getPropertyCount()];
        // Slots 0 input, 1 fuel, 2 result; the player's slots take 3 to 38, with 30 to 38 the
        // hotbar. The index ranges in transferStackInSlot rely on this order.
        this.addSlotToContainer(new Slot2(furnace, 0, 56, 17));
        this.addSlotToContainer(new Slot2(furnace, 1, 56, 53));
        this.addSlotToContainer(new GrowthTile(playerInventory.player, furnace, 2, 116, 35));
        DispenserContainer.addPlayerSlots(this, playerInventory, 84);
    }

    @Override
    public void onCraftGuiOpened(ContainerListener2 listener) {
        super.onCraftGuiOpened(listener);
        // A new watcher gets every current value at once instead of waiting for a change.
        listener.sendContainer(this, this.furnace);
    }

    /**
     * Sends the changed slots, then each progress value that changed.
     */
    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();
        for (int id = 0; id < this.lastValues.length; ++id) {
            int value = this.furnace.getMaxCountFor(id);
            if (value != this.lastValues[id]) {
                for (int i = 0; i < this.crafters.size(); ++i) {
                    ((ContainerListener2) this.crafters.get(i)).setProperty(this, id, value);
                }
                // Remembered only after every watcher has been sent it.
                this.lastValues[id] = value;
            }
        }
    }

    @Override
    public void updateProgressBar(int id, int data) {
        this.furnace.setProperty(id, data);
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        return this.furnace.canPlayerUse(player);
    }

    /**
     * Moves a stack: out of the furnace into the inventory; from the inventory into the input slot when it can be
     * smelted, into the fuel slot when it burns, else between the inventory and the hotbar.
     */
    @Override
    public ItemStack transferStackInSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot == null || !slot.hasStack()) {
            // Null means nothing was moved.
            return null;
        }
        ItemStack stack = slot.getStack();
        ItemStack before = stack.copy();
        if (index < 3) {
            // Filling in reverse puts items from the furnace into the hotbar end first.
            if (!this.mergeItemStack(stack, 3, 39, true)) {
                return null;
            }
            // Receives the stack before and after the move.
            slot.onSwap(stack, before);
        } else if (SmeltingRecipes.getInstance().getSmeltingResult(stack) != null) {
            if (!this.mergeItemStack(stack, 0, 1, false)) {
                return null;
            }
        } else if (EntityTypeP1.isFuel(stack)) {
            if (!this.mergeItemStack(stack, 1, 2, false)) {
                return null;
            }
        } else if (index < 30) {
            if (!this.mergeItemStack(stack, 30, 39, false)) {
                return null;
            }
        } else if (!this.mergeItemStack(stack, 3, 30, false)) {
            return null;
        }
        return DispenserContainer.finishTransfer(player, slot, stack, before);
    }
}
