/*
 * Decodes three pattern strings once, when the class is initialised, by undoing a per-character
 * XOR mask. register then uses them, together with fixed ingredient lists, to add shaped and
 * shapeless recipes to the crafting manager it is given. register runs a sixteen-step metadata
 * loop, then a fixed list of dye recipes made from flowers, bone and other dyes, then a second
 * sixteen-step loop. The only shared state is the static recipeStrings array, which register reads
 * but never changes; Java runs the static block before any register call, so the array is always
 * filled first.
 */
package game;

import Lorvilix.Blocks;
import mod.Items;

public class RecipeLoader {
    /**
     * Holds the unmasked patterns: indices 0 and 1 form the three-row recipes in the first loop,
     * index 0 alone the two-row block190 recipe, and index 2 the carpet recipe.
     */
    private static final String[] recipeStrings;
    static {
        // the crafting patterns are stored XOR-masked with a five-byte key
        String[] encoded = {"!M\u001f", "!6\u001f", "!M"};
        // Sized to 3 to match encoded.length; adding a string to encoded without raising this size
        // makes the store below throw ArrayIndexOutOfBoundsException.
        String[] recipeStrings2 = new String[3];
        for (int n = 0; n < encoded.length; ++n) {
            char[] arrc = encoded[n].toCharArray();
            // n4 is the position within the current string, so the key restarts at its first value
            // for each string and every string is unmasked on its own.
            for (int n4 = 0; n4 < arrc.length; ++n4) {
                int n3;
                // n4 % 5 cycles through the five key values, so a sixth character (n4 = 5) would
                // reuse the key of the first.
                switch (n4 % 5) {
                    case 0: {
                        n3 = 2;
                        break;
                    }
                    case 1: {
                        n3 = 110;
                        break;
                    }
                    case 2: {
                        n3 = 60;
                        break;
                    }
                    case 3: {
                        n3 = 62;
                        break;
                    }
                    default: {
                        n3 = 25;
                    }
                }
                // XOR with the same key both masks and unmasks, so a new pattern must be XOR-ed
                // with this key sequence before it goes into encoded; the cast is needed because
                // char ^ int yields int.
                arrc[n4] = (char)(arrc[n4] ^ n3);
            }
            // intern() returns the pooled canonical instance, so equal pattern text shares one
            // String object.
            recipeStrings2[n] = new String(arrc).intern();
        }
        // The final field is assigned once, only after all three entries are decoded.
        recipeStrings = recipeStrings2;
    }

