/*
 * Builds the slot layout for a container screen and moves stacks between the container and the
 * player's inventory. The constructor opens the container for the player. It then adds the
 * container's slots first, followed by 27 main-inventory slots and 9 hotbar slots, so every index
 * below the container size is a container slot. transferSlot relies on that order to choose where
 * a stack goes. onClose runs the base close and then closes the container for the player.
 */
package client;

import game.Slot2;
import game.Player2;
import game.ItemStack;
import game.PlayerInventory;
import game.Container;

public class ContainerHopper extends Container {

	private final Container2 container;

    public ContainerHopper(PlayerInventory playerInventory, Container2 container, Player2 player) {
        this.container = container;
        container.open(player);

        // Vertical offset for the player inventory: the main rows start at y 51 and the hotbar
        // sits at y 109.
        int i = 51;
        
        for (int j = 0; j < container.getSize(); ++j)
        {
            addSlot(new Slot2(container, j, 44 + j * 18, 20));
        }

        for (int row = 0; row < 3; ++row)
        {
            for (int column = 0; column < 9; ++column)
            {
                // Maps the grid to inventory indices 9 to 35; for example, row 1, column 2 gives
                // index 2 + 9 + 9 = 20 at x 44, y 69.
                addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, row  * 18 + i));
            }
        }

        for (int l = 0; l < 9; ++l)
        {
            // The hotbar uses inventory indices 0 to 8.
            addSlot(new Slot2(playerInventory, l, 8 + l * 18, 58 + i));
        }
    }

    /**
     * Determines whether supplied player can use this container
     */
    @Override
    public boolean canInteractWith(Player2 playerIn)
    {
        return container.isUsableBy(playerIn);
    }

    /**
     * Moves the stack in the given slot between the hopper and the player's inventory.
     */
    @Override
    public ItemStack transferSlot(Player2 playerIn, int index)
    {
        ItemStack itemstack = null;
        Slot2 slot = (Slot2)slots.get(index);

        if (slot != null && slot.hasStack())
        {
            ItemStack itemstack1 = slot.getStack();
            itemstack = itemstack1.copy();

            if (index < container.getSize())
            {
                // A container slot merges into the player range, from the container size to the
                // end, with the true flag, while a player slot merges into the container range
                // with false.
                if (!mergeStack(itemstack1, container.getSize(), slots.size(), true))
                {
                    return null;
                }
            }
            else if (!mergeStack(itemstack1, 0, container.getSize(), false))
            {
                return null;
            }

            // A fully merged stack empties its slot; otherwise the slot is marked dirty for its
            // smaller count.
            if (itemstack1.stackSize == 0)
            {
                slot.setStack(null);
            }
            else
            {
                slot.markDirty();
            }
        }

        return itemstack;
    }

    /**
     * Also closes the hopper inventory for the player.
     */
    @Override
    public void onClose(Player2 playerIn)
    {
        super.onClose(playerIn);
        container.close(playerIn);
    }

}
