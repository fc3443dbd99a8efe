package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import client.ChunkLightData;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Zooming a map out on the crafting table: eight paper round a filled map give one copy of that map marked to scale
 * up, which becomes a new map one scale out when crafted; a map already at scale 4 does not zoom further.
 */
class MapZoomRecipeTest {
    /**
     * The crafting grid is built on a container; this one lets any player use it.
     */
    private final Container menu = new Container() {
        @Override
        public boolean canInteractWith(Player2 player) {
            return true;
        }
    };

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void paperRoundAFilledMapZoomsItUntilScaleFour() {
        World world = new GenerationWorld(1L);
        ItemStack map = new ItemStack(Items.filledMap, 5, 0);
        CraftingInventory grid = new CraftingInventory(this.menu, 3, 3);
        for (int i = 0; i < 9; i++) {
            // Slot 4 is the centre of the 3 by 3 grid, so the map has paper on all eight sides.
            grid.setStack(i, i == 4 ? map : new ItemStack(Items.paper));
        }
        ChunkLightData data = Items.filledMap.getMapData(map, world);
        // The recipe matches only below scale 4, so the map needs room to zoom.
        assertTrue(data.scale < 4);

        ItemStack result = CraftingManager.getInstance().findMatchingRecipe(grid, world);
        assertNotNull(result);
        assertSame(Items.filledMap, result.getItem());
        assertEquals(map.getMetadata(), result.getMetadata());
        assertEquals(1, result.stackSize);
        assertTrue(result.hasTagCompound());
        // Matching leaves the grid untouched: all five maps are still in the centre slot.
        assertEquals(5, map.stackSize);

        // taken from the table, the copy becomes a new map one scale out
        result.onCrafting(world, null, 1);
        ChunkLightData zoomed = Items.filledMap.getMapData(result, world);
        // A new metadata number means the zoomed copy is a separate map, not the original.
        assertTrue(result.getMetadata() != map.getMetadata());
        assertEquals(data.scale + 1, zoomed.scale);

        // With the original's scale raised to 4, the same grid matches nothing.
        data.scale = 4;
        assertNull(CraftingManager.getInstance().findMatchingRecipe(grid, world));
    }
}
