/*
 * Builds structure starts from fixed seeds and Random instances over a FlatWorld, checks their
 * piece lists, and places them with FlatWorld.place. That method generates the start one chunk at
 * a time over its box and counts a chosen block inside the box. Several tests build pieces or
 * starts directly, without a generator, and check the piece kinds, heights and carved air. The
 * temple test walks a grid of chunks and matches the kind of temple built to the biome at each
 * chunk's centre.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Random;

import Lorvilix.Blocks;
import client.BoundingBox2;
import client.Config;
import client.HallPiece;
import client.StructurePieceTypeB;
import client.StructurePieceTypeD;
import client.StructurePieceTypeE;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructurePieceB;
import org.junit.jupiter.api.Test;

/**
 * The structure starts the overworld and nether generators make: each lays out its pieces from the seed and places
 * them chunk by chunk, the way the generators do while populating.
 */
class StructureGenerationTest {

    /** The biome test's ground world with grass on top (stone up to y 62, grass at 63), with structures placed into it. */
    private static final class FlatWorld extends BiomeDecorationTest.GroundWorld {
        FlatWorld(long seed) {
            super(seed, Blocks.GRASS);
        }

        /** Places the start chunk by chunk over its whole box, then counts the given block inside the box. */
        int place(StructureStart start, Random random, Config counted) {
            BoundingBox2 box = start.getBoundingBox();
            // Chunk range from the box's min to max shifted right by 4; a box from x -5 to 20
            // covers chunks -1, 0 and 1. Every generate call gets that chunk's 16 by 16 column and
            // shares one random, so the order of the calls matters.
            for (int cx = box.minX >> 4; cx <= box.maxX >> 4; ++cx) {
                for (int cz = box.minZ >> 4; cz <= box.maxZ >> 4; ++cz) {
                    start.generate(this, random, new BoundingBox2(cx << 4, cz << 4, (cx << 4) + 15, (cz << 4) + 15));
                }
            }
            int count = 0;
            for (int x = box.minX; x <= box.maxX; ++x) {
                for (int z = box.minZ; z <= box.maxZ; ++z) {
                    // Heights are clamped to 0 through 255 before counting, so a box reaching
                    // outside that range only counts blocks inside it.
                    for (int y = Math.max(0, box.minY); y <= Math.min(255, box.maxY); ++y) {
                        if (this.getBlockState(new BlockPos3(x, y, z)).getBlock() == counted) {
                            ++count;
                        }
                    }
                }
            }
            return count;
        }
    }

    private static int count(StructureStart start, Class<?> kind) {
        int n = 0;
        for (Object piece : start.getChildren()) {
            // isInstance also counts subclasses of the given kind.
            if (kind.isInstance(piece)) {
                ++n;
            }
        }
        return n;
    }

    @Test
    void villageGrowsRoadsAndHousesAroundItsWellAndStands() {
        TestWorld.boot();
        FlatWorld world = new FlatWorld(1000L);
        int chunkX = 0;
        int chunkZ = 0;
        // The label lets the inner loop leave both loops at the first chunk whose centre passes
        // isClearArea with 40 and SOLID; if none passes, the loops end with chunkX and chunkZ both
        // 60 and the village is built there.
        search:
        for (chunkX = -60; chunkX < 60; ++chunkX) {
            for (chunkZ = -60; chunkZ < 60; ++chunkZ) {
                if (world.getBiomeSource().isClearArea(chunkX * 16 + 8, chunkZ * 16 + 8, 40, BlockPresets.SOLID)) {
                    break search;
                }
            }
        }
        Random random = new Random(5L);
        ScatteredStart village = new ScatteredStart(world, random, chunkX, chunkZ, 0);

        assertTrue(village.getChildren().get(0) instanceof StartPiece, "the well comes first");
        assertTrue(count(village, TowerBlock.class) > 0, "roads lead away from the well");
        // The assertion message states the rule isValid is expected to apply.
        assertTrue(village.isValid(), "more than two pieces besides the roads");
        // the well is cobblestone; the roads are laid on the ground beside it
        assertTrue(world.place(village, random, Blocks.COBBLESTONE) > 0);
    }

    @Test
    void villageHousesAreLoweredFromTheirLayoutHeightOntoTheGround() {
        TestWorld.boot();
        FlatWorld world = new FlatWorld(4000L);
        Random random = new Random(3L);
        // One list is passed to every factory call below, and the same random is used for each
        // house.
        ArrayList<StructurePiece4> pieces = new ArrayList<>();
        // laid out at y 20, each is moved as it is built to stand at y 64, on the grass at 63
        StructurePiece3[] houses = {
            new BranchPiece(null, 0, random, BranchPiece.createBox(null, pieces, random, 0, 20, 0, Direction3.SOUTH), Direction3.SOUTH),
            FountainPiece.create(null, pieces, random, 20, 20, 0, Direction3.SOUTH, 0),
            ChamberPiece.create(null, pieces, random, 40, 20, 0, Direction3.SOUTH, 0),
            ChestRoomPiece.create(null, pieces, random, 60, 20, 0, Direction3.SOUTH, 0),
            CorridorPiece.create(null, pieces, random, 80, 20, 0, Direction3.SOUTH, 0),
            HallPiece.create(null, pieces, random, 100, 20, 0, Direction3.SOUTH, 0),
        };
        for (StructurePiece3 house : houses) {
            // The box runs x -16 to 127 and z -16 to 31, covering all six houses laid out from x 0
            // to 100 in steps of 20.
            house.generate(world, random, new BoundingBox2(-16, -16, 127, 31));
            // Each house must end with its box bottom at 64; the class's simple name is the
            // failure message.
            assertEquals(64, house.getBoundingBox().minY, house.getClass().getSimpleName());
        }
    }

