package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import Lorvilix.Blocks;
import client.Config;
import client.World2;
import org.junit.jupiter.api.Test;

/**
 * Water and lava in the server's world, through its own scheduled block updates: water placed two blocks from a
 * still lava source spreads, and the lava source it reaches hardens into obsidian.
 */
class LiquidMixingTest {

    @Test
    void waterReachingALavaSourceMakesObsidian() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 4242L);
        server.startServer();
        World2 world = server.getWorld(0);
        BlockPos3 spawn = world.getSpawnPoint();
        // Both liquids sit at y 200 on a 13 by 13 stone floor placed at y 199.
        BlockPos3 water = new BlockPos3(spawn.getX(), 200, spawn.getZ());
        // The lava source is two blocks east, so the water has to flow one block to reach it.
        BlockPos3 lava = water.east(2);
        for (int dx = -6; dx <= 6; ++dx) {
            for (int dz = -6; dz <= 6; ++dz) {
                world.setBlockState(water.add(dx, -1, dz), Blocks.STONE.getDefaultState());
            }
        }
        world.setBlockState(lava, Config.getBlockFromName("lava").getDefaultState());
        world.setBlockState(water, Config.getBlockFromName("flowing_water").getDefaultState());

        // 200 ticks give the scheduled liquid updates time to spread and mix.
        for (int i = 0; i < 200; ++i) {
            world.tick();
        }

        assertEquals(Blocks.OBSIDIAN, world.getBlockState(lava).getBlock());
        assertEquals(Config.getBlockFromName("water"), world.getBlockState(water).getBlock());
        server.stopServer();
    }
}
