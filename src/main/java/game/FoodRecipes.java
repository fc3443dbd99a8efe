/*
 * Registers food and brewing-ingredient recipes with the crafting manager passed in. Shapeless
 * recipes give their ingredients as a plain list. Shaped ones give row strings followed by pairs
 * of a symbol and the item it stands for. One call to register adds each recipe once.
 */
package game;

import Lorvilix.Blocks;
import mod.Items;

/**
 * The food recipes: mushroom stew, cookies, the melon block and seeds, pumpkin seeds and pie, golden carrots and
 * apples, the glistering melon, the fermented spider eye, magma cream, blaze powder and the eye of ender.
 */
public class FoodRecipes {
    public void register(CraftingManager manager) {
        manager.addShapelessRecipe(new ItemStack(Items.item26), Blocks.BROWN_MUSHROOM, Blocks.RED_MUSHROOM, Items.bowl);
        // One row of wheat, dye with metadata 3 and wheat gives a stack of 8.
        manager.addShapedRecipe(new ItemStack(Items.item106, 8), "#X#", 'X', new ItemStack(Items.dye, 1, 3), '#', Items.wheat);
        // Nine melon items in a full 3 by 3 grid make one melon block.
        manager.addShapedRecipe(new ItemStack(Blocks.melon), "MMM", "MMM", "MMM", 'M', Items.melon);
        manager.addShapedRecipe(new ItemStack(Items.MELON_SEEDS), "M", 'M', Items.melon);
        // A single pumpkin gives 4 seeds, while a single melon on the line above gives 1.
        manager.addShapedRecipe(new ItemStack(Items.PUMPKIN_SEEDS, 4), "M", 'M', Blocks.pumpkin);
        manager.addShapelessRecipe(new ItemStack(Items.item156), Blocks.pumpkin, Items.sugar, Items.egg);
        // The three "#X#"-style rows put the key item X in the middle with eight gold nuggets
        // around it.
        manager.addShapedRecipe(new ItemStack(Items.golden_carrot), "###", "#X#", "###", '#', Items.gold_nugget, 'X', Items.carrot);
        manager.addShapedRecipe(new ItemStack(Items.speckled_melon), "###", "#X#", "###", '#', Items.gold_nugget, 'X', Items.melon);
        // Both golden apples are the same item and differ only by metadata: 0 from eight gold
        // ingots, 1 from eight gold blocks.
        manager.addShapedRecipe(new ItemStack(Items.golden_apple, 1, 0), "###", "#X#", "###", '#', Items.gold_ingot, 'X', Items.apple);
        manager.addShapedRecipe(new ItemStack(Items.golden_apple, 1, 1), "###", "#X#", "###", '#', Blocks.goldBlock, 'X', Items.apple);
        manager.addShapelessRecipe(new ItemStack(Items.item132), Items.spiderEye, Blocks.BROWN_MUSHROOM, Items.sugar);
        // One blaze rod gives 2 blaze powder, which the two recipes below each use.
        manager.addShapelessRecipe(new ItemStack(Items.blaze_powder, 2), Items.blazeRod);
        manager.addShapelessRecipe(new ItemStack(Items.magmaCream), Items.blaze_powder, Items.item90);
        manager.addShapelessRecipe(new ItemStack(Items.enderEye), Items.pearl, Items.blaze_powder);
    }
}
