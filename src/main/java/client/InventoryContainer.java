/*
 * Builds a container model with a 3x3 grid from one inventory above the player's three main rows
 * and hotbar, and moves a slot's stack across to the other region. When Config.flag is 0, the
 * constructor adds slots in a fixed order, so indices 0-8 are the grid and 9-44 are the player's
 * slots. moveStackFromSlot relies on that split to choose the direction of a merge. canUse defers
 * to the grid's inventory, which the constructor keeps in the container field.
 */
package client;

import game.Slot2;
import game.Player2;
import game.ItemStack;
import game.Container;

public class InventoryContainer extends Container
{
    /**
     * The grid's inventory, kept only so canUse can ask it whether the player may still use this
     * container.
     */
    private Container2 container;

    public InventoryContainer(Container2 inventory, Container2 container)
    {
        super();
        int flag = Config.flag;
        this.container = container;

        // 3x3 container grid first, then the three player inventory rows, then the hotbar
        int gridRow = 0;
        // A check flag of 1 means the loop bound is tested before the next pass; with Config.flag
        // 0 every loop starts by testing.
        int checkGridRow;
        if (flag != 0)
        {
            checkGridRow = 0;
        }
        else
        {
            checkGridRow = 1;
        }

        while (true)
        {
            int start;
            if (checkGridRow != 0)
            {
                if (gridRow < 3)
                {
                    checkGridRow = 0;
                    continue;
                }

                start = 0;
                if (flag == 0)
                {
                    // Reached once all three grid rows are built; the player rows follow, and the
                    // constructor returns from inside the hotbar loop.
                    int invRow = start;
                    int checkInvRow;
                    if (flag != 0)
                    {
                        checkInvRow = 0;
                    }
                    else
                    {
                        checkInvRow = 1;
                    }

                    while (true)
                    {
                        int column;
                        if (checkInvRow != 0)
                        {
                            if (invRow < 3)
                            {
                                checkInvRow = 0;
                                continue;
                            }

                            column = 0;
                            if (flag == 0)
                            {
                                int hotbarColumn = column;
                                int checkHotbar;
                                if (flag != 0)
                                {
                                    checkHotbar = 0;
                                }
                                else
                                {
                                    checkHotbar = 1;
                                }

                                while (true)
                                {
                                    if (checkHotbar != 0)
                                    {
                                        if (hotbarColumn >= 9)
                                        {
                                            // The constructor's exit: hotbar columns 0-8 are done,
                                            // giving 9 + 27 + 9 = 45 slots in all.
                                            return;
                                        }

                                        checkHotbar = 0;
                                        continue;
                                    }

                                    // Hotbar slots use inventory indices 0-8 on one row at y 142;
                                    // column 3 lands at x 62.
                                    this.addSlot(new Slot2(inventory, hotbarColumn, 8 + hotbarColumn * 18, 142));
                                    hotbarColumn++;
                                    checkHotbar = 1;
                                }
                            }
                        }
                        else
                        {
                            column = 0;
                        }

                        int invColumn = column;
                        int checkInvColumn;
                        if (flag != 0)
                        {
                            checkInvColumn = 0;
                        }
                        else
                        {
                            checkInvColumn = 1;
                        }

                        while (true)
                        {
                            if (checkInvColumn != 0)
                            {
                                if (invColumn >= 9)
                                {
                                    invRow++;
                                    checkInvRow = 1;
                                    break;
                                }

                                checkInvColumn = 0;
                                continue;
                            }

                            // Main inventory indices start after the hotbar's 9; row 2, column 4
                            // gives index 4 + 18 + 9 = 31 at x 80, y 120.
                            this.addSlot(new Slot2(inventory, invColumn + invRow * 9 + 9, 8 + invColumn * 18, 84 + invRow * 18));
                            invColumn++;
                            checkInvColumn = 1;
                        }
                    }
                }
            }
            else
            {
                start = 0;
            }

            int gridColumn = start;
            int checkGridColumn;
            if (flag != 0)
            {
                checkGridColumn = 0;
            }
            else
            {
                checkGridColumn = 1;
            }

            while (true)
            {
                if (checkGridColumn != 0)
                {
                    if (gridColumn >= 3)
                    {
                        gridRow++;
                        checkGridRow = 1;
                        break;
                    }

                    checkGridColumn = 0;
                    continue;
                }

                // The grid index is column + row * 3 on an 18-pixel pitch; row 1, column 2 gives
                // index 5 at x 98, y 35.
                this.addSlot(new Slot2(container, gridColumn + gridRow * 3, 62 + gridColumn * 18, 17 + gridRow * 18));
                gridColumn++;
                checkGridColumn = 1;
            }
        }
    }

    @Override
    public boolean canUse(Player2 player)
    {
        return this.container.isUsableBy(player);
    }

    @Override
    public ItemStack moveStackFromSlot(Player2 player, int i)
    {
        int flag = Config.flag;
        ItemStack itemstack = null;
        Slot2 slot = (Slot2)this.inventorySlots.get(i);
        Slot2 current = slot;
        if (flag == 0)
        {
            // A missing slot or an empty one returns null, meaning nothing was moved.
            if (current == null)
            {
                return itemstack;
            }

            current = slot;
        }

        if (flag == 0)
        {
            if (!current.hasStack())
            {
                return itemstack;
            }

            current = slot;
        }

        ItemStack itemstack1 = current.getStack();
        // The copy keeps the size from before merging, so the later comparison can tell whether
        // anything left the slot.
        itemstack = itemstack1.copy();
        int flag1 = i;

        merge:
        {
            if (flag == 0)
            {
                // Indices below 9 are grid slots and merge into the player slots from 9 to 45,
                // filling from the end because the reverse flag is true; any other slot merges
                // into the grid from its first slot.
                if (flag1 < 9)
                {
                    flag1 = this.mergeItemStack(itemstack1, 9, 45, true) ? 1 : 0;
                    if (flag == 0)
                    {
                        if (flag1 == 0)
                        {
                            // A failed merge returns null without touching the source slot.
                            return null;
                        }

                        // flag1 now holds the count left in the source stack; 0 means everything
                        // moved.
                        flag1 = itemstack1.stackSize;
                    }

                    break merge;
                }

                flag1 = this.mergeItemStack(itemstack1, 0, 9, false) ? 1 : 0;
            }

            if (flag == 0)
            {
                if (flag1 == 0)
                {
                    return null;
                }

                flag1 = itemstack1.stackSize;
            }
        }

        // Example: a grid slot holding 20 that merges fully leaves 0, so the slot is cleared; if
        // only 5 fit, 15 remain and the slot is just marked changed.
        if (flag1 == 0)
        {
            slot.putStack(null);
            if (flag != 0)
            {
                slot.onSlotChanged();
            }
        }
        else
        {
            slot.onSlotChanged();
        }

        // Equal sizes mean no items left the slot, so null is returned and the pickup hook is
        // skipped.
        if (itemstack1.stackSize == itemstack.stackSize)
        {
            return null;
        }

        // Otherwise the pickup hook runs with the remaining stack and the caller gets the copy
        // taken before the merge.
        slot.onPickupFromSlot(player, itemstack1);
        return itemstack;
    }
}
