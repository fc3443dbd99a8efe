package game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import Lorvilix.Blocks;
import client.World2;
import org.junit.jupiter.api.Test;

/**
 * The two-block plants of a new world's terrain (seed 4242), as the server generated it around the spawn: there are
 * some, and each stands on the ground, none in the air above it.
 */
class DoublePlantGenerationTest {

    @Test
    void generatedDoublePlantsStandOnTheGround() throws Exception {
        TestWorld.boot();
        // The fixed seed 4242 makes the same terrain, and so the same plants, on every run.
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 4242L);
        server.startServer();
        World2 world = server.getWorld(0);
        BlockPos3 spawn = world.getSpawnPoint();
        int plants = 0;
        // This scans 65 by 65 columns around the spawn, from y 1 to 159.
        for (int dx = -32; dx <= 32; ++dx) {
            for (int dz = -32; dz <= 32; ++dz) {
                for (int y = 1; y < 160; ++y) {
                    BlockPos3 pos = new BlockPos3(spawn.getX() + dx, y, spawn.getZ() + dz);
                    // Only the lowest block of each plant is checked; the block above it stands on
                    // a double plant, not on the ground.
                    if (world.getBlockState(pos).getBlock() == Blocks.DOUBLE_PLANT && world.getBlockState(pos.down()).getBlock() != Blocks.DOUBLE_PLANT) {
                        assertFalse(world.isAirBlock(pos.down()), "a double plant stands over air at " + pos);
                        ++plants;
                    }
                }
            }
        }
        assertTrue(plants > 0, "no double plant near the spawn");
        server.stopServer();
    }
}
