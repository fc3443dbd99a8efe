/*
 * Registers shaped crafting recipes for four kinds of tool in each of five materials, then one
 * shears recipe. The first row of the ingredient table is crossed with the four tool rows, and
 * each tool row is paired with the pattern at the same index. The pattern list and the tool rows
 * must therefore keep the same count and order.
 */
package client;

import Lorvilix.Blocks;
import game.CraftingManager;
import mod.Items;
import game.Item4;
import game.ItemStack;

public class RecipeRegistrar {
    /**
     * One shape per tool row, in the same order; addRecipes binds the key '#' to the stick and 'X'
     * to the material.
     */
    private String[][] patterns = new String[][]{{ STRINGS[3], STRINGS[0], STRINGS[0]}, {"", "#", "#"}, {STRINGS[1], STRINGS[4], STRINGS[2]}, {STRINGS[1], STRINGS[2], STRINGS[2]}};
    /**
     * Row 0 holds the materials; rows 1 to 4 hold the tool items, with the column giving the
     * material.
     */
    private Object[][] ingredients = new Object[][]
            {{Blocks.planks, Blocks.cobblestone, Items.ironIngot, Items.diamond, Items.goldIngot},
            {Items.woodenPickaxe, Items.stonePickaxe, Items.ironPickaxe, Items.diamondPickaxe, Items.goldenPickaxe},
            {Items.woodenShovel, Items.stoneShovel, Items.ironShovel, Items.diamondShovel, Items.goldenShovel},
            {Items.woodenAxe, Items.stoneAxe, Items.ironAxe, Items.diamondAxe, Items.goldenAxe},
            {Items.woodenHoe, Items.stoneHoe, Items.ironHoe, Items.diamondHoe, Items.goldenHoe}};

    public void addRecipes(CraftingManager craftingManager) {
        // Example: material 2 is the iron ingot; tool 0 reads ingredients[1][2], the iron pickaxe,
        // and uses patterns[0].
        for(int material = 0; material < ingredients[0].length; ++material) {
            Object object = ingredients[0][material];
            for(int tool = 0; tool < ingredients.length - 1; ++tool) {
                // Only the tool rows are cast, so a table entry that is not an Item4 throws
                // ClassCastException here.
                Item4 item = (Item4) ingredients[tool + 1][material];
                craftingManager.addShapedRecipe(new ItemStack(item), new Object[] {patterns[tool], '#', Items.stick, 'X', object});
            }
        }
        // Two pattern rows, with '#' bound to Items.item9.
        craftingManager.addShapedRecipe(new ItemStack(Items.shears), new Object[]{STRINGS[2], STRINGS[5], '#', Items.item9});
    }

    // Undoes the XOR masking of the string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Built once when the class loads, before any instance reads the patterns.
     */
    private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
}
