/*
 * Builds, holds and searches the single list of crafting recipes. When the class is loaded, the
 * static block first rebuilds a 43-entry string table by XOR and only then constructs the one
 * instance, because the constructor reads that table for its pattern rows. The constructor fills
 * the list in three ways: helper registrars that are handed this manager, special recipe objects
 * added directly, and many calls to addShapedRecipe and addShapelessRecipe. It then sorts the list
 * once. findMatchingRecipe and getRemainingItems scan the sorted list in order and act on the
 * first recipe whose matches() accepts the grid, so list order decides which recipe wins when
 * several fit.
 */
package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import Lorvilix.Blocks;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.RecipeBuilder;
import client.RecipeSorter;
import client.RedstoneWireRule;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ShapedRecipe;
import client.ShapelessRecipe;
import client.CustomShapedRecipe;
import client.Config;

/**
 * Callers reach the shared manager through getInstance, since the constructor is private. The
 * registrars and builders receive this manager as an argument, which lets them add recipes during
 * construction.
 */
public class CraftingManager {
    /**
     * Assigned exactly once, at the end of the static block. While the constructor is still
     * running it is unassigned, so getInstance would return null if anything called it during
     * registration.
     */
    private static final CraftingManager instance;

    /**
     * A raw list that mixes ShapedRecipe, ShapelessRecipe and special recipe objects; the lookups
     * cast each entry to IRecipe. Its order after the constructor's sort is the matching priority,
     * and entries added later through addRecipe are only appended to the end.
     */
    private final List recipes = Lists.newArrayList();

    /**
     * Holds the pattern rows the constructor indexes (for example the rows at 4, 15 and 27) and,
     * at index 42, the prefix of the shapeless-recipe error message. It is filled by the static
     * block before the instance exists.
     */
    private static final String[] strings;

    // Decodes the XOR-obfuscated string table, then creates the singleton.
    static {
        // Has 43 slots, indices 0 to 42. The state machine below fills them one per pass: the
        // first pass writes index 0 and the last writes index 42.
        String[] decoded = new String[43];
        // An alias through which each pass writes its slot. Every case points it back at the same
        // array, so all writes land in `decoded`.
        String[] decoded1 = decoded;
        int index = 0;
        String text = "";
        // Starting at -1 sends the first finished string to the default branch, which stores index
        // 0 and then chains to case 0, and so on up to case 41.
        int nextCase = -1;
        outer: while (true) {
            int caseId = nextCase;
            // toCharArray returns a new array, so the characters are XORed in place here without
            // touching the source text.
            char[] chars = text.toCharArray();
            int length = chars.length;
            int j = 0;
            int k = length;
            char[] chars1 = chars;
            int flag;
            // Decides which step comes first in the inner loop. A one-character text is XORed
            // before any bounds check; longer texts go to the `k <= j` check first and drop to the
            // XOR step only while characters remain.
            if (length == 1) {
                flag = 0;
            } else {
                flag = 1;
            }
            while (true) {
                if (flag == 0) {
                    char[] chars2 = chars1;
                    int start = j;
                    while (true) {
                        char c = chars2[start];
                        int key;
                        // The key cycles with period 5 over the character position j. For example,
                        // position 7 gives 7 % 5 = 2, so key 41 is used, and position 10 starts
                        // the cycle again with key 33.
                        switch (j % 5) {
                            case 0:
                                key = 33;
                                break;
                            case 1:
                                key = 26;
                                break;
                            case 2:
                                key = 41;
                                break;
                            case 3:
                                key = 62;
                                break;
                            default:
                                key = 53;
                                break;
                        }
                        // XOR is its own inverse, so applying the same key to a character at the
                        // same position restores the stored value.
                        chars2[start] = (char) (c ^ key);
                        j++;
                        // Whenever the text is non-empty, this exits after exactly one character.
                        // Control then returns to the bounds check, which decides whether another
                        // character needs decoding.
                        if (k != 0) {
                            break;
                        }
                        chars2 = chars1;
                        start = k;
                    }
                    flag = 1;
                    continue;
                }
                // Once j has reached the text length, every character has been XORed exactly once.
                // The array becomes a String, and intern() makes equal table entries share one
                // instance.
                if (k <= j) {
                    String str = new String(chars1).intern();
                    // Case n stores the finished string at the current index, then sets index n +
                    // 2 and next case n + 1. As a result, case 0 fills index 1, case 40 fills
                    // index 41, and case 41 fills the last slot, 42.
                    switch (caseId) {
                        case 0:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 2;
                            text = "";
                            nextCase = 1;
                            continue outer;
                        case 1:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 3;
                            text = "";
                            nextCase = 2;
                            continue outer;
                        case 2:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 4;
                            text = "";
                            nextCase = 3;
                            continue outer;
                        case 3:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 5;
                            text = "";
                            nextCase = 4;
                            continue outer;
                        case 4:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 6;
                            text = "";
                            nextCase = 5;
                            continue outer;
                        case 5:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 7;
                            text = "";
                            nextCase = 6;
                            continue outer;
                        case 6:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 8;
                            text = "";
                            nextCase = 7;
                            continue outer;
                        case 7:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 9;
                            text = "";
                            nextCase = 8;
                            continue outer;
                        case 8:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 10;
                            text = "";
                            nextCase = 9;
                            continue outer;
                        case 9:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 11;
                            text = "";
                            nextCase = 10;
                            continue outer;
                        case 10:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 12;
                            text = "";
                            nextCase = 11;
                            continue outer;
                        case 11:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 13;
                            text = "";
                            nextCase = 12;
                            continue outer;
                        case 12:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 14;
                            text = "";
                            nextCase = 13;
                            continue outer;
                        case 13:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 15;
                            text = "";
                            nextCase = 14;
                            continue outer;
                        case 14:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 16;
                            text = "";
                            nextCase = 15;
                            continue outer;
                        case 15:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 17;
                            text = "";
                            nextCase = 16;
                            continue outer;
                        case 16:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 18;
                            text = "";
                            nextCase = 17;
                            continue outer;
                        case 17:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 19;
                            text = "";
                            nextCase = 18;
                            continue outer;
                        case 18:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 20;
                            text = "";
                            nextCase = 19;
                            continue outer;
                        case 19:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 21;
                            text = "";
                            nextCase = 20;
                            continue outer;
                        case 20:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 22;
                            text = "";
                            nextCase = 21;
                            continue outer;
                        case 21:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 23;
                            text = "";
                            nextCase = 22;
                            continue outer;
                        case 22:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 24;
                            text = "";
                            nextCase = 23;
                            continue outer;
                        case 23:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 25;
                            text = "";
                            nextCase = 24;
                            continue outer;
                        case 24:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 26;
                            text = "";
                            nextCase = 25;
                            continue outer;
                        case 25:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 27;
                            text = "";
                            nextCase = 26;
                            continue outer;
                        case 26:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 28;
                            text = "";
                            nextCase = 27;
                            continue outer;
                        case 27:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 29;
                            text = "";
                            nextCase = 28;
                            continue outer;
                        case 28:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 30;
                            text = "";
                            nextCase = 29;
                            continue outer;
                        case 29:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 31;
                            text = "";
                            nextCase = 30;
                            continue outer;
                        case 30:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 32;
                            text = "";
                            nextCase = 31;
                            continue outer;
                        case 31:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 33;
                            text = "";
                            nextCase = 32;
                            continue outer;
                        case 32:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 34;
                            text = "";
                            nextCase = 33;
                            continue outer;
                        case 33:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 35;
                            text = "";
                            nextCase = 34;
                            continue outer;
                        case 34:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 36;
                            text = "";
                            nextCase = 35;
                            continue outer;
                        case 35:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 37;
                            text = "";
                            nextCase = 36;
                            continue outer;
                        case 36:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 38;
                            text = "";
                            nextCase = 37;
                            continue outer;
                        case 37:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 39;
                            text = "";
                            nextCase = 38;
                            continue outer;
                        case 38:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 40;
                            text = "";
                            nextCase = 39;
                            continue outer;
                        case 39:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 41;
                            text = "";
                            nextCase = 40;
                            continue outer;
                        case 40:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 42;
                            text = "";
                            nextCase = 41;
                            continue outer;
                        case 41:
                            decoded1[index] = str;
                            // The table must be published before the constructor runs, because the
                            // constructor reads strings[...] for nearly every shaped recipe.
                            // Swapping these two lines would make those reads go through a null
                            // array.
                            strings = decoded;
                            instance = new CraftingManager();
                            break outer;
                        default:
                            decoded1[index] = str;
                            decoded1 = decoded;
                            index = 1;
                            text = "";
                            nextCase = 0;
                            continue outer;
                    }
                }
                flag = 0;
            }
        }
    }

