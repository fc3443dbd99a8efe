/*
 * GroundWorld is a world with no chunk generator, whose chunks are built flat on first use and
 * kept for the rest of the test. The tests call biome decoration, cactus ticks, terrain surfacing
 * and vine placement directly on it, then read back or count the blocks.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import Lorvilix.Blocks;
import client.BiomeType;
import client.BlockState;
import client.BooleanBox;
import client.Chunk4;
import client.ChunkGenerator;
import client.ChunkPrimer;
import client.Config;
import client.Entity;
import client.Profiler;
import client.VineBlock;
import client.VineFeature;
import client.WorldSettings;
import org.junit.jupiter.api.Test;

/**
 * The biomes decorate a chunk the way the chunk generators ask them to while populating: the End biome with its
 * obsidian columns and the dragon, the desert with cacti, the mutated savanna lays its own surface.
 */
class BiomeDecorationTest {

    /** A world whose chunks are made on first use: stone up to y 62 under one top block at y 63. */
    static class GroundWorld extends World {
        /**
         * Chunks made so far, keyed by their packed chunk coordinates; blocks set by a test stay
         * in these.
         */
        private final Map<Long, Chunk4> chunks = new HashMap<Long, Chunk4>();
        /**
         * The block laid at y 63 of every chunk.
         */
        private final Config top;

        GroundWorld(long seed, Config top) {
            super(null, new WorldInfo(new BooleanBox(seed, ColorType.SURVIVAL, false, false, BiomeType.DEFAULT), "test"),
                    WorldSettings.createForDimension(0), new Profiler(), false);
            // The world's provider is pointed back at this world once the super constructor has
            // run.
            this.provider.setWorld(this);
            this.top = top;
        }

        @Override
        protected ChunkGenerator createChunkProvider() {
            // No generator: chunks come from getChunk below.
            return null;
        }

        @Override
        protected boolean isChunkLoaded(int x, int z, boolean allowEmpty) {
            // Every chunk counts as loaded, so a read or write at any position reaches getChunk
            // and makes the chunk there.
            return true;
        }

        @Override
        public Chunk4 getChunk(int x, int z) {
            // x goes in the high 32 bits and z is masked to the low 32 bits. Without the mask, x
            // 1, z -1 would give the same key as x -2, z -1.
            long key = ((long) x << 32) ^ (z & 0xffffffffL);
            Chunk4 chunk = this.chunks.get(key);
            if (chunk == null) {
                ChunkPrimer primer = new ChunkPrimer();
                for (int bx = 0; bx < 16; ++bx) {
                    for (int bz = 0; bz < 16; ++bz) {
                        // Stone for y 0 to 62 and the top block at 63; nothing is set above.
                        for (int y = 0; y < 64; ++y) {
                            primer.setBlockState(bx, y, bz, (y == 63 ? this.top : Blocks.STONE).getDefaultState());
                        }
                    }
                }
                chunk = new Chunk4(this, primer, x, z);
                // The sky light is worked out once the ground is in place.
                chunk.generateSkylightMap();
                this.chunks.put(key, chunk);
            }
            return chunk;
        }

        /** Decorates the chunks 0..n-1 by 0..n-1 with the biome, each from its own seed, as populating does. */
        void decorate(Biome biome, int n) {
            for (int cx = 0; cx < n; ++cx) {
                for (int cz = 0; cz < n; ++cz) {
                    // Each chunk's seed mixes its coordinates, so chunk 1,0 gets 341873128712; the
                    // position is the chunk's corner at y 0.
                    biome.decorate(this, new Random(cx * 341873128712L + cz * 132897987541L), new BlockPos3(cx * 16, 0, cz * 16));
                }
            }
        }

        /**
         * Scans x and z from 0 to n*16+15 and y from 60 to 127; for n 6, x and z run from 0 to
         * 111, and the chunks read there are made as needed.
         */
        int count(Config block, int n) {
            int found = 0;
            for (int x = 0; x < n * 16 + 16; ++x) {
                for (int z = 0; z < n * 16 + 16; ++z) {
                    for (int y = 60; y < 128; ++y) {
                        if (this.getBlockState(new BlockPos3(x, y, z)).getBlock() == block) {
                            ++found;
                        }
                    }
                }
            }
            return found;
        }
    }

    @Test
    void endBiomeRaisesObsidianColumnsAndSpawnsTheDragonAtTheOrigin() {
        TestWorld.boot();
        GroundWorld world = new GroundWorld(1L, Blocks.END_STONE);
        world.decorate(Biome.BIOME_9, 6);
        assertTrue(world.count(Blocks.OBSIDIAN, 6) > 0, "no obsidian column on the end stone");
        int dragons = 0;
        // The entities that decoration spawned into the world are counted here.
        for (Entity entity : world.loadedEntityList) {
            if (entity instanceof DragonEntity) {
                ++dragons;
            }
        }
        assertEquals(1, dragons, "the dragon comes with the chunk at the origin only");
    }

