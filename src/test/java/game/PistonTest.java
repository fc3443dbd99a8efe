package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import Lorvilix.Blocks;
import client.Config;
import client.World2;
import org.junit.jupiter.api.Test;

/**
 * A piston in the server's world, through its own ticks: powered by a redstone block beside it, a piston facing east
 * pushes the stone in front of it one block on and stands extended with its head between.
 */
class PistonTest {

    @Test
    void aPoweredPistonPushesTheStoneAndItsHeadForms() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 4242L);
        server.startServer();
        World2 world = server.getWorld(0);
        BlockPos3 spawn = world.getSpawnPoint();
        // y 200, so the piston sits clear of the generated ground.
        BlockPos3 piston = new BlockPos3(spawn.getX(), 200, spawn.getZ());
        // Metadata 5 is the east-facing piston, with the stone in front of it.
        world.setBlockState(piston, Config.getBlockFromName("piston").getStateFromMeta(5));
        world.setBlockState(piston.east(), Blocks.STONE.getDefaultState());
        // The redstone block to the north, beside the piston, powers it.
        world.setBlockState(piston.north(), Config.getBlockFromName("redstone_block").getDefaultState());

        for (int i = 0; i < 10; ++i) {
            world.tick();
            // The block entities are updated each tick too, where the moving blocks come to rest.
            world.updateEntities();
        }

        assertEquals(Config.getBlockFromName("piston_head"), world.getBlockState(piston.east()).getBlock());
        // The stone moved one block on, to two east of the piston.
        assertEquals(Blocks.STONE, world.getBlockState(piston.east(2)).getBlock());
        server.stopServer();
    }
}
