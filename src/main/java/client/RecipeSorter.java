/*
 * Orders recipes for sorting: compare casts both arguments to IRecipe and hands them to
 * compareRecipes, which ranks by recipe kind first and size second.
 */
package client;

import java.util.Comparator;
import game.CraftingManager;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ShapedRecipe;
import game.IRecipe;

// Shapeless recipes go after shaped ones; otherwise larger recipes come first.
public class RecipeSorter implements Comparator {
    final CraftingManager manager;

    public RecipeSorter(final CraftingManager m) {
        manager = m;
    }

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
        // An element that is not an IRecipe makes the cast throw ClassCastException.
        return compareRecipes((IRecipe) r1, (IRecipe) r2);
    }
}
