/*
 * Checks farmland's tick against where water sits. Each water test builds a fresh TestWorld,
 * places water, then lets tick put farmland at the origin and run one random tick. The last two
 * tests put stone under the farmland, once firing a neighbour update and once ticking with no
 * water in reach.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Random;

import Lorvilix.Blocks;
import client.BlockState;
import client.Config;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Farmland looks for water in the box around it (four blocks across, one up: every position of
 * BlockPos3.getAllInBox): water at the box's far corner keeps it wet; water just outside lets it dry to dirt.
 */
class FarmlandWaterTest {
    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    /**
     * Places the farmland last, after the caller has set water or stone, and ticks with a fixed
     * seed so the random draw repeats; returns whatever block stands at the origin afterwards.
     */
    private static Config tick(TestWorld world) {
        Config farmland = Config.getBlockFromName("farmland");
        BlockPos3 pos = new BlockPos3(0, 64, 0);
        world.set(0, 64, 0, farmland);
        BlockState state = world.getBlockState(pos);
        farmland.updateTick(world, pos, state, new Random(1L));
        return world.getBlockState(pos).getBlock();
    }

    @Test
    void waterAtTheFarCornerOfTheBoxWetsIt() {
        TestWorld world = new TestWorld();
        world.set(4, 65, 4, Config.getBlockFromName("water"));
        assertEquals(Config.getBlockFromName("farmland"), tick(world));
        // Being kept wet shows as AGE set to 7 after the single tick.
        assertEquals(7, world.getBlockState(new BlockPos3(0, 64, 0)).getValue(AgeBlock.AGE));
    }

    @Test
    void waterOutsideTheBoxLetsItDry() {
        TestWorld world = new TestWorld();
        // One block further along x than the far corner at (4, 65, 4).
        world.set(5, 65, 4, Config.getBlockFromName("water"));
        assertEquals(Blocks.DIRT, tick(world));
    }

    @Test
    void aNeighbourUpdateLeavesFarmlandOnStone() {
        TestWorld world = new TestWorld();
        Config farmland = Config.getBlockFromName("farmland");
        world.set(0, 63, 0, Config.getBlockFromName("stone"));
        world.set(0, 64, 0, farmland);
        world.notifyNeighborsOfStateChange(new BlockPos3(0, 63, 0), Config.getBlockFromName("stone"));
        assertEquals(farmland, world.getBlockState(new BlockPos3(0, 64, 0)).getBlock());
    }

    @Test
    void farmlandOnStoneWithoutWaterDries() {
        TestWorld world = new TestWorld();
        world.set(0, 63, 0, Config.getBlockFromName("stone"));
        assertEquals(Blocks.DIRT, tick(world));
    }
}
