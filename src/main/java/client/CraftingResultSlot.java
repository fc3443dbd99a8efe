/*
 * A take-only output slot for a two-input trade container: nothing can be placed in it, and taking
 * its stack charges the recipe's costs from inputs 0 and 1. takeStack and the crafting callback
 * add the taken count to amount. onCrafting(ItemStack) reports that count to the stack and resets
 * it to zero. onTake then records the loot with the handler and adds a TRADE stat.
 */
package client;

import game.CraftingResultContainer;
import game.LootDrop;
import game.Slot2;
import game.Player2;
import game.ItemStack;
import game.CategoryTables;

public class CraftingResultSlot extends Slot2 {
    private final CraftingResultContainer container;
    private Player2 player;
    private int amount;
    private final CraftingHandler handler;

    public CraftingResultSlot(Player2 player, CraftingHandler handler, CraftingResultContainer container, int index, int x, int y) {
        super(container, index, x, y);

        this.player = player;
        this.handler = handler;
        this.container = container;
    }

    @Override
    public boolean isItemValid(ItemStack itemstack) {
        return false;
    }

    @Override
    public ItemStack takeStack(int amount) {
        if (hasStack()) {
            // Adds the amount requested, capped at the current stack size, before the base class
            // removes it.
            this.amount += Math.min(amount, getStack().stackSize);
        }

        return super.takeStack(amount);
    }

    @Override
    protected void onCrafting(ItemStack stack, int amount) {
        this.amount += amount;
        onCrafting(stack);
    }

    protected void onCrafting(ItemStack stack) {
        stack.onCrafting(player.world, player, amount);
        amount = 0;
    }

    @Override
    public void onTake(Player2 player, ItemStack stack) {
        // Runs first, so the taken count is reported even when the recipe no longer matches.
        // addStat goes to the player passed in here, while onCrafting uses the player given at
        // construction.
        onCrafting(stack);
        LootDrop recipe = container.getRecipe();

        if (recipe != null) {
            ItemStack input1 = container.getStackInSlot(0);
            ItemStack input2 = container.getStackInSlot(1);
            // Tries the inputs in both orders. A successful match has already subtracted the costs
            // from the stacks.
            if (!craftMatch(recipe, input1, input2) && !craftMatch(recipe, input2, input1)) {
                return;
            }

            handler.addLoot(recipe);
            player.addStat(CategoryTables.TRADE);

            // Stacks brought to zero or below are written back as empty slots.
            if (input1 != null && input1.stackSize <= 0) {
                input1 = null;
            }

            if (input2 != null && input2.stackSize <= 0) {
                input2 = null;
            }

            container.setInventorySlotContents(0, input1);
            container.setInventorySlotContents(1, input2);
        }
    }

    // Takes the recipe's costs from the two stacks when they match it
    private boolean craftMatch(LootDrop recipe, ItemStack input1, ItemStack input2) {
        // Only item types are compared, not counts. For example, with a cost of 3 of an item and
        // no second cost, input1 holding 5 and input2 empty, input1 is left at 2 and the call
        // returns true. Any second input fails the match when no second cost is set.
        ItemStack output = recipe.getBuy();
        ItemStack output2 = recipe.getBuyB();
        if (input1 == null) {
            return false;
        }

        if (input1.getItem() == output.getItem()) {
            if (output2 != null && input2 != null) {
                if (output2.getItem() != input2.getItem()) {
                    return false;
                } else {
                    input1.stackSize -= output.stackSize;
                    input2.stackSize -= output2.stackSize;
                    return true;
                }
            } else if (output2 != null) {
                return false;
            } else if (input2 != null) {
                return false;
            } else {
                input1.stackSize -= output.stackSize;
                return true;
            }
        } else {
            return false;
        }
    }
}
