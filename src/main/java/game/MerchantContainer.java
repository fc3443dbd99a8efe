package game;

import client.Container2;
import client.CraftingHandler;
import client.CraftingResultSlot;

/**
 * The window of a trade: two payment slots and the slot of what the chosen offer sells, above the player's
 * inventory and hotbar. The trade's slots (a CraftingResultContainer) match the payment against the merchant's
 * offers (the chosen one first); taking the sold stack (a CraftingResultSlot) takes the payment and counts one use
 * of the offer.
 */
public class MerchantContainer extends Container {
    private final CraftingHandler merchant;
    private final CraftingResultContainer trade;
    private final Player2 player;
    private final World world;

    public MerchantContainer(PlayerInventory playerInventory, CraftingHandler merchant, World world) {
        this.merchant = merchant;
        this.player = playerInventory.player;
        this.world = world;
        this.trade = new CraftingResultContainer(this.player, merchant);
        this.addSlotToContainer(new Slot2(this.trade, 0, 36, 53));
        this.addSlotToContainer(new Slot2(this.trade, 1, 62, 53));
        this.addSlotToContainer(new CraftingResultSlot(this.player, merchant, this.trade, 2, 120, 53));
        // Slots 3 to 29 are the inventory and slots 30 to 38 the hotbar, the ranges
        // transferStackInSlot relies on.
        DispenserContainer.addPlayerSlots(this, playerInventory, 84);
    }

    public int getOfferCount() {
        OfferList offers = this.merchant.findChunk(this.player);
        // A merchant without an offer list counts as having no offers.
        return offers == null ? 0 : offers.size();
    }

    /** Chooses the offer the payment is matched against first. */
    public void setCurrentRecipeIndex(int index) {
        this.trade.setSeed(index);
    }

    /** = {@link #setCurrentRecipeIndex(int)} (the server's trade-selection message). */
    public void setSelection(int index) {
        this.setCurrentRecipeIndex(index);
    }

    @Override
    public void onCraftMatrixChanged(Container2 inventory) {
        this.trade.updateRecipeOutput();
        super.onCraftMatrixChanged(inventory);
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        // Only the player the merchant is trading with may use the window.
        return this.merchant.getPlayer() == player;
    }

    /**
     * Moves a stack: the sold stack and the payment go to the player's inventory, inventory stacks go to the
     * hotbar and back.
     */
    @Override
    public ItemStack transferStackInSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot == null || !slot.hasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        ItemStack before = stack.copy();
        if (index < 3) {
            // Slots 0 to 2 go into 3 to 38 filling from the end, so the hotbar is tried first.
            if (!this.mergeItemStack(stack, 3, 39, true)) {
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

    /**
     * Ends the trade: the merchant is free again and (on the server, as the repair window does) the payment left
     * in the slots goes back to the player.
     */
    @Override
    public void onContainerClosed(Player2 player) {
        super.onContainerClosed(player);
        // Frees the merchant so another player can trade.
        this.merchant.setPlayer((Player2) null);

        if (!this.world.isRemote) {
            // Only the two payment slots are handed back; slot 2, the sold stack, is not.
            for (int i = 0; i < 2; ++i) {
                ItemStack stack = this.trade.removeStack(i);
                if (stack != null) {
                    player.dropPlayerItemWithRandomChoice(stack, false);
                }
            }
        }
    }
}
