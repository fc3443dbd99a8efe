package client;

import java.util.Comparator;

// Shapeless recipes go after shaped ones; otherwise larger recipes come first.
class RecipeSorter implements Comparator {
    final CraftingManager manager;

    RecipeSorter(final CraftingManager m) {
        manager = m;
    }

    /**
     * Any pair other than shaped against shapeless is ordered by size, largest first. Equal sizes
     * give 0.
     */
    public int compareRecipes(final IRecipe r1, final IRecipe r2) {
        if ((r1 instanceof ShapelessRecipe) && (r2 instanceof ShapedRecipe)) {
            return 1;
        } else if ((r2 instanceof ShapelessRecipe) && (r1 instanceof ShapedRecipe)) {
            return -1;
        } else if (r2.size() < r1.size()) {
            return -1;
        } else return r2.size() > r1.size() ? 1 : 0;
    }

    @Override
    public int compare(final Object r1, final Object r2) {
        // A non-IRecipe element throws ClassCastException here.
        return compareRecipes((IRecipe) r1, (IRecipe) r2);
    }
}