    /**
     * Returns the instance built during class initialisation, so the first call triggers loading
     * of the class and, with it, the whole recipe registration.
     */
    public static CraftingManager getInstance() {
        return instance;
    }

    /** The item-use statistics (the counters items bump when used). */
    public static final BaseItem[] USE_STATS = CategoryTables.itemUseStats;

    /**
     * Order of work: helper registrars, then special recipe objects, then the explicit recipes,
     * then a single sort. Collections.sort is stable, so recipes that RecipeSorter ranks as equal
     * keep the order in which they were added here.
     */
    private CraftingManager() {
        // Each helper adds its own group through this manager before any of the recipes below. The
        // unqualified RecipeRegistrar further down has no import, so it resolves within this
        // package and is a different class from client.RecipeRegistrar.
        new ToolRecipes().register(this);
        new WeaponRecipes().register(this);
        new ArmorRecipes().register(this);
        new FoodRecipes().register(this);
        new RecipeRegistrar().register(this);
        new RecipeBuilder().register(this);
        new RecipeLoader().register(this);
        // These special recipes go straight into the list without passing through the pattern
        // builders. They take part in the final sort like every other entry.
        this.recipes.add(new MapBlendRecipe());
        this.recipes.add(new RedstoneWireRule());
        this.recipes.add(new DecorRecipeA());
        this.recipes.add(new CustomShapedRecipe());
        this.recipes.add(new RepairRecipe());
        this.recipes.add(new ItemPairRecipe());
        new MiscRecipes().register(this);
        // The pattern rows come from the decoded table and '#' maps to reeds. Each output
        // ItemStack gives the item and the count produced, here 3.
        addShapedRecipe(new ItemStack(Items.paper, 3), new Object[] {this.strings[4], '#', Items.reeds});
        // Shapeless recipes list their ingredients directly, with no pattern and no key symbols.
        // Repeating Items.paper three times makes the recipe need three separate paper items.
        addShapelessRecipe(new ItemStack(Items.book, 1), new Object[] {Items.paper, Items.paper, Items.paper, Items.leather});
        // The ingredient is an ItemStack of dye with count 1, whose damage comes from the black
        // dye colour. This pins the recipe to that one dye variant rather than to any dye.
        addShapelessRecipe(new ItemStack(Items.writable_book, 1), new Object[] {Items.book, new ItemStack(Items.dye, 1, DyeColors.BLACK.getDyeDamage()), Items.feather});
        // Two identical rows, with '#' standing for sticks and 'W' for planks of one wood type.
        // The output stack names the fence block and a count of 3.
        addShapedRecipe(new ItemStack(Blocks.oak_fence, 3), new Object[] {this.strings[15], this.strings[15], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, WoodType.OAK.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.birch_fence, 3), new Object[] {this.strings[15], this.strings[15], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, WoodType.BIRCH.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.spruce_fence, 3), new Object[] {this.strings[15], this.strings[15], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, WoodType.SPRUCE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.jungle_fence, 3), new Object[] {this.strings[15], this.strings[15], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, WoodType.JUNGLE.getMetadata())});
        // The expression 4 + m - 4 evaluates to m, so the planks damage is exactly the wood type's
        // metadata, the same as in the oak to jungle lines.
        addShapedRecipe(new ItemStack(Blocks.acacia_fence, 3), new Object[] {this.strings[15], this.strings[15], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, 4 + WoodType.ACACIA.getMetadata() - 4)});
        addShapedRecipe(new ItemStack(Blocks.dark_oak_fence, 3), new Object[] {this.strings[15], this.strings[15], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, 4 + WoodType.DARK_OAK.getMetadata() - 4)});
        // The wall output damage comes from StoneTypes.getMetadata, its ordinal: NORMAL gives 0
        // here and MOSSY gives 1 on the next line. This tells the two wall variants apart.
        addShapedRecipe(new ItemStack(Blocks.cobblestone_wall, 6, StoneTypes.NORMAL.getMetadata()), new Object[] {this.strings[4], this.strings[4], '#', Blocks.cobblestone});
        addShapedRecipe(new ItemStack(Blocks.cobblestone_wall, 6, StoneTypes.MOSSY.getMetadata()), new Object[] {this.strings[4], this.strings[4], '#', Blocks.mossy_cobblestone});
        addShapedRecipe(new ItemStack(Blocks.nether_brick_fence, 6), new Object[] {this.strings[4], this.strings[4], '#', Blocks.nether_brick});
        // Gates use the same key scheme as fences but different pattern rows (entry 27), and they
        // produce 1 item instead of 3.
        addShapedRecipe(new ItemStack(Blocks.oak_fence_gate, 1), new Object[] {this.strings[27], this.strings[27], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, WoodType.OAK.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.birch_fence_gate, 1), new Object[] {this.strings[27], this.strings[27], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, WoodType.BIRCH.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.spruce_fence_gate, 1), new Object[] {this.strings[27], this.strings[27], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, WoodType.SPRUCE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.jungle_fence_gate, 1), new Object[] {this.strings[27], this.strings[27], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, WoodType.JUNGLE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.acacia_fence_gate, 1), new Object[] {this.strings[27], this.strings[27], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, 4 + WoodType.ACACIA.getMetadata() - 4)});
        addShapedRecipe(new ItemStack(Blocks.dark_oak_fence_gate, 1), new Object[] {this.strings[27], this.strings[27], '#', Items.stick, 'W', new ItemStack(Blocks.block6, 1, 4 + WoodType.DARK_OAK.getMetadata() - 4)});
        // Three rows: the middle row (entry 26) carries the 'X' ingredient, diamond, and the outer
        // rows (entry 4) carry '#', planks.
        addShapedRecipe(new ItemStack(Blocks.jukebox, 1), new Object[] {this.strings[4], this.strings[26], this.strings[4], '#', Blocks.planks, 'X', Items.diamond});
        addShapedRecipe(new ItemStack(Items.lead, 2), new Object[] {this.strings[13], this.strings[17], this.strings[34], '~', Items.string, 'O', Items.slime_ball});
        addShapedRecipe(new ItemStack(Blocks.noteblock, 1), new Object[] {this.strings[4], this.strings[26], this.strings[4], '#', Blocks.planks, 'X', Items.redstone});
        addShapedRecipe(new ItemStack(Blocks.bookshelf, 1), new Object[] {this.strings[4], this.strings[40], this.strings[4], '#', Blocks.planks, 'X', Items.book});
        addShapedRecipe(new ItemStack(Blocks.snow, 1), new Object[] {this.strings[2], this.strings[2], '#', Items.snowball});
        addShapedRecipe(new ItemStack(Blocks.snow_layer, 6), new Object[] {this.strings[4], '#', Blocks.snow});
        addShapedRecipe(new ItemStack(Blocks.clay, 1), new Object[] {this.strings[2], this.strings[2], '#', Items.clay_ball});
        addShapedRecipe(new ItemStack(Blocks.brick_block, 1), new Object[] {this.strings[2], this.strings[2], '#', Items.brick});
        addShapedRecipe(new ItemStack(Blocks.glowstone, 1), new Object[] {this.strings[2], this.strings[2], '#', Items.glowstone_dust});
        addShapedRecipe(new ItemStack(Blocks.quartz_block, 1), new Object[] {this.strings[2], this.strings[2], '#', Items.quartz});
        addShapedRecipe(new ItemStack(Blocks.wool, 1), new Object[] {this.strings[2], this.strings[2], '#', Items.string});
        // The 'X' and '#' keys may appear in any order after the rows; the builder reads them as
        // pairs of symbol and ingredient until the end of the arguments.
        addShapedRecipe(new ItemStack(Blocks.tnt, 1), new Object[] {this.strings[7], this.strings[26], this.strings[7], 'X', Items.gunpowder, '#', Blocks.sand});
        // Every slab shares the block stone_slab with a count of 6. Only the output damage from
        // SlabTypes tells the slab kinds apart, so each type needs its own line.
        addShapedRecipe(new ItemStack(Blocks.stone_slab, 6, SlabTypes.COBBLESTONE.getMetadata()), new Object[] {this.strings[4], '#', Blocks.cobblestone});
        addShapedRecipe(new ItemStack(Blocks.stone_slab, 6, SlabTypes.STONE.getMetadata()), new Object[] {this.strings[4], '#', new ItemStack(Blocks.stone, LogTypes.STONE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.stone_slab, 6, SlabTypes.SAND.getMetadata()), new Object[] {this.strings[4], '#', Blocks.sandstone});
        addShapedRecipe(new ItemStack(Blocks.stone_slab, 6, SlabTypes.BRICK.getMetadata()), new Object[] {this.strings[4], '#', Blocks.brick_block});
        addShapedRecipe(new ItemStack(Blocks.stone_slab, 6, SlabTypes.SMOOTHBRICK.getMetadata()), new Object[] {this.strings[4], '#', Blocks.stonebrick});
        addShapedRecipe(new ItemStack(Blocks.stone_slab, 6, SlabTypes.NETHERBRICK.getMetadata()), new Object[] {this.strings[4], '#', Blocks.nether_brick});
        addShapedRecipe(new ItemStack(Blocks.stone_slab, 6, SlabTypes.QUARTZ.getMetadata()), new Object[] {this.strings[4], '#', Blocks.quartz_block});
        addShapedRecipe(new ItemStack(Blocks.stone_slab2, 6, ExtraSlabTypes.RED_SANDSTONE.getMetadata()), new Object[] {this.strings[4], '#', Blocks.red_sandstone});
        // Oak passes a literal 0 for the output damage where the other woods use getMetadata().
        // The input planks are still selected by WoodType.OAK.
        addShapedRecipe(new ItemStack(Blocks.block143, 6, 0), new Object[] {this.strings[4], '#', new ItemStack(Blocks.block6, 1, WoodType.OAK.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.block143, 6, WoodType.BIRCH.getMetadata()), new Object[] {this.strings[4], '#', new ItemStack(Blocks.block6, 1, WoodType.BIRCH.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.block143, 6, WoodType.SPRUCE.getMetadata()), new Object[] {this.strings[4], '#', new ItemStack(Blocks.block6, 1, WoodType.SPRUCE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.block143, 6, WoodType.JUNGLE.getMetadata()), new Object[] {this.strings[4], '#', new ItemStack(Blocks.block6, 1, WoodType.JUNGLE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.block143, 6, 4 + WoodType.ACACIA.getMetadata() - 4), new Object[] {this.strings[4], '#', new ItemStack(Blocks.block6, 1, 4 + WoodType.ACACIA.getMetadata() - 4)});
        addShapedRecipe(new ItemStack(Blocks.block143, 6, 4 + WoodType.DARK_OAK.getMetadata() - 4), new Object[] {this.strings[4], '#', new ItemStack(Blocks.block6, 1, 4 + WoodType.DARK_OAK.getMetadata() - 4)});
        // The rows from entries 23 and 4 produce the ladder pattern with sticks as the only key.
        addShapedRecipe(new ItemStack(Blocks.ladder, 3), new Object[] {this.strings[23], this.strings[4], this.strings[23], '#', Items.stick});
        // Each wood type needs its own door recipe, because the output item differs for each type
        // while the pattern is the same.
        addShapedRecipe(new ItemStack(Items.oak_door, 3), new Object[] {this.strings[2], this.strings[2], this.strings[2], '#', new ItemStack(Blocks.block6, 1, WoodType.OAK.getMetadata())});
        addShapedRecipe(new ItemStack(Items.spruce_door, 3), new Object[] {this.strings[2], this.strings[2], this.strings[2], '#', new ItemStack(Blocks.block6, 1, WoodType.SPRUCE.getMetadata())});
        addShapedRecipe(new ItemStack(Items.birch_door, 3), new Object[] {this.strings[2], this.strings[2], this.strings[2], '#', new ItemStack(Blocks.block6, 1, WoodType.BIRCH.getMetadata())});
        addShapedRecipe(new ItemStack(Items.jungle_door, 3), new Object[] {this.strings[2], this.strings[2], this.strings[2], '#', new ItemStack(Blocks.block6, 1, WoodType.JUNGLE.getMetadata())});
        addShapedRecipe(new ItemStack(Items.acacia_door, 3), new Object[] {this.strings[2], this.strings[2], this.strings[2], '#', new ItemStack(Blocks.block6, 1, WoodType.ACACIA.getMetadata())});
        addShapedRecipe(new ItemStack(Items.dark_oak_door, 3), new Object[] {this.strings[2], this.strings[2], this.strings[2], '#', new ItemStack(Blocks.block6, 1, WoodType.DARK_OAK.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.trapdoor, 2), new Object[] {this.strings[4], this.strings[4], '#', Blocks.planks});
        addShapedRecipe(new ItemStack(Items.iron_door, 3), new Object[] {this.strings[2], this.strings[2], this.strings[2], '#', Items.iron_ingot});
        addShapedRecipe(new ItemStack(Blocks.iron_trapdoor, 1), new Object[] {this.strings[2], this.strings[2], '#', Items.iron_ingot});
        addShapedRecipe(new ItemStack(Items.sign, 3), new Object[] {this.strings[4], this.strings[4], this.strings[3], '#', Blocks.planks, 'X', Items.stick});
        // Four keys, A, B, C and E, map to milk bucket, sugar, wheat and egg across three rows
        // taken from the table.
        addShapedRecipe(new ItemStack(Items.cake, 1), new Object[] {this.strings[20], this.strings[1], this.strings[10], 'A', Items.milk_bucket, 'B', Items.sugar, 'C', Items.wheat, 'E', Items.egg});
        addShapedRecipe(new ItemStack(Items.sugar, 1), new Object[] {"", '#', Items.reeds});
        addShapedRecipe(new ItemStack(Blocks.block6, 4, WoodType.OAK.getMetadata()), new Object[] {"", '#', new ItemStack(Blocks.block18, 1, WoodType.OAK.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.block6, 4, WoodType.SPRUCE.getMetadata()), new Object[] {"", '#', new ItemStack(Blocks.block18, 1, WoodType.SPRUCE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.block6, 4, WoodType.BIRCH.getMetadata()), new Object[] {"", '#', new ItemStack(Blocks.block18, 1, WoodType.BIRCH.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.block6, 4, WoodType.JUNGLE.getMetadata()), new Object[] {"", '#', new ItemStack(Blocks.block18, 1, WoodType.JUNGLE.getMetadata())});
        // The log input uses a different block (block19) and the wood type's metadata minus 4,
        // while the planks output keeps the metadata unchanged. This is what pairs each of these
        // two woods with its own planks variant.
        addShapedRecipe(new ItemStack(Blocks.block6, 4, 4 + WoodType.ACACIA.getMetadata() - 4), new Object[] {"", '#', new ItemStack(Blocks.block19, 1, WoodType.ACACIA.getMetadata() - 4)});
        addShapedRecipe(new ItemStack(Blocks.block6, 4, 4 + WoodType.DARK_OAK.getMetadata() - 4), new Object[] {"", '#', new ItemStack(Blocks.block19, 1, WoodType.DARK_OAK.getMetadata() - 4)});
        addShapedRecipe(new ItemStack(Items.stick, 4), new Object[] {"", "", '#', Blocks.planks});
        addShapedRecipe(new ItemStack(Blocks.torch, 4), new Object[] {"", "", 'X', Items.coal, '#', Items.stick});
        // A second torch recipe whose coal ingredient carries damage 1. Because the two stacks
        // differ in damage, both coal variants get their own recipe.
        addShapedRecipe(new ItemStack(Blocks.torch, 4), new Object[] {"", "", 'X', new ItemStack(Items.coal, 1, 1), '#', Items.stick});
        addShapedRecipe(new ItemStack(Items.bowl, 4), new Object[] {this.strings[23], this.strings[38], '#', Blocks.planks});
        addShapedRecipe(new ItemStack(Items.glass_bottle, 3), new Object[] {this.strings[23], this.strings[38], '#', Blocks.glass});
        // The rail pattern uses entry 5 as its first and third rows and entry 7 as its middle row,
        // and yields 16 rails.
        addShapedRecipe(new ItemStack(Blocks.rail, 16), new Object[] {this.strings[5], this.strings[7], this.strings[5], 'X', Items.iron_ingot, '#', Items.stick});
        addShapedRecipe(new ItemStack(Blocks.golden_rail, 6), new Object[] {this.strings[5], this.strings[7], this.strings[29], 'X', Items.gold_ingot, 'R', Items.redstone, '#', Items.stick});
        // Here '#' stands for the redstone torch and 'S' for sticks. The symbol meanings are local
        // to each recipe's argument list.
        addShapedRecipe(new ItemStack(Blocks.activator_rail, 6), new Object[] {this.strings[25], this.strings[7], this.strings[25], 'X', Items.iron_ingot, '#', Blocks.redstone_torch, 'S', Items.stick});
        addShapedRecipe(new ItemStack(Blocks.detector_rail, 6), new Object[] {this.strings[5], this.strings[7], this.strings[29], 'X', Items.iron_ingot, 'R', Items.redstone, '#', Blocks.stone_pressure_plate});
        addShapedRecipe(new ItemStack(Items.minecart, 1), new Object[] {this.strings[23], this.strings[4], '#', Items.iron_ingot});
        addShapedRecipe(new ItemStack(Items.cauldron, 1), new Object[] {this.strings[23], this.strings[23], this.strings[4], '#', Items.iron_ingot});
        addShapedRecipe(new ItemStack(Items.brewing_stand, 1), new Object[] {this.strings[36], this.strings[4], '#', Blocks.cobblestone, 'B', Items.blaze_rod});
        addShapedRecipe(new ItemStack(Blocks.lit_pumpkin, 1), new Object[] {"", "", 'A', Blocks.pumpkin, 'B', Blocks.torch});
        addShapedRecipe(new ItemStack(Items.chest_minecart, 1), new Object[] {"", "", 'A', Blocks.chest, 'B', Items.minecart});
        addShapedRecipe(new ItemStack(Items.furnace_minecart, 1), new Object[] {"", "", 'A', Blocks.furnace, 'B', Items.minecart});
        addShapedRecipe(new ItemStack(Items.tnt_minecart, 1), new Object[] {"", "", 'A', Blocks.tnt, 'B', Items.minecart});
        addShapedRecipe(new ItemStack(Items.hopper_minecart, 1), new Object[] {"", "", 'A', Blocks.hopper, 'B', Items.minecart});
        addShapedRecipe(new ItemStack(Items.boat, 1), new Object[] {this.strings[23], this.strings[4], '#', Blocks.planks});
        addShapedRecipe(new ItemStack(Items.bucket, 1), new Object[] {this.strings[23], this.strings[38], '#', Items.iron_ingot});
        addShapedRecipe(new ItemStack(Items.flower_pot, 1), new Object[] {this.strings[23], this.strings[38], '#', Items.brick});
        addShapelessRecipe(new ItemStack(Items.flint_and_steel, 1), new Object[] {new ItemStack(Items.iron_ingot, 1), new ItemStack(Items.flint, 1)});
        addShapedRecipe(new ItemStack(Items.bread, 1), new Object[] {this.strings[4], '#', Items.wheat});
        addShapedRecipe(new ItemStack(Blocks.block56, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', new ItemStack(Blocks.block6, 1, WoodType.OAK.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.birch_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', new ItemStack(Blocks.block6, 1, WoodType.BIRCH.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.spruce_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', new ItemStack(Blocks.block6, 1, WoodType.SPRUCE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.jungle_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', new ItemStack(Blocks.block6, 1, WoodType.JUNGLE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.acacia_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', new ItemStack(Blocks.block6, 1, 4 + WoodType.ACACIA.getMetadata() - 4)});
        addShapedRecipe(new ItemStack(Blocks.dark_oak_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', new ItemStack(Blocks.block6, 1, 4 + WoodType.DARK_OAK.getMetadata() - 4)});
        addShapedRecipe(new ItemStack(Items.fishing_rod, 1), new Object[] {this.strings[8], this.strings[30], this.strings[6], '#', Items.stick, 'X', Items.string});
        // addShapedRecipe returns the recipe it built, so setMirrored can be applied right away to
        // the same object that was added to the list.
        addShapedRecipe(new ItemStack(Items.carrot_on_a_stick, 1), new Object[] {this.strings[39], this.strings[21], '#', Items.fishing_rod, 'X', Items.carrot}).setMirrored();
        addShapedRecipe(new ItemStack(Blocks.stone_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', Blocks.cobblestone});
        addShapedRecipe(new ItemStack(Blocks.brick_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', Blocks.brick_block});
        addShapedRecipe(new ItemStack(Blocks.stone_brick_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', Blocks.stonebrick});
        addShapedRecipe(new ItemStack(Blocks.nether_brick_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', Blocks.nether_brick});
        addShapedRecipe(new ItemStack(Blocks.sandstone_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', Blocks.sandstone});
        addShapedRecipe(new ItemStack(Blocks.red_sandstone_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', Blocks.red_sandstone});
        addShapedRecipe(new ItemStack(Blocks.quartz_stairs, 4), new Object[] {this.strings[22], this.strings[24], this.strings[4], '#', Blocks.quartz_block});
        addShapedRecipe(new ItemStack(Items.painting, 1), new Object[] {this.strings[4], this.strings[26], this.strings[4], '#', Items.stick, 'X', Blocks.wool});
        addShapedRecipe(new ItemStack(Items.item_frame, 1), new Object[] {this.strings[4], this.strings[26], this.strings[4], '#', Items.stick, 'X', Items.leather});
        // The two golden apple recipes differ in output damage, 0 here and 1 on the next line, and
        // in input: gold ingots here, gold blocks there.
        addShapedRecipe(new ItemStack(Items.golden_apple, 1, 0), new Object[] {this.strings[4], this.strings[26], this.strings[4], '#', Items.gold_ingot, 'X', Items.apple});
        addShapedRecipe(new ItemStack(Items.golden_apple, 1, 1), new Object[] {this.strings[4], this.strings[26], this.strings[4], '#', Blocks.gold_block, 'X', Items.apple});
        addShapedRecipe(new ItemStack(Items.golden_carrot, 1, 0), new Object[] {this.strings[4], this.strings[26], this.strings[4], '#', Items.gold_nugget, 'X', Items.carrot});
        addShapedRecipe(new ItemStack(Items.speckled_melon, 1), new Object[] {this.strings[4], this.strings[26], this.strings[4], '#', Items.gold_nugget, 'X', Items.melon});
        addShapedRecipe(new ItemStack(Blocks.lever, 1), new Object[] {"", "", '#', Blocks.cobblestone, 'X', Items.stick});
        addShapedRecipe(new ItemStack(Blocks.tripwire_hook, 2), new Object[] {"", "", "", '#', Blocks.planks, 'S', Items.stick, 'I', Items.iron_ingot});
        addShapedRecipe(new ItemStack(Blocks.redstone_torch, 1), new Object[] {"", "", '#', Items.stick, 'X', Items.redstone});
        // The 'I' key is a stone ItemStack built with count 1 and the damage of LogTypes.STONE, so
        // only that stone variant fills those cells.
        addShapedRecipe(new ItemStack(Items.repeater, 1), new Object[] {this.strings[26], this.strings[33], '#', Blocks.redstone_torch, 'X', Items.redstone, 'I', new ItemStack(Blocks.stone, 1, LogTypes.STONE.getMetadata())});
        addShapedRecipe(new ItemStack(Items.comparator, 1), new Object[] {this.strings[38], this.strings[26], this.strings[33], '#', Blocks.redstone_torch, 'X', Items.quartz, 'I', new ItemStack(Blocks.stone, 1, LogTypes.STONE.getMetadata())});
        addShapedRecipe(new ItemStack(Items.clock, 1), new Object[] {this.strings[38], this.strings[26], this.strings[38], '#', Items.gold_ingot, 'X', Items.redstone});
        addShapedRecipe(new ItemStack(Items.compass, 1), new Object[] {this.strings[38], this.strings[26], this.strings[38], '#', Items.iron_ingot, 'X', Items.redstone});
        addShapedRecipe(new ItemStack(Items.map, 1), new Object[] {this.strings[4], this.strings[26], this.strings[4], '#', Items.paper, 'X', Items.compass});
        addShapedRecipe(new ItemStack(Blocks.stone_button, 1), new Object[] {"", '#', new ItemStack(Blocks.stone, 1, LogTypes.STONE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.wooden_button, 1), new Object[] {"", '#', Blocks.planks});
        addShapedRecipe(new ItemStack(Blocks.stone_pressure_plate, 1), new Object[] {this.strings[2], '#', new ItemStack(Blocks.stone, 1, LogTypes.STONE.getMetadata())});
        addShapedRecipe(new ItemStack(Blocks.wooden_pressure_plate, 1), new Object[] {this.strings[2], '#', Blocks.planks});
        addShapedRecipe(new ItemStack(Blocks.heavy_weighted_pressure_plate, 1), new Object[] {this.strings[2], '#', Items.iron_ingot});
        addShapedRecipe(new ItemStack(Blocks.light_weighted_pressure_plate, 1), new Object[] {this.strings[2], '#', Items.gold_ingot});
        addShapedRecipe(new ItemStack(Blocks.dispenser, 1), new Object[] {this.strings[4], this.strings[26], this.strings[31], '#', Blocks.cobblestone, 'X', Items.bow, 'R', Items.redstone});
        addShapedRecipe(new ItemStack(Blocks.dropper, 1), new Object[] {this.strings[4], this.strings[23], this.strings[31], '#', Blocks.cobblestone, 'R', Items.redstone});
        addShapedRecipe(new ItemStack(Blocks.piston, 1), new Object[] {this.strings[14], this.strings[26], this.strings[31], '#', Blocks.cobblestone, 'X', Items.iron_ingot, 'R', Items.redstone, 'T', Blocks.planks});
        addShapedRecipe(new ItemStack(Blocks.sticky_piston, 1), new Object[] {"", "", 'S', Items.slime_ball, 'P', Blocks.piston});
        addShapedRecipe(new ItemStack(Items.bed, 1), new Object[] {this.strings[4], this.strings[40], '#', Blocks.wool, 'X', Blocks.planks});
        addShapedRecipe(new ItemStack(Blocks.enchanting_table, 1), new Object[] {this.strings[36], this.strings[16], this.strings[4], '#', Blocks.obsidian, 'B', Items.book, 'D', Items.diamond});
        // Symbols are case-sensitive Characters: 'I' (iron block) and 'i' (iron ingot) are
        // separate keys in the map.
        addShapedRecipe(new ItemStack(Blocks.anvil, 1), new Object[] {this.strings[33], this.strings[11], this.strings[12], 'I', Blocks.iron_block, 'i', Items.iron_ingot});
        addShapedRecipe(new ItemStack(Items.leather), new Object[] {this.strings[2], this.strings[2], '#', Items.rabbit_hide});
        addShapelessRecipe(new ItemStack(Items.ender_eye, 1), new Object[] {Items.ender_pearl, Items.blaze_powder});
        // Two fire charge recipes differ only in the coal entry: plain coal here, and coal with
        // damage 1 on the next line.
        addShapelessRecipe(new ItemStack(Items.fire_charge, 3), new Object[] {Items.gunpowder, Items.blaze_powder, Items.coal});
        addShapelessRecipe(new ItemStack(Items.fire_charge, 3), new Object[] {Items.gunpowder, Items.blaze_powder, new ItemStack(Items.coal, 1, 1)});
        addShapedRecipe(new ItemStack(Blocks.daylight_detector), new Object[] {this.strings[18], this.strings[0], this.strings[9], 'G', Blocks.glass, 'Q', Items.quartz, 'W', Blocks.wooden_slab});
        addShapedRecipe(new ItemStack(Blocks.hopper), new Object[] {this.strings[32], this.strings[28], this.strings[41], 'I', Items.iron_ingot, 'C', Blocks.chest});
        // The symbols '/' and '_' map to sticks and a stone slab of the STONE slab type.
        addShapedRecipe(new ItemStack(Items.armor_stand, 1), new Object[] {this.strings[35], this.strings[37], this.strings[19], '/', Items.stick, '_', new ItemStack(Blocks.stone_slab, 1, SlabTypes.STONE.getMetadata())});
        // The single sort runs after every recipe has been added. From here on the list order is
        // the lookup priority, and the lookups return the first recipe that matches.
        Collections.sort(this.recipes, new RecipeSorter(this));
    }

    /**
     * Accepts two forms: either a String[] of rows followed by symbol and ingredient pairs, or
     * plain String rows followed by the same pairs. For example, ("###", "# #", '#', X) gives
     * height 2, width 3 and the flat pattern "#### #".
     */
    public ShapedRecipe addShapedRecipe(ItemStack output, Object... objects) {
        String pattern = "";
        int index = 0;
        int width = 0;
        int height = 0;
        // With the array form, all rows come from that one argument and index moves past it by
        // exactly one. With the varargs form, index advances across each leading String.
        if (objects[index] instanceof String[]) {
            String[] parts = (String[]) objects[index++];
            for (int p = 0; p < parts.length; p++) {
                String part = parts[p];
                height++;
                // Each row overwrites width, so the final width is the length of the last row.
                width = part.length();
                // Rows are joined into one row-major string, so the cell at row r and column c
                // sits at r * width + c. For example, row 1, column 2 with width 3 is at 5.
                pattern = String.valueOf(pattern) + part;
            }
        } else {
            while (objects[index] instanceof String) {
                String part = (String) objects[index++];
                height++;
                width = part.length();
                pattern = String.valueOf(pattern) + part;
            }
        }
        HashMap symbols = Maps.newHashMap();
        // From index onward, arguments are read in pairs of Character symbol and ingredient,
        // stepping by 2.
        for (; index < objects.length; index += 2) {
            Character symbol = (Character) objects[index];
            ItemStack ingredient = null;
            if (objects[index + 1] instanceof Item4) {
                // A bare Item4 becomes a new ItemStack of that item.
                ingredient = new ItemStack((Item4) objects[index + 1]);
            } else if (objects[index + 1] instanceof Config) {
                // A Config value becomes an ItemStack with count 1 and damage 32767.
                ingredient = new ItemStack((Config) objects[index + 1], 1, 32767);
            } else if (objects[index + 1] instanceof ItemStack) {
                // An ItemStack is stored as given; each cell receives its own copy further down.
                ingredient = (ItemStack) objects[index + 1];
            }
            // A symbol given twice keeps only the last ingredient, because HashMap.put replaces
            // the earlier entry.
            symbols.put(symbol, ingredient);
        }
        // rows shorter than the last one (the width) leave their missing cells empty
        pattern = com.google.common.base.Strings.padEnd(pattern, width * height, ' ');
        // There is one slot per grid cell, in the same row-major order as the pattern string.
        ItemStack[] ingredients = new ItemStack[width * height];
        for (int p = 0; p < width * height; p++) {
            char ch = pattern.charAt(p);
            // The char is autoboxed to a Character, so it matches the Character keys put into the
            // map above.
            if (symbols.containsKey(ch)) {
                // Each cell gets its own copy, so no two cells and no two recipes share one
                // ItemStack object.
                ingredients[p] = ((ItemStack) symbols.get(ch)).copy();
                continue;
            }
            // A pattern character with no mapping, such as a space, leaves that cell empty.
            ingredients[p] = null;
        }
        // Width and height go to the recipe together with the cell array, which the recipe checks
        // against the crafting grid.
        ShapedRecipe shaped = new ShapedRecipe(width, height, ingredients, output);
        // a pattern that came out empty (its rows hidden) would match an empty grid: that recipe is left out
        if (width * height > 0) {
            this.recipes.add(shaped);
        }
        // The recipe is returned even when it was not added, so callers such as the
        // carrot-on-a-stick line can adjust it.
        return shaped;
    }

    /**
     * Builds an unordered recipe from any mix of ItemStack, Item4 and Config arguments. Other
     * argument types throw, and nothing is added in that case.
     */
    public void addShapelessRecipe(ItemStack output, Object... objects) {
        ArrayList ingredients = Lists.newArrayList();
        Object[] argsCopy = objects;
        int length = objects.length;
        for (int i = 0; i < length; i++) {
            Object object = argsCopy[i];
            if (object instanceof ItemStack) {
                // A given ItemStack is copied, so later changes to the caller's stack do not alter
                // the recipe.
                ingredients.add(((ItemStack) object).copy());
                continue;
            }
            if (object instanceof Item4) {
                ingredients.add(new ItemStack((Item4) object));
                continue;
            }
            if (object instanceof Config) {
                // Unlike in the shaped builder, a Config here is wrapped with the single-argument
                // ItemStack constructor, without the explicit count and damage.
                ingredients.add(new ItemStack((Config) object));
                continue;
            }
            // The message is table entry 42 followed by the rejected argument's class name.
            // Because this is thrown before the list is touched, a bad argument leaves no partial
            // recipe behind.
            throw new IllegalArgumentException(String.valueOf(this.strings[42]) + object.getClass().getName() + "");
        }
        // Ingredients keep their argument order in the list, and the recipe is appended to the end
        // of the recipe list.
        this.recipes.add(new ShapelessRecipe(output, ingredients));
    }

    /**
     * Appends without re-sorting. A recipe added after the constructor has finished is therefore
     * tried only after all the sorted recipes.
     */
    public void addRecipe(IRecipe recipe) {
        this.recipes.add(recipe);
    }

    /** = {@link #findMatchingRecipe(CraftingInventory, World)}. */
    public ItemStack findResult(CraftingInventory inventory, World world) {
        return this.findMatchingRecipe(inventory, world);
    }

    /** = {@link #addShapedRecipe(ItemStack, Object...)} (the storage-block recipes' name). */
    public ShapedRecipe a(ItemStack output, Object... objects) {
        return this.addShapedRecipe(output, objects);
    }

    /**
     * Tests recipes in list order. When flag (read from Config.O) is 0, it returns the crafting
     * result of the first recipe whose matches() accepts the grid and world.
     */
    public ItemStack findMatchingRecipe(CraftingInventory inventory, World world) {
        int flag = Config.O;
        for (Object candidate : this.recipes) {
            while (true) {
                IRecipe recipe = (IRecipe) candidate;
                if (!recipe.matches(inventory, world)) {
                    break;
                }
                // Only the first matching recipe produces a result; the recipes after it are not
                // consulted.
                candidate = recipe.getCraftingResult(inventory);
                if (flag == 0) {
                    return (ItemStack) candidate;
                }
            }
        }
        // Reached when no recipe matches, so the caller gets null for a grid with no valid recipe.
        return null;
    }

    /**
     * Returns the leftover stacks of the first matching recipe. If none matches, it falls back to
     * an array holding each slot's current stack.
     */
    public ItemStack[] getRemainingItems(CraftingInventory inventory, World world) {
        int flag = Config.O;
        Iterator iterator = this.recipes.iterator();
        // With flag 0, state starts at 1, so the loop condition calls hasNext() before the first
        // next(). An empty recipe list goes straight to the fallback.
        int state = (flag == 0) ? 1 : 0;
        while (state == 0 || iterator.hasNext()) {
            state = 0;
            Object candidate = iterator.next();
            while (true) {
                IRecipe recipe = (IRecipe) candidate;
                if (!recipe.matches(inventory, world)) {
                    break;
                }
                // The first matching recipe decides the leftovers, in the same order that
                // findMatchingRecipe uses for the result.
                candidate = recipe.getRemainingItems(inventory);
                if (flag == 0) {
                    return (ItemStack[]) candidate;
                }
            }
            state = 1;
        }
        // There is one entry per inventory slot. For a 9-slot grid, slots 0 to 8 are filled, and
        // the method returns when slot reaches 9.
        ItemStack[] remaining = new ItemStack[inventory.getSizeInventory()];
        int slot = 0;
        // With flag 0 the bounds check runs before the first store, so an inventory of size 0
        // returns an empty array at once.
        boolean checkBounds = flag == 0;
        while (true) {
            if (checkBounds && slot >= remaining.length) {
                if (flag == 0) {
                    return remaining;
                }
            }
            // Stores whatever getStackInSlot returns for that slot, including null for an empty
            // slot.
            remaining[slot] = inventory.getStackInSlot(slot);
            slot++;
            checkBounds = true;
        }
    }

    /**
     * Returns the live field, not a copy. Adding, removing or reordering through this reference
     * changes what the lookups see.
     */
    public List getRecipes() {
        return this.recipes;
    }

    /** The tool recipes (pickaxes, shovels, axes, hoes, shears): client/RecipeRegistrar holds them. */
    private static final class ToolRecipes {
        /**
         * Delegates to the fully qualified client.RecipeRegistrar through its addRecipes method,
         * passing the manager so the recipes land in its list.
         */
        void register(CraftingManager manager) {
            new client.RecipeRegistrar().addRecipes(manager);
        }
    }

    /** The storage-block recipes (nine ingots, gems, dust ... to a block and back): client/BlockItemRecipes. */
    private static final class ArmorRecipes {
        /**
         * Despite the class name, this forwards to client.BlockItemRecipes.register with the same
         * manager.
         */
        void register(CraftingManager manager) {
            new client.BlockItemRecipes().register(manager);
        }
    }

    /** The stone the button, pressure plate, repeater and comparator recipes take. */
    private static final class LogTypes {
        /**
         * An alias for StoneType.STONE, which the stone recipes use for their stone ingredient's
         * damage.
         */
        static final StoneType STONE = StoneType.STONE;
    }

    /** The cobblestone wall's kinds: plain 0, mossy 1. */
    private enum StoneTypes {
        NORMAL,
        MOSSY;

        /**
         * The ordinal is the metadata, so reordering or inserting constants would change the wall
         * variant that each recipe produces.
         */
        int getMetadata() {
            return this.ordinal();
        }
    }

    /** The dye colours the recipes name. */
    private static final class DyeColors {
        /**
         * An alias for DyeColor.BLACK; the writable book recipe reads its dye damage through it.
         */
        static final DyeColor BLACK = DyeColor.BLACK;
    }

    /** The second set of stone slabs. */
    private static final class ExtraSlabTypes {
        /**
         * An alias for the red sandstone slab type, used for the stone_slab2 output damage.
         */
        static final SlabTypes RED_SANDSTONE = SlabTypes.RED_SANDSTONE;
    }
}