    /**
     * craftingManager must be non-null, since its methods are called directly with no check.
     */
    public void register(CraftingManager craftingManager) {
        // i and 15 - i cover metadata 0 to 15 in opposite orders: at i = 0 the shapeless recipe
        // turns item100 damage 15 into block38 damage 0, while the two shaped recipes turn item100
        // damage 0 into output damage 15.
        for (int i = 0; i < 16; ++i) {
            // The second ingredient is always metadata 0, so every coloured block38 variant is
            // made from the base variant plus one item100, not from another colour.
            craftingManager.addShapelessRecipe(new ItemStack(Blocks.block38, 1, i), new Object[]{new ItemStack(Items.item100, 1, 15 - i), new ItemStack(Item4.getItemByConfig(Blocks.block38), 1, 0)});
            // Pattern rows come first (recipeStrings 0, 1, 0), then character and ingredient pairs
            // that bind '#' and 'X' to the stacks used in those rows.
            craftingManager.addShapedRecipe(new ItemStack(Blocks.stainedHardenedClay, 8, 15 - i), new Object[]{RecipeLoader.recipeStrings[0], RecipeLoader.recipeStrings[1], RecipeLoader.recipeStrings[0], Character.valueOf('#'), new ItemStack(Blocks.hardenedClay), Character.valueOf('X'), new ItemStack(Items.item100, 1, i)});
            craftingManager.addShapedRecipe(new ItemStack(Blocks.stainedGlass, 8, 15 - i), new Object[]{RecipeLoader.recipeStrings[0], RecipeLoader.recipeStrings[1], RecipeLoader.recipeStrings[0], Character.valueOf('#'), new ItemStack(Blocks.block23), Character.valueOf('X'), new ItemStack(Items.item100, 1, i)});
            // Unlike the two lines above, input and output share metadata i, and the pattern is
            // only recipeStrings[0] twice with a single '#' key.
            craftingManager.addShapedRecipe(new ItemStack(Blocks.block190, 16, i), new Object[]{RecipeLoader.recipeStrings[0], RecipeLoader.recipeStrings[0], Character.valueOf('#'), new ItemStack(Blocks.stainedGlass, 1, i)});
        }
        // Dye and flower metadata come from getDyeDamage and getMeta rather than literals, so
        // these recipes follow whatever numbering those enums define.
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.YELLOW.getDyeDamage()), new Object[]{new ItemStack(Blocks.yellowFlower, 1, FlowerType.DANDELION.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new Object[]{new ItemStack(Blocks.redFlower, 1, FlowerType.POPPY.getMeta())});
        // Bone is passed as a bare item rather than an ItemStack, so no metadata is given for it.
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 3, DyeColor.WHITE.getDyeDamage()), new Object[]{Items.bone});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.PINK.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.ORANGE.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.YELLOW.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.LIME.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.GREEN.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.GRAY.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage())});
        // Silver dye has two mixes: gray plus white yields 2 here, and black plus two whites
        // yields 3 on the next line, one dye out for each dye in.
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.SILVER.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.GRAY.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 3, DyeColor.SILVER.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.LIGHT_BLUE.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.CYAN.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.GREEN.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.PURPLE.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage())});
        // Magenta follows the same rule with three mixes: two inputs give 2, three give 3 and four
        // give 4.
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.MAGENTA.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.PURPLE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.PINK.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 3, DyeColor.MAGENTA.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.PINK.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 4, DyeColor.MAGENTA.getDyeDamage()), new Object[]{new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.LIGHT_BLUE.getDyeDamage()), new Object[]{new ItemStack(Blocks.redFlower, 1, FlowerType.BLUE_ORCHID.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.MAGENTA.getDyeDamage()), new Object[]{new ItemStack(Blocks.redFlower, 1, FlowerType.ALLIUM.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.SILVER.getDyeDamage()), new Object[]{new ItemStack(Blocks.redFlower, 1, FlowerType.HOUSTONIA.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new Object[]{new ItemStack(Blocks.redFlower, 1, FlowerType.RED_TULIP.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.ORANGE.getDyeDamage()), new Object[]{new ItemStack(Blocks.redFlower, 1, FlowerType.ORANGE_TULIP.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.SILVER.getDyeDamage()), new Object[]{new ItemStack(Blocks.redFlower, 1, FlowerType.WHITE_TULIP.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.PINK.getDyeDamage()), new Object[]{new ItemStack(Blocks.redFlower, 1, FlowerType.PINK_TULIP.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.SILVER.getDyeDamage()), new Object[]{new ItemStack(Blocks.redFlower, 1, FlowerType.OXEYE_DAISY.getMeta())});
        // Double plants yield 2 dye where the single flowers above yield 1.
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.YELLOW.getDyeDamage()), new Object[]{new ItemStack(Blocks.doublePlant, 1, DoublePlantType.SUNFLOWER.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.MAGENTA.getDyeDamage()), new Object[]{new ItemStack(Blocks.doublePlant, 1, DoublePlantType.LILAC.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.RED.getDyeDamage()), new Object[]{new ItemStack(Blocks.doublePlant, 1, DoublePlantType.ROSE.getMeta())});
        craftingManager.addShapelessRecipe(new ItemStack(Items.dye, 2, DyeColor.PINK.getDyeDamage()), new Object[]{new ItemStack(Blocks.doublePlant, 1, DoublePlantType.PEONY.getMeta())});
        // Unlike the first loop, metadata stays i on both sides, so carpet i comes from block38 i;
        // each recipe gives 3 carpets using pattern recipeStrings[2].
        for (int i = 0; i < 16; ++i) {
            craftingManager.addShapedRecipe(new ItemStack(Blocks.carpet, 3, i), new Object[]{RecipeLoader.recipeStrings[2], Character.valueOf('#'), new ItemStack(Blocks.block38, 1, i)});
        }
    }

}
