/*
 * Checks that overworld chunks depend on the seed and that the biome layers can turn ocean into
 * mushroom island. Each chunk comes from a new generation world and generator, so two runs with
 * one seed share no state and must match in all 65,536 block states. A second seed must differ in
 * at least one block. A mushroom layer fed only ocean is sampled over a 64x64 area.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Lorvilix.Blocks;
import client.BlockState;
import client.Chunk4;
import client.Node2;
import core.Layer;
import org.junit.jupiter.api.Test;

/**
 * The overworld generator follows the seed: the same seed gives the same chunk, block for block; another seed another.
 * Open ocean now and then becomes a mushroom island.
 */
class WorldGenerationTest {

    /**
     * A new world and generator are built per call, so runs cannot affect one another, and the
     * chunk comes straight from the provider.
     */
    private static Chunk4 generate(long seed, int chunkX, int chunkZ) {
        TestWorld.boot();
        GenerationWorld world = new GenerationWorld(seed);
        return new OverworldChunkGenerator(world, seed, false, "").provideChunk(chunkX, chunkZ);
    }

    @Test
    void sameSeedGivesSameChunk() {
        Chunk4 first = generate(8675309L, 2, -3);
        Chunk4 second = generate(8675309L, 2, -3);
        int solid = 0;
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                // 16 × 16 × 256 = 65,536 positions are compared, and every block that is not air
                // is counted.
                for (int y = 0; y < 256; ++y) {
                    BlockPos3 pos = new BlockPos3(x, y, z);
                    BlockState a = first.getBlockState(pos);
                    BlockState b = second.getBlockState(pos);
                    assertEquals(a, b, "block at " + x + " " + y + " " + z);
                    if (a.getBlock() != Blocks.AIR) {
                        ++solid;
                    }
                }
            }
        }
        // the chunk has terrain (at least the bedrock floor), not only air
        assertTrue(solid >= 256, "solid blocks: " + solid);
    }

    @Test
    void otherSeedGivesOtherChunk() {
        Chunk4 first = generate(8675309L, 2, -3);
        Chunk4 second = generate(12345L, 2, -3);
        boolean same = true;
        // Each loop also checks `same`, so the scan stops at the first differing block.
        for (int x = 0; x < 16 && same; ++x) {
            for (int z = 0; z < 16 && same; ++z) {
                for (int y = 0; y < 256 && same; ++y) {
                    BlockPos3 pos = new BlockPos3(x, y, z);
                    same = first.getBlockState(pos).equals(second.getBlockState(pos));
                }
            }
        }
        assertFalse(same, "two seeds gave the same chunk");
    }

    @Test
    void openOceanSometimesBecomesAMushroomIsland() {
        TestWorld.boot();
        // The stub parent always returns a new zeroed array of w × h, which here stands for ocean
        // everywhere.
        Layer ocean = new Layer(0L) {
            @Override
            public int[] getInts(int x, int y, int w, int h) {
                return new int[w * h];
            }
        };
        // Layer salt 5 together with init's world seed 1 fixes the random draws, so the result is
        // repeatable.
        Node2 layer = new Node2(5L, ocean);
        layer.init(1L);
        int islands = 0;
        // All 4,096 cells of the 64 × 64 area are counted, and one island cell is enough.
        for (int id : layer.getInts(0, 0, 64, 64)) {
            islands += id == Biome.MUSHROOM_ISLAND.id ? 1 : 0;
        }
        assertTrue(islands > 0, "no mushroom island in the open ocean");
    }
}
