/*
 * Starts a server over a temporary saves folder and builds a one-level iron base under a beacon
 * high above spawn, then pays the beacon. It then changes a block beside the beacon and checks the
 * beacon's level count and payment right away.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import client.World2;
import mod.Items;

/** A beacon in the server's world: a block changed beside it makes it look at its pyramid again and keeps its payment. */
class BeaconTest {

    @Test
    void aNeighbourChangeCountsThePyramidAndKeepsThePayment() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 77L);
        server.startServer();
        World2 world = server.getWorld(0);
        BlockPos3 beacon = new BlockPos3(world.getSpawnPoint().getX(), 200, world.getSpawnPoint().getZ());
        // Only the layer one below the beacon, x and z from -1 to +1: nine iron blocks, one
        // pyramid level.
        for (BlockPos3 pos : BlockPos3.getAllInBox(beacon.add(-1, -1, -1), beacon.add(1, -1, 1))) {
            world.setBlockState(pos, Blocks.IRON_BLOCK.getDefaultState());
        }
        world.setBlockState(beacon, Blocks.beacon.getDefaultState());
        EntityTypeV1 tile = (EntityTypeV1)world.getTileEntity(beacon);
        tile.setPayment(new ItemStack(Items.IRON_INGOT));

        // The neighbour change; the asserts follow without ticking the server, so the count must
        // come from this change.
        world.setBlockState(beacon.east(), Blocks.STONE.getDefaultState());

        assertEquals(1, tile.getLevels());
        assertNotNull(tile.getPayment());
        server.stopServer();
    }
}
