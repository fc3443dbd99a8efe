/*
 * Grows mushrooms with bone meal's grow call and inspects the blocks left behind. The brown case
 * first checks that the plant has support and can grow. It then grows it with a fixed seed and
 * walks up the column, so the stem length and cap layout are the same on every run. The red case
 * puts stone under the plant and checks that grow changes nothing. Each test uses its own world
 * from the instance fields.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import Lorvilix.Blocks;
import client.BlockState;
import client.Config;
import client.CropBlock2;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A brown mushroom on mycelium: bone meal grows it into a huge mushroom, a stem of mushroom blocks showing their
 * stem faces under a flat cap; the blocks drop brown mushrooms. Off mycelium, in a spot it cannot stand, it falls.
 */
class HugeMushroomTest {
    /**
     * Under JUnit's default per-method lifecycle each test method gets a new instance, so the two
     * tests never see each other's blocks.
     */
    private final TestWorld world = new TestWorld();
    private final BlockPos3 pos = new BlockPos3(0, 64, 0);

    @BeforeAll
    static void boot() {
        // Runs once before the first test instance is made, so the registries are ready before any
        // Blocks constant is used.
        TestWorld.boot();
    }

    @Test
    void boneMealGrowsAHugeBrownMushroomOnMycelium() {
        this.world.setBlockState(this.pos.down(), Blocks.MYCELIUM.getDefaultState());
        BlockState plant = Blocks.BROWN_MUSHROOM.getDefaultState();
        this.world.setBlockState(this.pos, plant);
        assertTrue(Blocks.BROWN_MUSHROOM.hasSupport(this.world, this.pos, plant));

        IBlockInfo growable = (IBlockInfo) Blocks.BROWN_MUSHROOM;
        assertTrue(growable.canGrow(this.world, this.pos, plant, false));
        // The fixed Random(1L) makes the grown shape reproducible, so the stem-length and cap
        // checks below do not flake.
        growable.grow(this.world, new Random(1L), this.pos, plant);

        Config hugeBlock = Blocks.MUSHROOM_BLOCK;
        BlockPos3 at = this.pos;
        int stem = 0;
        // The walk stops at the topmost mushroom block, which must be the cap's centre. For
        // mushroom blocks at y 64 through 69, it visits 64 to 68, so stem is 5 and at ends at 69.
        // The original position must itself hold a mushroom block.
        while (this.world.getBlockState(at.up()).getBlock() == hugeBlock) {
            BlockState state = this.world.getBlockState(at);
            assertSame(hugeBlock, state.getBlock());
            assertEquals(CropBlock2.Variant.STEM, state.getValue(CropBlock2.VARIANT));
            ++stem;
            at = at.up();
        }
        // The stem count leaves out the cap block, so a stem of 4 to 6 blocks means the column is
        // 5 to 7 blocks tall.
        assertTrue(stem >= 4 && stem <= 6, "stem of " + stem);
        BlockState top = this.world.getBlockState(at);
        assertEquals(CropBlock2.Variant.CENTER, top.getValue(CropBlock2.VARIANT));
        // the flat cap reaches three blocks out; its corners stay empty
        assertEquals(CropBlock2.Variant.NORTH_WEST, this.world.getBlockState(at.add(-3, 0, -2)).getValue(CropBlock2.VARIANT));
        assertSame(Blocks.AIR, this.world.getBlockState(at.add(-3, 0, -3)).getBlock());

        // The drop is the brown mushroom's item, not the mushroom block's item.
        assertSame(Item4.getItemFromBlock(Blocks.BROWN_MUSHROOM), hugeBlock.getItemDropped(top, new Random(), 0));
        // Twenty seeded draws keep each drop count within 0 to 2, with no draw going negative or
        // above two.
        for (int seed = 0; seed < 20; seed++) {
            int n = hugeBlock.quantityDropped(new Random(seed));
            assertTrue(n >= 0 && n <= 2, "drops " + n);
        }
    }

    @Test
    void aMushroomOnStoneWithoutMyceliumIsNotGrownIntoAHugeOne() {
        // Stone instead of mycelium under the plant, so grow must do nothing here.
        this.world.setBlockState(this.pos.down(), Blocks.STONE.getDefaultState());
        BlockState plant = Blocks.RED_MUSHROOM.getDefaultState();
        this.world.setBlockState(this.pos, plant);

        ((IBlockInfo) Blocks.RED_MUSHROOM).grow(this.world, new Random(1L), this.pos, plant);
        // The plant is still in place and nothing of the huge mushroom's type has been built above
        // it.
        assertSame(Blocks.RED_MUSHROOM, this.world.getBlockState(this.pos).getBlock());
        assertFalse(this.world.getBlockState(this.pos.up()).getBlock() instanceof CropBlock2);
    }
}
