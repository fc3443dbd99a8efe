package game;

import client.Component;
import client.Container2;
import client.TradePartner;

/**
 * The window of a trade: two payment slots and the slot of what the chosen offer sells, above the player's
 * inventory and hotbar. The payment is matched against the partner's offers (the chosen one first); taking the
 * sold stack takes the payment and counts one use of the offer.
 */
public class MerchantContainer extends Container {
    private final TradePartner merchant;
    private final TradeSlots trade;
    private final Player2 player;

    public MerchantContainer(PlayerInventory playerInventory, TradePartner merchant, World world) {
        this.merchant = merchant;
        this.player = playerInventory.player;
        this.trade = new TradeSlots(this);
        this.addSlotToContainer(new Slot2(this.trade, 0, 36, 53));
        this.addSlotToContainer(new Slot2(this.trade, 1, 62, 53));
        this.addSlotToContainer(new SoldSlot(this, 2, 120, 53));
        DispenserContainer.addPlayerSlots(this, playerInventory, 84);
    }

    /** The partner's offers to this player, or null. */
    OfferList getOffers() {
        return this.merchant.getRecipes(this.player);
    }

    public int getOfferCount() {
        OfferList offers = this.getOffers();
        return offers == null ? 0 : offers.size();
    }

    /** Chooses the offer the payment is matched against first. */
    public void setCurrentRecipeIndex(int index) {
        this.trade.currentIndex = index;
        this.trade.updateOffer();
    }

    /** = {@link #setCurrentRecipeIndex(int)} (the server's trade-selection message). */
    public void setSelection(int index) {
        this.setCurrentRecipeIndex(index);
    }

    public TradePartner getMerchant() {
        return this.merchant;
    }

    @Override
    public void onCraftMatrixChanged(Container2 inventory) {
        this.trade.updateOffer();
        super.onCraftMatrixChanged(inventory);
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        return this.merchant.getCustomer() == player;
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

    /** Ends the trade: the partner is free again and the payment left in the slots goes back to the player. */
    @Override
    public void onContainerClosed(Player2 player) {
        super.onContainerClosed(player);
        this.merchant.setCustomer((Player2) null);

        this.trade.giveBack(player, 2);
    }

    /** The sold stack's slot: nothing can be put in; taking from it pays for the offer. */
    static class SoldSlot extends Slot2 {
        private final MerchantContainer window;

        SoldSlot(MerchantContainer window, int index, int x, int y) {
            super(window.trade, index, x, y);
            this.window = window;
        }

        @Override
        public boolean isItemValid(ItemStack stack) {
            return false;
        }

        @Override
        public void onTake(Player2 player, ItemStack stack) {
            LootDrop offer = this.window.trade.offer;

            if (offer != null) {
                TradeSlots trade = this.window.trade;
                ItemStack first = trade.getStack(0);
                ItemStack second = trade.getStack(1);

                if (first == null || !ItemStack.areItemsEqual(first, offer.getItemToBuy())) {
                    ItemStack swap = first;
                    first = second;
                    second = swap;
                }

                pay(first, offer.getItemToBuy());
                if (offer.hasSecondItemToBuy()) {
                    pay(second, offer.getSecondItemToBuy());
                }

                trade.setStack(0, first != null && first.stackSize > 0 ? first : null);
                trade.setStack(1, second != null && second.stackSize > 0 ? second : null);
                this.window.merchant.useRecipe(offer);
            }

            super.onTake(player, stack);
        }

        private static void pay(ItemStack payment, ItemStack price) {
            if (payment != null && price != null) {
                payment.stackSize -= price.stackSize;
            }
        }
    }

    /** The three slots of the trade: two payment stacks and the sold stack of the offer they match. */
    static class TradeSlots extends PlainInventory {
        private final MerchantContainer window;
        int currentIndex;
        LootDrop offer;

        TradeSlots(MerchantContainer window) {
            super(3);
            this.window = window;
        }

        /** Matches the payment against the offers and shows what the matching one sells. */
        void updateOffer() {
            this.offer = null;
            ItemStack first = this.stacks[0];
            ItemStack second = this.stacks[1];

            if (first == null) {
                first = second;
                second = null;
            }

            OfferList offers = this.window.getOffers();

            if (first != null && offers != null) {
                LootDrop found = offers.find(first, second, this.currentIndex);

                if (found == null && second != null) {
                    found = offers.find(second, first, this.currentIndex);
                }

                if (found != null && !found.isDisabled()) {
                    this.offer = found;
                }
            }

            this.stacks[2] = this.offer == null ? null : this.offer.getItemToSell().copy();
        }

        /** The sold stack goes whole, and taking or putting it leaves the offer as it is. */
        @Override
        public ItemStack removeStack(int slot, int amount) {
            return slot == 2 ? this.removeStack(slot) : super.removeStack(slot, amount);
        }

        @Override
        public void setStack(int slot, ItemStack stack) {
            if (slot == 2) {
                this.stacks[slot] = stack;
            } else {
                super.setStack(slot, stack);
            }
        }

        @Override
        public void markDirty() {
            this.updateOffer();
        }

        @Override
        public boolean canPlayerUse(Player2 player) {
            return this.window.merchant.getCustomer() == player;
        }

        @Override
        public boolean isValid(int slot, ItemStack stack) {
            return slot != 2;
        }

        @Override
        public Component getDisplayName() {
            return this.window.merchant.getDisplayName();
        }
    }
}
