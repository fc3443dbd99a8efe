package game;

import Lorvilix.Blocks;
import mod.Items;

/**
 * The weapon recipes: a sword of each material (two of the material over a stick), the bow (three sticks and three
 * strings) and arrows (flint over a stick over a feather: four arrows).
 */
public class WeaponRecipes {
    public void register(CraftingManager manager) {
        Object[] materials = {Blocks.planks, Blocks.cobblestone, Items.iron_ingot, Items.diamond, Items.gold_ingot};
        Item4[] swords = {Items.item12, Items.item16, Items.item11, Items.item20, Items.item27};
        // materials and swords pair by index, so both arrays must keep the same order and length.
        for (int i = 0; i < swords.length; ++i) {
            manager.addShapedRecipe(new ItemStack(swords[i]), "X", "X", "#", '#', Items.stick, 'X', materials[i]);
        }
        // Sticks form the bow's curve on the left, and the string runs down the right column.
        manager.addShapedRecipe(new ItemStack(Items.bow, 1), " #X", "# X", " #X", 'X', Items.string, '#', Items.stick);
        // One flint, one stick and one feather give 4 arrows.
        manager.addShapedRecipe(new ItemStack(Items.arrow, 4), "X", "#", "Y", 'Y', Items.feather, 'X', Items.flint, '#', Items.stick);
    }
}
