package game;

/**
 * What a crafted recipe leaves in the grid: the container item of each ingredient (the bucket of a milk bucket ...).
 */
final class RecipeRemainders {
    private RecipeRemainders() {
    }

    static ItemStack[] of(CraftingInventory inventory) {
        ItemStack[] left = new ItemStack[inventory.getSize()];
        for (int i = 0; i < left.length; ++i) {
            ItemStack stack = inventory.getStack(i);
            // Ingredients without a container item leave null. The array matches the grid slot for
            // slot.
            if (stack != null && stack.getItem().hasContainerItem()) {
                // One container per slot, whatever the ingredient stack's size.
                left[i] = new ItemStack(stack.getItem().getContainerItem());
            }
        }
        return left;
    }
}
