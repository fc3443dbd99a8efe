package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Lorvilix.Blocks;
import client.BlockState;
import client.Chunk4;
import org.junit.jupiter.api.Test;

/** The overworld generator is deterministic: the same seed gives the same chunk, block for block. */
class WorldGenerationTest {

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
}
