/*
 * Map copying: matches scans every slot, fails on any item other than a filled or empty map, and
 * needs exactly one filled map and at least one empty one. getCraftingResult repeats the scan and
 * builds a filled-map stack with the same metadata and custom name.
 */
package game;

import mod.Items;

/**
 * Copying a filled map: one filled map and any number of empty maps give that many more copies of the filled map.
 */
public class DecorRecipeA implements IRecipe {
    @Override
    public boolean matches(CraftingInventory inventory, World world) {
        int filled = 0;
        int empty = 0;
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            if (stack == null) {
                continue;
            }
            if (stack.getItem() == Items.filledMap) {
                ++filled;
            } else if (stack.getItem() == Items.map) {
                ++empty;
            } else {
                return false;
            }
        }
        return filled == 1 && empty > 0;
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inventory) {
        ItemStack filled = null;
        // The count starts at 1 for the filled map itself, so one filled map and three empty ones
        // give 4.
        int copies = 1;
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            if (stack == null) {
                continue;
            }
            if (stack.getItem() == Items.filledMap) {
                filled = stack;
            } else if (stack.getItem() == Items.map) {
                ++copies;
            } else {
                return null;
            }
        }
        // This guards the same conditions as matches, in case the grid is passed here without a
        // match.
        if (filled == null || copies < 2) {
            return null;
        }
        ItemStack result = new ItemStack(Items.filledMap, copies, filled.getMetadata());
        if (filled.hasDisplayName()) {
            result.setStackDisplayName(filled.getDisplayName());
        }
        return result;
    }

    @Override
    public int getRecipeSize() {
        return 9;
    }

    @Override
    public ItemStack getRecipeOutput() {
        // The output depends on the grid, so there is no fixed result to report.
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingInventory inventory) {
        return RecipeRemainders.of(inventory);
    }
}
