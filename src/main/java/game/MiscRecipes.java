package game;

import Lorvilix.Blocks;
import mod.Items;

/**
 * The banner recipes: wool of one colour and a stick give a banner of that colour (the banner's metadata is the
 * colour's dye damage); and the patterns laid on a banner with dyes or a key item (PatternRecipe). The rows of the
 * shaped recipe are hidden strings in the first commit's banner recipes, so they are given empty here too.
 */
public class MiscRecipes {
    /**
     * One recipe per dye colour: the banner takes the colour's dye damage, while the wool
     * ingredient takes the same colour's block metadata.
     */
    public void register(CraftingManager manager) {
        for (DyeColor color : DyeColor.values()) {
            manager.addShapedRecipe(new ItemStack(Items.item186, 1, color.getDyeDamage()), "", "", "",
                    '#', new ItemStack(Blocks.WOOL, 1, color.getMetadata()), '|', Items.stick);
        }
        // Added to the recipe list directly, after all the coloured banner recipes.
        manager.getRecipes().add(new PatternRecipe(null));
    }
}
