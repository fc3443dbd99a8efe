package game;

/**
 * A crafting recipe: whether a grid matches it, and what crafting it gives and leaves behind.
 */
public interface IRecipe {
    boolean matches(CraftingInventory inventory, World world);

    ItemStack getCraftingResult(CraftingInventory inventory);

    /** The number of grid slots the recipe uses. */
    int getRecipeSize();

    ItemStack getRecipeOutput();

    /** What stays in each slot of the grid after crafting (such as empty containers). */
    ItemStack[] getRemainingItems(CraftingInventory inventory);

    /**
     * Same as getRecipeSize(), so implementers need only provide that one.
     */
    default int size() {
        return this.getRecipeSize();
    }
}
