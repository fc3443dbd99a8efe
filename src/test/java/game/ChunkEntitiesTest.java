/*
 * Starts a server on a temporary save folder with seed 77 and works in its world 0. The first test
 * spawns an item and a living target near the spawn point and looks them up in a box by class. The
 * second places a daylight sensor and advances the world 40 times, expecting its block entity to
 * have raised the power level to 15.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import Lanbelia.ItemEntity3;
import Lorvilix.Blocks;
import client.Entity;
import client.PowerLevelBlock;
import client.World2;

/**
 * The entities a chunk keeps, looked up by their class in a box of the server's world; and the block entity that a
 * block placed there gets at once, so a daylight sensor placed where no player watches still ticks.
 */
class ChunkEntitiesTest {

    @Test
    void aLookupByClassFindsOnlyThatClass() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 77L);
        server.startServer();
        World2 world = server.getWorld(0);
        BlockPos3 spawn = world.getSpawnPoint();
        // The item is placed at height 200, above the spawn point, and the target one block east
        // of it, so the box below holds both.
        ItemEntity3 item = new ItemEntity3(world, spawn.getX() + 0.5D, 200.0D, spawn.getZ() + 0.5D, new ItemStack(Blocks.STONE));
        LivingEntityDamageTest.Target target = new LivingEntityDamageTest.Target(world);
        target.setPosition(spawn.getX() + 1.5D, 200.0D, spawn.getZ() + 0.5D);
        world.spawnEntityInWorld(item);
        world.spawnEntityInWorld(target);
        // The box reaches 4 blocks either side of spawn and spans heights 196 to 204.
        BoundingBox box = new BoundingBox(spawn.getX() - 4, 196, spawn.getZ() - 4, spawn.getX() + 4, 204, spawn.getZ() + 4);

        List<ItemEntity3> items = world.getEntitiesWithinAABB(ItemEntity3.class, box);
        List<Entity> all = world.getEntitiesWithinAABB(Entity.class, box);

        // The item lookup must skip the target; the Entity lookup finds exactly two, so no other
        // entity may be in the box.
        assertEquals(1, items.size());
        assertSame(item, items.get(0));
        assertEquals(2, all.size());
        server.stopServer();
    }

    @Test
    void aBlockPlacedWhereNoPlayerWatchesGetsItsBlockEntityAndTicks() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 77L);
        server.startServer();
        World2 world = server.getWorld(0);
        BlockPos3 sensor = new BlockPos3(world.getSpawnPoint().getX(), 200, world.getSpawnPoint().getZ());
        // The world time is set before the sensor is placed, so the sensor reads this time from
        // its first tick.
        world.setWorldTime(6000L);
        world.setBlockState(sensor, Blocks.daylight_detector.getDefaultState());

        // Each round runs tick and then updateEntities, which is where block entities are ticked.
        for (int i = 0; i < 40; ++i) {
            world.tick();
            world.updateEntities();
        }

        assertEquals(15, world.getBlockState(sensor).getValue(PowerLevelBlock.POWER));
        server.stopServer();
    }
}