    @Test
    void desertBiomesGrowCactiOnSand() {
        TestWorld.boot();
        GroundWorld world = new GroundWorld(2L, Blocks.SAND);
        world.decorate(Biome.DESERT, 4);
        assertTrue(world.count(Blocks.CACTUS, 4) > 0, "no cactus in the desert");
        // The BIOME_17 biome's top block is sand.
        assertSame(Blocks.SAND, Biome.BIOME_17.topBlock.getBlock());
    }

    @Test
    void aCactusThreeHighNoLongerAges() {
        TestWorld.boot();
        GroundWorld world = new GroundWorld(7L, Blocks.SAND);
        // A cactus three blocks high standing on the sand at y 63, set with flag 2.
        for (int y = 64; y < 67; ++y) {
            world.setBlockState(new BlockPos3(4, y, 4), Blocks.CACTUS.getDefaultState(), 2);
        }
        BlockPos3 top = new BlockPos3(4, 66, 4);
        Blocks.CACTUS.updateTick(world, top, world.getBlockState(top), new Random(7L));
        // The AGE property of SugarCaneBlock is read on the cactus state; after the tick it must
        // still be 0.
        assertEquals(0, world.getBlockState(top).getValue(SugarCaneBlock.AGE));
    }

    @Test
    void aGrownCactusStandsOnTheCactusBelow() {
        TestWorld.boot();
        GroundWorld world = new GroundWorld(8L, Blocks.SAND);
        BlockPos3 pos = new BlockPos3(4, 64, 4);
        // A lone cactus set straight to age 15, then ticked once.
        world.setBlockState(pos, Blocks.CACTUS.getDefaultState().withProperty(SugarCaneBlock.AGE, 15), 2);
        Blocks.CACTUS.updateTick(world, pos, world.getBlockState(pos), new Random(8L));
        assertSame(Blocks.CACTUS, world.getBlockState(pos.up()).getBlock());
    }

    @Test
    void mutatedSavannaLaysStoneWhereTheSurfaceNoiseIsHigh() {
        TestWorld.boot();
        GroundWorld world = new GroundWorld(3L, Blocks.STONE);
        // The mutated form is the biome whose id is 128 above BIOME_35's.
        Biome mutated = Biome.getBiome(Biome.BIOME_35.id + 128);
        assertTrue(mutated instanceof MountainBiomeDecorator);
        ChunkPrimer high = new ChunkPrimer();
        ChunkPrimer low = new ChunkPrimer();
        for (int y = 0; y < 70; ++y) {
            high.setBlockState(0, y, 0, Blocks.STONE.getDefaultState());
            low.setBlockState(0, y, 0, Blocks.STONE.getDefaultState());
        }
        // the overworld generator hands each column to its biome with the surface noise there
        mutated.generateTerrain(world, new Random(4L), high, 0, 0, 2.0D);
        mutated.generateTerrain(world, new Random(4L), low, 0, 0, -1.0D);
        assertSame(Blocks.STONE, high.getBlockState(0, 69, 0).getBlock());
        assertSame(Blocks.GRASS, low.getBlockState(0, 69, 0).getBlock());
    }

    @Test
    void vinesClimbAStoneColumnFromTheStartUpToHeight128() {
        TestWorld.boot();
        GroundWorld world = new GroundWorld(5L, Blocks.STONE);
        for (int y = 64; y < 128; ++y) {
            world.setBlockState(new BlockPos3(4, y, 4), Blocks.STONE.getDefaultState(), 2);
        }
        // place runs in another thread and fails the test if it takes more than 20 seconds; the
        // vine starts just south of the stone column.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> new VineFeature().place(world, new Random(5L), new BlockPos3(4, 64, 5)));
        assertSame(Blocks.VINE, world.getBlockState(new BlockPos3(4, 127, 5)).getBlock());
    }

    @Test
    void aPlacedVineHangsOnTheStoneBesideIt() {
        TestWorld.boot();
        GroundWorld world = new GroundWorld(6L, Blocks.STONE);
        for (int y = 64; y < 128; ++y) {
            world.setBlockState(new BlockPos3(4, y, 4), Blocks.STONE.getDefaultState(), 2);
        }
        // The vine is placed at z 5, beside the stone at z 4.
        new VineFeature().place(world, new Random(6L), new BlockPos3(4, 100, 5));
        BlockState vine = world.getBlockState(new BlockPos3(4, 100, 5));
        assertTrue((Boolean) vine.getValue(VineBlock.NORTH), "the vine's face is on the stone's side");
    }
}
