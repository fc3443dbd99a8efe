/*
 * Checks how the village collection finds and keeps villages. One test boots a full server, builds
 * a stone hut with an oak door high above the spawn, puts two villagers inside and ticks until the
 * door joins a village that lasts. A second test checks a door's own inside point, and a third
 * uses a mob world where only one side of a door sees sky. The last test drives the mating-season
 * timer of a bare village.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import client.World2;
import Lorvilix.Blocks;
import org.junit.jupiter.api.Test;

/** Villagers tell the server's world where they are: a roofed hut with a wooden door beside them makes a village. */
class VillageTest {

    @Test
    void villagersBesideAHutWithAWoodenDoorMakeAVillageThatKeepsItsDoor() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 4242L);
        server.startServer();
        World2 world = server.getWorld(0);
        // a stone hut 5x5 inside, walls 3 high, roofed, high over the spawn; a wooden door in its south wall
        BlockPos3 c = world.getSpawnPoint().up(60);
        for (int dx = -4; dx <= 4; ++dx) {
            for (int dz = -4; dz <= 4; ++dz) {
                world.setBlockState(c.add(dx, -1, dz), Blocks.STONE.getDefaultState());
                // Walls form the ring at Chebyshev distance 3, so dx=3, dz=1 is wall while dx=2,
                // dz=2 is inside; at distance 4 only the floor at dy=-1 is stone.
                boolean wall = Math.max(Math.abs(dx), Math.abs(dz)) == 3;
                for (int dy = 0; dy <= 3; ++dy) {
                    // Walls run from dy 0 to 2 and the roof covers dy=3 out to distance 3, so the
                    // ring at distance 4 stays open air above the floor.
                    boolean stone = wall && dy <= 2 || Math.max(Math.abs(dx), Math.abs(dz)) <= 3 && dy == 3;
                    world.setBlockState(c.add(dx, dy, dz), (stone ? Blocks.STONE : Blocks.AIR).getDefaultState());
                }
            }
        }
        // At dz=3 the door replaces wall blocks at dy 0 and 1 in the south wall, while dy=2 there
        // stays stone.
        BlockPos3 door = c.add(0, 0, 3);
        world.setBlockState(door, Blocks.OAK_DOOR.getDefaultState());
        world.setBlockState(door.up(), Blocks.OAK_DOOR.getDefaultState().withProperty(DoorBlock.HALF, DoorHalf.UPPER));
        for (int i = 0; i < 2; ++i) {
            Villager villager = new Villager(world);
            // The two villagers stand at x-0.5 and x+0.5, both at z+0.5, inside the hut near its
            // middle.
            villager.setLocationAndAngles(c.getX() - 0.5D + i, c.getY(), c.getZ() + 0.5D, 0.0F, 0.0F);
            world.spawnEntityInWorld(villager);
        }

        for (int i = 0; i < 20; ++i) {
            server.tick();
        }
        // A radius of 0 means the door must lie within the village itself.
        Village village = world.getVillageCollection().getNearestVillage(door, 0);
        assertNotNull(village);
        assertNotNull(village.getDoorAt(door), "the hut's door is the village's");
        // Another 200 ticks show that the village and its door survive later updates, not only the
        // first detection.
        for (int i = 0; i < 200; ++i) {
            server.tick();
        }
        assertTrue(world.getVillageCollection().getVillages().contains(village), "the village is kept");
        assertNotNull(village.getDoorAt(door), "with its door");
        server.stopServer();
    }

    @Test
    void aDoorsInsidePointIsOnItsHouseSide() {
        VillageDoor door = new VillageDoor(new BlockPos3(0, 64, 0), Direction3.SOUTH, 0);
        assertTrue(door.isInside(door.getInside()));
    }

    @Test
    void aDoorWithSkyOnlyBehindItMakesAVillage() {
        TestWorld.boot();
        MobGoalsTest.MobWorld world = new MobGoalsTest.MobWorld();
        // Sky is visible only where z > 0, so one side of the door is open and the other is
        // covered.
        world.sky = pos -> pos.getZ() > 0;
        BlockPos3 door = new BlockPos3(0, 64, 0);
        world.setBlockState(door, Blocks.OAK_DOOR.getDefaultState(), 3);
        world.setBlockState(door.up(), Blocks.OAK_DOOR.getDefaultState().withProperty(DoorBlock.HALF, DoorHalf.UPPER), 3);
        // A candidate is only looked at when the collection ticks, so the village check follows
        // the tick.
        world.getVillageCollection().addCandidate(door);
        world.getVillageCollection().tick();
        assertNotNull(world.getVillageCollection().getNearestVillage(door, 0), "the door's two sides were not compared");
    }

    @Test
    void villagersDoNotBreedRightAfterTheMatingSeasonEnds() {
        TestWorld.boot();
        Village village = new Village(new MobGoalsTest.MobWorld());
        village.tick(1);
        // The siege mark at tick 1 ends the season; tick 3601 is 3600 ticks later, when it must be
        // open again.
        village.markSiegeTick();
        assertFalse(village.isMatingSeason());
        village.tick(3601);
        assertTrue(village.isMatingSeason());
    }
}
