/*
 * Bone meal on a grass field in a server world with seed 4242 plants flowers whose kind matches
 * their block. Breaking each flower drops exactly one item, of that block, with the kind's
 * metadata. The test lays a 17 by 17 grass layer at y 199 around the spawn and grows it four times
 * with a seeded Random. It then checks, drops and removes every flower one block above the grass.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import Lanbelia.ItemEntity3;
import Lorvilix.Blocks;
import client.BlockState;
import client.World2;
import org.junit.jupiter.api.Test;

/**
 * Flowers in the server's world: bone meal on a grass field plants the biome's flowers, each on the flower block of
 * its colour; a flower broken drops itself, an item of its block with its kind's metadata.
 */
class FlowerGrowthTest {

    @Test
    void boneMealOnGrassPlantsFlowersThatDropThemselves() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 4242L);
        server.startServer();
        World2 world = server.getWorld(0);
        BlockPos3 spawn = world.getSpawnPoint();
        // Every field position is worked out from this centre at y 199; flowers are looked for one
        // block higher.
        BlockPos3 center = new BlockPos3(spawn.getX(), 199, spawn.getZ());
        for (int dx = -8; dx <= 8; ++dx) {
            for (int dz = -8; dz <= 8; ++dz) {
                world.setBlockState(center.add(dx, 0, dz), Blocks.GRASS.getDefaultState());
            }
        }

        // A fixed seed keeps the growth the same on every run.
        Random random = new Random(7L);
        for (int i = 0; i < 4; ++i) {
            // Four rounds of growth, all started from the centre block.
            Blocks.GRASS.grow(world, random, center, world.getBlockState(center));
        }

        int flowers = 0;
        for (int dx = -8; dx <= 8; ++dx) {
            for (int dz = -8; dz <= 8; ++dz) {
                BlockPos3 pos = center.add(dx, 1, dz);
                BlockState state = world.getBlockState(pos);
                // Only flower blocks are checked; anything else on the layer is skipped.
                if (!(state.getBlock() instanceof AbstractHeadBlock)) {
                    continue;
                }
                AbstractHeadBlock block = (AbstractHeadBlock) state.getBlock();
                FlowerType kind = (FlowerType) state.getValue(block.getProperty());
                // The flower's kind leads through its colour back to the very block it stands as.
                assertSame(kind.getColor().getBlock(), block);
                // The state must survive a round trip through metadata.
                assertEquals(state, block.getStateFromMeta(block.getMetaFromState(state)));

                // true makes the broken block drop its items.
                world.destroyBlock(pos, true);
                List<ItemEntity3> drops = world.getEntitiesWithinAABB(ItemEntity3.class,
                        new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1));
                // Exactly one drop in the block's own 1x1x1 box.
                assertEquals(1, drops.size());
                ItemStack drop = drops.get(0).getEntityItem();
                assertSame(Item4.getItemFromBlock(block), drop.getItem());
                assertEquals(kind.getMeta(), drop.getMetadata());
                // Killed so that the checks at later positions cannot find it.
                drops.get(0).setDead();
                ++flowers;
            }
        }
        assertTrue(flowers > 0, "no flower grew");
        server.stopServer();
    }
}
