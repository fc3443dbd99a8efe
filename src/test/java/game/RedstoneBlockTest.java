/*
 * Places a block in a TestWorld and reads the power it gives: a redstone block yields 15 at each
 * of its six neighbours, and an iron block reports that it provides no power and gives 0 beside
 * it.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import client.Config;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The block of redstone: a power source of full strength on every side, unlike the other stored-material blocks. */
class RedstoneBlockTest {
    /**
     * Runs once before both tests, because looking up blocks by name needs the game's tables
     * registered.
     */
    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void powersEveryNeighbourAtFullStrength() {
        TestWorld world = new TestWorld();
        world.set(0, 64, 0, Config.getBlockFromName("redstone_block"));
        for (Direction3 side : Direction3.values()) {
            BlockPos3 neighbour = new BlockPos3(0, 64, 0).offset(side);
            // The side's enum name labels a failure, so the message names the face that lacked
            // power.
            assertEquals(15, world.isBlockIndirectlyGettingPowered(neighbour), side.name());
            assertTrue(world.isBlockPowered(neighbour));
        }
    }

    @Test
    void ironBlockGivesNoPower() {
        TestWorld world = new TestWorld();
        world.set(0, 64, 0, Config.getBlockFromName("iron_block"));
        assertFalse(Config.getBlockFromName("iron_block").canProvidePower());
        assertEquals(0, world.isBlockIndirectlyGettingPowered(new BlockPos3(1, 64, 0)));
    }
}
