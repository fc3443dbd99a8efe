package game;

import client.Container2;

/**
 * The window of a ridden animal's inventory: its saddle and armour slots, the slots of the chest it carries (five
 * to a row, when it has more than the two), then the player's inventory and hotbar. The animal's inventory decides
 * what each of its slots takes.
 */
public class RideableContainer extends Container {
    private final Container2 animalInventory;
    private final Sentry animal;

    public RideableContainer(PlayerInventory playerInventory, Container2 animalInventory, Sentry animal, Player2 player) {
        this.animalInventory = animalInventory;
        this.animal = animal;
        // It is opened here and closed in onContainerClosed, so the two calls always pair.
        animalInventory.onOpen(player);
        this.addSlotToContainer(new core.OwnedFilter(this, animalInventory, 0, 8, 18));
        this.addSlotToContainer(new AnimalSlot(animalInventory, 1, 8, 36));
        // After the first two slots the chest fills rows of five. A size of 17 gives (17 - 2) / 5
        // = 3 rows. A size of 2 or less gives none.
        int chestRows = Math.max(0, animalInventory.getSize() - 2) / 5;

        for (int row = 0; row < chestRows; ++row) {
            for (int col = 0; col < 5; ++col) {
                this.addSlotToContainer(new AnimalSlot(animalInventory, 2 + col + row * 5, 80 + col * 18, 18 + row * 18));
            }
        }

        DispenserContainer.addPlayerSlots(this, playerInventory, 84);
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        return this.animalInventory.canPlayerUse(player);
    }

    /**
     * Moves a stack between the animal's slots and the player's inventory.
     */
    @Override
    public ItemStack transferStackInSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot == null || !slot.hasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        ItemStack before = stack.copy();
        // The last 36 slots are always the player's, so everything before them belongs to the
        // animal.
        int animalSlots = this.inventorySlots.size() - 36;
        if (index < animalSlots) {
            // Animal stacks go to the player's slots, filled from the end.
            if (!this.mergeItemStack(stack, animalSlots, this.inventorySlots.size(), true)) {
                return null;
            }
        } else if (!this.mergeAnimalSlots(stack, animalSlots)) {
            return null;
        }
        // A stack fully moved leaves its slot emptied, not holding a zero-size stack.
        if (stack.stackSize == 0) {
            slot.putStack((ItemStack) null);
        } else {
            slot.onSlotChanged();
        }
        // The stack as it was before the move is returned.
        return before;
    }

    /** Puts the stack into the first animal slot that takes it. */
    private boolean mergeAnimalSlots(ItemStack stack, int animalSlots) {
        // Each slot is tested with isItemValid first, so the stack only lands where the animal's
        // inventory takes it.
        for (int i = 0; i < animalSlots; ++i) {
            Slot2 slot = (Slot2) this.inventorySlots.get(i);
            if (slot.isItemValid(stack) && this.mergeItemStack(stack, i, i + 1, false)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onContainerClosed(Player2 player) {
        super.onContainerClosed(player);
        this.animalInventory.onClose(player);
    }

    /** The animal the window belongs to. */
    public Sentry getAnimal() {
        return this.animal;
    }

    /** A slot of the animal's inventory: takes what that inventory says it takes. */
    static class AnimalSlot extends Slot2 {
        AnimalSlot(Container2 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean isItemValid(ItemStack stack) {
            return this.container.isValid(this.index, stack);
        }
    }
}