    @Test
    void strongholdWithItsPortalRoomPlacesTheTwelveFrames() {
        TestWorld.boot();
        FlatWorld world = new FlatWorld(2000L);
        Random random = new Random(7L);
        StructurePieceTypeC stronghold = null;
        // the stronghold generator rebuilds a start until one holds the portal room
        for (int attempt = 0; attempt < 50 && stronghold == null; ++attempt) {
            // Every attempt draws from the same random, so each new start gets a different layout;
            // a start is kept when its first child's structureStart is set.
            StructurePieceTypeC start = new StructurePieceTypeC(world, random, 10, 10);
            if (((StartPiece2) start.getChildren().get(0)).structureStart != null) {
                stronghold = start;
            }
        }
        assertNotNull(stronghold, "no layout reached a portal room in 50 tries");
        // Exactly 12 end portal frames must be placed across the stronghold's box.
        assertEquals(12, world.place(stronghold, random, Blocks.endPortalFrame));
    }

    @Test
    void fortressMineshaftAndMonumentAreBuiltOfTheirOwnBlocks() {
        TestWorld.boot();
        FlatWorld world = new FlatWorld(3000L);
        Random random = new Random(11L);

        // The three starts sit at chunk x 40, 80 and 120, 40 chunks apart, all at z 0, and each is
        // counted by a block of its own kind.
        StructureStart fortress = new StructurePieceTypeB(world, random, 40, 0);
        assertTrue(fortress.getChildren().size() > 1, "the fortress grows bridges and halls from its crossing");
        assertTrue(world.place(fortress, random, Blocks.NETHER_BRICKS) > 0);

        StructureStart mineshaft = new StructurePieceTypeA(world, random, 80, 0);
        assertTrue(mineshaft.getChildren().size() > 1, "the mineshaft room has corridors");
        assertTrue(world.place(mineshaft, random, Blocks.PLANKS) > 0);

        StructureStart monument = new StructurePieceTypeE(world, random, 120, 0);
        assertTrue(world.place(monument, random, Blocks.PRISMARINE) > 0);
    }

    @Test
    void mineshaftCrossingIsCarvedOutAsAir() {
        TestWorld.boot();
        FlatWorld world = new FlatWorld(3000L);
        Random random = new Random(13L);
        // a one-floor crossing five wide in the stone, between its four pillars
        StructurePieceB crossing = new StructurePieceB(0, random, new BoundingBox2(0, 30, 0, 4, 32, 4), Direction3.SOUTH);
        // The 4-argument box is the whole chunk at 0, 0, so it contains the crossing; postProcess
        // must return true.
        assertTrue(crossing.postProcess(world, random, new BoundingBox2(0, 0, 15, 15)));
        assertEquals(Blocks.AIR, world.getBlockState(new BlockPos3(2, 31, 2)).getBlock());
        assertEquals(Blocks.AIR, world.getBlockState(new BlockPos3(0, 30, 2)).getBlock(), "the opening to a corridor");
    }

    @Test
    void templeKindFollowsTheBiomeAtTheChunkCentre() {
        TestWorld.boot();
        FlatWorld world = new FlatWorld(77L);
        int huts = 0;
        int pyramids = 0;
        // Samples every third chunk in x and every seventh in z from -80 to 79; each start gets
        // its own seed, chunkX * 31 + chunkZ, so chunk -80, -80 uses -2560.
        for (int chunkX = -80; chunkX < 80; chunkX += 3) {
            for (int chunkZ = -80; chunkZ < 80; chunkZ += 7) {
                Biome biome = world.getBiome(new BlockPos3(chunkX * 16 + 8, 0, chunkZ * 16 + 8));
                StructureStart temple = new StructurePieceTypeD(world, new Random(chunkX * 31L + chunkZ), chunkX, chunkZ);
                if (biome == Biome.SWAMPLAND) {
                    assertEquals(1, count(temple, WitchHutPiece.class));
                    ++huts;
                } else if (biome == Biome.DESERT || biome == Biome.DESERT_HILLS) {
                    assertEquals(1, count(temple, DesertPyramidPiece.class));
                    ++pyramids;
                } else if (biome == Biome.JUNGLE || biome == Biome.JUNGLE_HILLS) {
                    // Jungle chunks are checked but not tallied; the final check asks only for
                    // swamps and deserts.
                    assertEquals(1, count(temple, MansionEntrance.class));
                } else {
                    assertTrue(temple.getChildren().isEmpty(), "no temple in " + biome);
                }
            }
        }
        // Fails if the grid met no swamp or no desert, since then those branches were never
        // checked.
        assertTrue(huts > 0 && pyramids > 0, "the search met no swamp or no desert");
    }
}
