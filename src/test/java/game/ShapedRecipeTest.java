package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ShapedRecipe;
import Lorvilix.Blocks;
import org.junit.jupiter.api.Test;

/**
 * A shaped recipe matched in a 3x3 crafting grid: its pattern anywhere in the grid, also mirrored; a wrong item,
 * wrong metadata or an extra item refuses it; metadata 32767 in the pattern takes any metadata.
 */
class ShapedRecipeTest {
    private final Item4 plank = new Item4();
    private final Item4 stick = new Item4();
    private final Item4 pickaxe = new Item4();

    /**
     * Any player may use this container; matches is given no world (null).
     */
    private final Container menu = new Container() {
        @Override
        public boolean canInteractWith(Player2 player) {
            return true;
        }
    };

    /** An L of three: a plank over a plank, and a stick right of the lower plank. */
    private ShapedRecipe recipe(int plankMeta) {
        ItemStack p = new ItemStack(this.plank, 1, plankMeta);
        // Two wide and two high, row by row: plank and empty over plank and stick; four cells in
        // all.
        return new ShapedRecipe(2, 2, new ItemStack[] {p, null, p, new ItemStack(this.stick)}, new ItemStack(this.pickaxe));
    }

    private CraftingInventory grid() {
        return new CraftingInventory(this.menu, 3, 3);
    }

    @Test
    void patternMatchesAtEveryOffsetAndMirrored() {
        ShapedRecipe recipe = this.recipe(0);
        // The 2x2 pattern fits the 3x3 grid at columns 0..1 and rows 0..1; the slot is col + row *
        // 3, e.g. col 1, row 1 puts the planks at 4 and 7 and the stick at 8.
        for (int col = 0; col <= 1; col++) {
            for (int row = 0; row <= 1; row++) {
                CraftingInventory grid = this.grid();
                grid.setStack(col + row * 3, new ItemStack(this.plank));
                grid.setStack(col + (row + 1) * 3, new ItemStack(this.plank));
                grid.setStack(col + 1 + (row + 1) * 3, new ItemStack(this.stick));
                assertTrue(recipe.matches(grid, null), "offset " + col + "," + row);
            }
        }
        // Mirrored left to right: planks in column 1 (slots 1 and 4), the stick left of the lower
        // plank at 3.
        CraftingInventory mirrored = this.grid();
        mirrored.setStack(1, new ItemStack(this.plank));
        mirrored.setStack(4, new ItemStack(this.plank));
        mirrored.setStack(3, new ItemStack(this.stick));
        assertTrue(recipe.matches(mirrored, null));

        ItemStack result = recipe.getCraftingResult(mirrored);
        assertSame(this.pickaxe, result.getItem());
        // The size counts all four cells of the pattern, the empty one too.
        assertEquals(4, recipe.getRecipeSize());
    }

    @Test
    void wrongItemsMetadataOrExtrasAreRefused() {
        ShapedRecipe recipe = this.recipe(0);
        CraftingInventory grid = this.grid();
        grid.setStack(0, new ItemStack(this.plank));
        grid.setStack(3, new ItemStack(this.plank));
        grid.setStack(4, new ItemStack(this.plank));
        // A plank where the stick belongs refuses the recipe.
        assertFalse(recipe.matches(grid, null));

        grid.setStack(4, new ItemStack(this.stick));
        // Metadata 2 is refused by pattern metadata 0, but 32767 takes it.
        grid.setStack(0, new ItemStack(this.plank, 1, 2));
        assertFalse(recipe.matches(grid, null));
        assertTrue(this.recipe(32767).matches(grid, null));

        grid.setStack(0, new ItemStack(this.plank));
        // The pattern is whole again; one extra stick at slot 8 still refuses it.
        grid.setStack(8, new ItemStack(this.stick));
        assertFalse(recipe.matches(grid, null));
    }

    /** Pattern rows shorter than the last one (the hidden rows come out empty) leave their missing cells empty. */
    @Test
    void shortPatternRowsLeaveTheirCellsEmpty() {
        TestWorld.boot();
        ShapedRecipe recipe = CraftingManager.getInstance().addShapedRecipe(new ItemStack(this.pickaxe),
                new Object[] {"", "#", "#", '#', this.plank});
        CraftingInventory grid = this.grid();
        grid.setStack(0, new ItemStack(this.plank));
        grid.setStack(3, new ItemStack(this.plank));
        assertTrue(recipe.matches(grid, null));
        // A third plank in column 0 is one more than the two '#' cells, so the match fails.
        grid.setStack(6, new ItemStack(this.plank));
        assertFalse(recipe.matches(grid, null));
    }

    /** The game's own recipes: four planks in a square make a crafting table; the emptied grid offers nothing. */
    @Test
    void anEmptiedGridOffersNothing() {
        TestWorld.boot();
        CraftingInventory grid = this.grid();
        // Slots 0, 1, 3 and 4 are the top left 2x2 square.
        int[] square = {0, 1, 3, 4};
        for (int slot : square) {
            grid.setStack(slot, new ItemStack(Blocks.PLANKS));
        }
        assertSame(Item4.getItemFromBlock(Blocks.CRAFTING_TABLE), CraftingManager.getInstance().findMatchingRecipe(grid, null).getItem());
        for (int slot : square) {
            grid.setStack(slot, null);
        }
        // The emptied grid must give null, not the crafting table found before.
        assertNull(CraftingManager.getInstance().findMatchingRecipe(grid, null));
    }
}
