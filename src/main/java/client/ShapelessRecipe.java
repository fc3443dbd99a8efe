/*
 * Checks whether a crafting grid holds exactly this recipe's ingredient stacks in any arrangement,
 * and supplies the result and any leftover container items. The matching check consumes entries
 * from a fresh copy of the ingredient list, one for each occupied slot, so the stored list is left
 * unchanged between checks.
 */
package client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import game.ItemStack;
import game.World;
import game.CraftingInventory;
import game.IRecipe;

public class ShapelessRecipe implements IRecipe
{
    private final ItemStack output;
    private final List ingredients;

    public ShapelessRecipe(ItemStack output, List ingredients)
    {
        this.output = output;
        this.ingredients = ingredients;
    }

    @Override
    public ItemStack getRecipeOutput()
    {
        return this.output;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingInventory inventory)
    {
        // The array covers every grid slot, and slots whose item has no container item stay null.
        ItemStack[] remaining = new ItemStack[inventory.getSize()];

        for (int i = 0; i < remaining.length; ++i)
        {
            ItemStack stack = inventory.getStack(i);

            if (stack != null && stack.getItem().hasContainerItem())
            {
                remaining[i] = new ItemStack(stack.getItem().getContainerItem());
            }
        }

        return remaining;
    }

    @Override
    public boolean matches(CraftingInventory inventory, World world)
    {
        // Matched ingredients are removed from this per-call copy, not from the recipe's own list.
        ArrayList remaining = Lists.newArrayList(this.ingredients);

        for (int row = 0; row < inventory.getHeight(); ++row)
        {
            for (int column = 0; column < inventory.getWidth(); ++column)
            {
                ItemStack slotStack = inventory.getStackAt(column, row);

                if (slotStack != null)
                {
                    // Each occupied slot takes the first ingredient left that fits. A slot with no
                    // fit fails at once: with two sticks required and three placed, the third
                    // finds the list empty.
                    boolean found = false;
                    Iterator iterator = remaining.iterator();

                    while (iterator.hasNext())
                    {
                        ItemStack ingredient = (ItemStack)iterator.next();

                        // an ingredient damage of 32767 matches any damage value
                        if (slotStack.getItem() == ingredient.getItem()
                                && (ingredient.getDamage() == 32767 || slotStack.getDamage() == ingredient.getDamage()))
                        {
                            found = true;
                            remaining.remove(ingredient);
                            break;
                        }
                    }

                    if (!found)
                    {
                        return false;
                    }
                }
            }
        }

        // Anything left means an ingredient is missing, such as one stick placed when two are
        // required.
        return remaining.isEmpty();
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inventory)
    {
        // Handing out copy() keeps the stored output from being changed through the returned
        // stack.
        return this.output.copy();
    }

    @Override
    public int getRecipeSize()
    {
        return this.ingredients.size();
    }
}
