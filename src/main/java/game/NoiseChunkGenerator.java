/*
 * Builds chunks of netherrack terrain from layered density noise and later decorates them.
 * generateChunk reseeds the shared Random from the chunk coordinates and then runs these steps in
 * order: generateTerrain interpolates a coarse 5x17x5 density grid into netherrack, lava or empty
 * blocks; buildSurface rewrites each column with bedrock bands and surface materials; the cave
 * pass and, optionally, the structure pass run next, and biome ids and skylight are added last.
 * populate places features afterwards with the same Random. Noise buffers are fields reused on
 * every call, and each step's output depends on the order in which random values are drawn.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BlobVeinGenerator;
import Lorvilix.Blocks;
import client.ChunkGenerator;
import client.ChunkPrimer;
import worldgen.DungeonFeature;
import client.GenerationState;
import client.MapGenBase;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.PillarFeature;
import client.ScatterFeature;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TunnelGenerator;
import client.BlockState;

import client.SpawnType;
import client.Chunk4;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.WeightedStructureSampler;
import Lanbelia.RandomBlockFeature;
import worldgen.FireFeature;
public class NoiseChunkGenerator implements ChunkGenerator {
    private final World world;
    private final boolean mapFeatures;
    private final Random random;
    /**
     * The three 256-entry buffers hold one 16x16 column grid each and are refilled on every
     * buildSurface call.
     */
    private double[] sandNoise = new double[256];
    private double[] gravelNoise = new double[256];
    private double[] stoneNoise = new double[256];
    /**
     * Density samples, allocated by generateNoise on its first call (5 * 17 * 5 = 425 values) and
     * reused afterwards.
     */
    private double[] noiseField;
    private final OctaveNoise minLimitNoise;
    private final OctaveNoise maxLimitNoise;
    private final OctaveNoise mainNoise;
    private final OctaveNoise surfaceNoiseGen;
    private final OctaveNoise stoneNoiseGen;
    public final OctaveNoise depthNoise;
    public final OctaveNoise biomeNoise;
    private final FireFeature dungeonFeature;
    private final ScatterFeature scatterFeature;
    private final PillarFeature pillarFeature;
    private final Feature blobFeature;
    private final SurfaceBlockFeature oreFeatureA;
    private final SurfaceBlockFeature oreFeatureB;
    private final RandomBlockFeature flowerFeatureA;
    private final RandomBlockFeature flowerFeatureB;
    private final WeightedStructureSampler structureGenerator;
    private final MapGenBase caveGenerator;
    /**
     * Scratch arrays handed back to OctaveNoise.generate so that each call can refill them in
     * place.
     */
    double[] mainNoiseField;
    double[] minLimitField;
    double[] maxLimitField;
    double[] depthField;
    double[] biomeField;
    private static final String NAME;

    /**
     * The seven noise generators are built in a fixed order from one Random seeded with seed.
     * Reordering them would change every noise layer.
     */
    public NoiseChunkGenerator(World world, boolean mapFeatures, long seed) {
        this.dungeonFeature = new FireFeature();
        this.scatterFeature = new ScatterFeature();
        this.pillarFeature = new PillarFeature();
        // Uses the quartz ore state, a size argument of 14 and a netherrack predicate. It runs 16
        // times per chunk in populate.
        this.blobFeature = new BlobVeinGenerator(Blocks.QUARTZ_ORE.getDefaultState(), 14, Predicates2.blockPredicate(Blocks.NETHERRACK));
        this.oreFeatureA = new SurfaceBlockFeature(Blocks.FLOWING_LAVA, true);
        this.oreFeatureB = new SurfaceBlockFeature(Blocks.FLOWING_LAVA, false);
        this.flowerFeatureA = new RandomBlockFeature(Blocks.BROWN_MUSHROOM);
        this.flowerFeatureB = new RandomBlockFeature(Blocks.RED_MUSHROOM);
        this.structureGenerator = new WeightedStructureSampler();
        this.caveGenerator = new TunnelGenerator();
        this.world = world;
        this.mapFeatures = mapFeatures;
        // generateChunk reseeds this Random for each chunk, so the constructor seed only shapes
        // the noise generators built just below.
        this.random = new Random(seed);
        this.minLimitNoise = new OctaveNoise(this.random, 16);
        this.maxLimitNoise = new OctaveNoise(this.random, 16);
        this.mainNoise = new OctaveNoise(this.random, 8);
        this.surfaceNoiseGen = new OctaveNoise(this.random, 4);
        this.stoneNoiseGen = new OctaveNoise(this.random, 4);
        this.depthNoise = new OctaveNoise(this.random, 10);
        this.biomeNoise = new OctaveNoise(this.random, 16);
    }

    /**
     * Each chunk is 4x4 columns of cells, each 4 blocks wide and deep and 8 tall. 16 vertical
     * cells times 8 gives 128 block rows, so 17 samples cover the cell corners.
     */
    public void generateTerrain(final int chunkX, final int chunkZ, final ChunkPrimer chunkPrimer) {
        final int cellCount = 4;
        final int lavaLevel = 32;
        final int sizeX = cellCount + 1;
        final int sizeY = 17;
        final int sizeZ = cellCount + 1;
        // The noise origin is in cell units (chunkX * 4). Samples are read as ((x * sizeZ) + z) *
        // sizeY + y, the same order generateNoise writes them.
        this.noiseField = this.generateNoise(this.noiseField, chunkX * cellCount, 0, chunkZ * cellCount, sizeX, sizeY, sizeZ);
        for (int cellX = 0; cellX < cellCount; ++cellX) {
            for (int cellZ = 0; cellZ < cellCount; ++cellZ) {
                for (int cellY = 0; cellY < 16; ++cellY) {
                    final double stepY = 0.125;
                    double corner00 = this.noiseField[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
                    double corner01 = this.noiseField[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
                    double corner10 = this.noiseField[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
                    double corner11 = this.noiseField[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
                    // Each delta is one eighth of the gap to the sample above. For example,
                    // corner00 = 2.0 over -6.0 gives -1.0 per block, so densities 2, 1, 0, -1 …
                    // make only subY 0 and 1 solid.
                    final double delta00 = (this.noiseField[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - corner00) * stepY;
                    final double delta01 = (this.noiseField[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - corner01) * stepY;
                    final double delta10 = (this.noiseField[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - corner10) * stepY;
                    final double delta11 = (this.noiseField[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - corner11) * stepY;
                    for (int subY = 0; subY < 8; ++subY) {
                        final double stepX = 0.25;
                        double edgeStart = corner00;
                        double edgeEnd = corner01;
                        // The X edges advance a quarter of the corner difference per block, and
                        // the Z step below does the same across each row. Together with the Y
                        // deltas this gives trilinear interpolation inside the cell.
                        final double edgeStartStep = (corner10 - corner00) * stepX;
                        final double edgeEndStep = (corner11 - corner01) * stepX;
                        for (int subX = 0; subX < 4; ++subX) {
                            final double stepZ = 0.25;
                            double density = edgeStart;
                            final double densityStep = (edgeEnd - edgeStart) * stepZ;
                            for (int subZ = 0; subZ < 4; ++subZ) {
                                BlockState defaultState = null;
                                // Below block row 32, empty space defaults to lava. The netherrack
                                // check runs after it, so positive density still wins.
                                if (cellY * 8 + subY < lavaLevel) {
                                    defaultState = Blocks.LAVA.getDefaultState();
                                }
                                if (density > 0.0) {
                                    defaultState = Blocks.NETHERRACK.getDefaultState();
                                }
                                // A null state is written where neither condition holds, leaving
                                // the block empty.
                                chunkPrimer.setBlockState(subX + cellX * 4, subY + cellY * 8, subZ + cellZ * 4, defaultState);
                                density += densityStep;
                            }
                            edgeStart += edgeStartStep;
                            edgeEnd += edgeEndStep;
                        }
                        corner00 += delta00;
                        corner01 += delta01;
                        corner10 += delta10;
                        corner11 += delta11;
                    }
                }
            }
        }
    }

    public void buildSurface(final int chunkX, final int chunkZ, final ChunkPrimer chunkPrimer) {
        final int seaLevel = 64;
        final double scale = 0.03125;
        // Sand and gravel draw from the same generator but on different planes. Sand samples an
        // x-z plane at a depth of 0. Gravel samples an x-z plane at y 109 with the sizes laid as
        // 16, 1, 16. Both are read as localZ + localX * 16.
        this.sandNoise = this.surfaceNoiseGen.generate(this.sandNoise, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, scale, scale, 1.0);
        this.gravelNoise = this.surfaceNoiseGen.generate(this.gravelNoise, chunkX * 16, 109, chunkZ * 16, 16, 1, 16, scale, 1.0, scale);
        this.stoneNoise = this.stoneNoiseGen.generate(this.stoneNoise, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, scale * 2.0, scale * 2.0, scale * 2.0);
        for (int localZ = 0; localZ < 16; ++localZ) {
            for (int localX = 0; localX < 16; ++localX) {
                // Up to 0.2 of random jitter is added, so a noise value of -0.1 can still turn the
                // flag on if the draw adds more than 0.1.
                final boolean soulSand = this.sandNoise[localZ + localX * 16] + this.random.nextDouble() * 0.2 > 0.0;
                final boolean gravel = this.gravelNoise[localZ + localX * 16] + this.random.nextDouble() * 0.2 > 0.0;
                // The cast truncates toward zero. Noise 0.6 gives 0.2 + 3 + up to 0.25, which
                // becomes 3. A noise value near -9.6 gives about -0.2 plus jitter, which becomes
                // 0.
                final int surfaceDepth = (int) (this.stoneNoise[localZ + localX * 16] / 3.0 + 3.0 + this.random.nextDouble() * 0.25);
                // -1 means the next netherrack met is the first solid block under a gap and so
                // starts a new surface.
                int remainingDepth = -1;
                BlockState topState = Blocks.NETHERRACK.getDefaultState();
                BlockState fillerState = Blocks.NETHERRACK.getDefaultState();
                for (int y = 127; y >= 0; --y) {
                    // A fresh draw is made for every y. Row 127 is always bedrock and rows 123–126
                    // sometimes are. The bottom test draws only when the top one fails, and it
                    // always makes row 0 bedrock.
                    if (y >= 127 - this.random.nextInt(5)) {
                        chunkPrimer.setBlockState(localX, y, localZ, Blocks.BEDROCK.getDefaultState());
                    }
                    else if (y <= this.random.nextInt(5)) {
                        chunkPrimer.setBlockState(localX, y, localZ, Blocks.BEDROCK.getDefaultState());
                    }
                    else {
                        final BlockState blockState = chunkPrimer.getBlockState(localX, y, localZ);
                        // Empty space resets the counter, so each air gap starts a new surface
                        // lower in the same column.
                        if (blockState.getBlock() == null || blockState.getBlock().getMaterial() == Material.AIR) {
                            remainingDepth = -1;
                        }
                        else if (blockState.getBlock() == Blocks.NETHERRACK) {
                            if (remainingDepth == -1) {
                                // A depth of 0 or less leaves the top empty. The lava rule below
                                // then fills it when it lies under sea level.
                                if (surfaceDepth <= 0) {
                                    topState = null;
                                    fillerState = Blocks.NETHERRACK.getDefaultState();
                                }
                                else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                                    topState = Blocks.NETHERRACK.getDefaultState();
                                    fillerState = Blocks.NETHERRACK.getDefaultState();
                                    if (gravel) {
                                        topState = Blocks.GRAVEL.getDefaultState();
                                        fillerState = Blocks.NETHERRACK.getDefaultState();
                                    }
                                    if (soulSand) {
                                        topState = Blocks.SOUL_SAND.getDefaultState();
                                        fillerState = Blocks.SOUL_SAND.getDefaultState();
                                    }
                                }
                                // Empty surface blocks below sea level become lava
                                if (y < seaLevel && (topState == null || topState.getBlock().getMaterial() == Material.AIR)) {
                                    topState = Blocks.LAVA.getDefaultState();
                                }
                                remainingDepth = surfaceDepth;
                                // Rows 63 and above get the top state and lower rows get the
                                // filler. At row 61, a gravel result therefore places netherrack,
                                // while a soul sand result places soul sand. Outside the band,
                                // both states keep the values of the previous surface in this
                                // column.
                                if (y >= seaLevel - 1) {
                                    chunkPrimer.setBlockState(localX, y, localZ, topState);
                                }
                                else {
                                    chunkPrimer.setBlockState(localX, y, localZ, fillerState);
                                }
                            }
                            else if (remainingDepth > 0) {
                                --remainingDepth;
                                chunkPrimer.setBlockState(localX, y, localZ, fillerState);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Chunk4 generateChunk(final int chunkX, final int chunkZ) {
        // The seed depends only on chunkX and chunkZ, so the random draws in buildSurface repeat
        // for the same coordinates.
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        final ChunkPrimer chunkPrimer = new ChunkPrimer();
        // Terrain must come first, because buildSurface reads back the blocks it placed.
        this.generateTerrain(chunkX, chunkZ, chunkPrimer);
        this.buildSurface(chunkX, chunkZ, chunkPrimer);
        this.caveGenerator.generate(this, this.world, chunkX, chunkZ, chunkPrimer);
        if (this.mapFeatures) {
            this.structureGenerator.generate(this, this.world, chunkX, chunkZ, chunkPrimer);
        }
        final Chunk4 chunk = new Chunk4(this.world, chunkPrimer, chunkX, chunkZ);
        // One biome is fetched per column of the 16x16 area. The copy assumes biomes is at least
        // as long as the chunk's byte array, and ids above 127 wrap to negative bytes.
        final Biome[] biomes = this.world.getBiomeProvider().getBiomes(null, chunkX * 16, chunkZ * 16, 16, 16);
        final byte[] biomeArray = chunk.getBiomeArray();
        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte) biomes[i].id;
        }
        chunk.generateSkylightMap();
        return chunk;
    }

    private double[] generateNoise(double[] array, final int x, final int y, final int z, final int sizeX, final int sizeY, final int sizeZ) {
        // A non-null array is reused as is and must already hold sizeX * sizeY * sizeZ entries.
        if (array == null) {
            array = new double[sizeX * sizeY * sizeZ];
        }
        final double horizontalScale = 684.412;
        final double verticalScale = 2053.236;
        this.depthField = this.depthNoise.generate(this.depthField, x, y, z, sizeX, 1, sizeZ, 1.0, 0.0, 1.0);
        this.biomeField = this.biomeNoise.generate(this.biomeField, x, y, z, sizeX, 1, sizeZ, 100.0, 0.0, 100.0);
        // The main noise runs at about 8.56 horizontally (684.412 / 80) and 34.22 vertically
        // (2053.236 / 60). The two limit layers below use the full scales.
        this.mainNoiseField = this.mainNoise.generate(this.mainNoiseField, x, y, z, sizeX, sizeY, sizeZ, horizontalScale / 80.0, verticalScale / 60.0, horizontalScale / 80.0);
        this.minLimitField = this.minLimitNoise.generate(this.minLimitField, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        this.maxLimitField = this.maxLimitNoise.generate(this.maxLimitField, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        int index = 0;
        final double[] heightOffsets = new double[sizeY];
        for (int iy = 0; iy < sizeY; ++iy) {
            // The cosine spans 6π over 17 rows, three full periods with an amplitude of 2. Because
            // the offset is later subtracted, a positive offset lowers density.
            heightOffsets[iy] = Math.cos(iy * 3.141592653589793 * 6.0 / sizeY) * 2.0;
            double distance = iy;
            // The distance is mirrored past the middle row, so row 16 counts as distance 0, like
            // row 0.
            if (iy > sizeY / 2) {
                distance = sizeY - 1 - iy;
            }
            if (distance < 4.0) {
                final double falloff = 4.0 - distance;
                // Near both ends the offset drops sharply. At row 0, falloff 4 subtracts 640,
                // giving 2 - 640 = -638, which adds 638 to density and makes floor and ceiling
                // solid. At row 2 it subtracts 80.
                heightOffsets[iy] -= falloff * falloff * falloff * 10.0;
            }
        }
        for (int ix = 0; ix < sizeX; ++ix) {
            for (int iz = 0; iz < sizeZ; ++iz) {
                double bottomLimit = 0.0;
                for (int iy = 0; iy < sizeY; ++iy) {
                    double density;
                    final double offset = heightOffsets[iy];
                    final double minLimit = this.minLimitField[index] / 512.0;
                    final double maxLimit = this.maxLimitField[index] / 512.0;
                    // This maps main noise -10 to 0 and +10 to 1. Beyond that range density is
                    // clamped to one limit. For example, with a min of 0.4, a max of -0.2 and
                    // noise 0, blend is 0.5 and density is 0.1.
                    final double blend = (this.mainNoiseField[index] / 10.0 + 1.0) / 2.0;
                    if (blend < 0.0) {
                        density = minLimit;
                    }
                    else if (blend > 1.0) {
                        density = maxLimit;
                    }
                    else {
                        density = minLimit + (maxLimit - minLimit) * blend;
                    }
                    density -= offset;
                    // Fade towards a fixed value near the top of the column
                    if (iy > sizeY - 4) {
                        final double fade = (iy - (sizeY - 4)) / 3.0f;
                        density = density * (1.0 - fade) + -10.0 * fade;
                    }
                    if (iy < bottomLimit) {
                        final double fade = MathHelper.clamp((bottomLimit - iy) / 4.0, 0.0, 1.0);
                        density = density * (1.0 - fade) + -10.0 * fade;
                    }
                    // The index runs with y innermost, then z, then x, matching the reads in
                    // generateTerrain.
                    array[index] = density;
                    ++index;
                }
            }
        }
        return array;
    }

    @Override
    public boolean chunkExists(final int chunkX, final int chunkZ) {
        // Every coordinate reports as present, because chunks are generated on demand.
        return true;
    }

    @Override
    public void populate(final ChunkGenerator chunkGenerator, final int chunkX, final int chunkZ) {
        // The flag brackets all feature calls below and is cleared at the end.
        GenerationState.populating = true;
        final BlockPos3 origin = new BlockPos3(chunkX * 16, 0, chunkZ * 16);
        final ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        // Structures are set up first from the same Random, so their draws shift every later
        // feature position.
        this.structureGenerator.initialize(this.world, this.random, chunkPos);
        for (int i = 0; i < 8; ++i) {
            // Most features add 8 to x and z, so placements land in blocks 8 to 23 from the origin
            // and reach into neighbouring chunks.
            this.oreFeatureB.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }
        // The bound is evaluated again before each iteration and draws two fresh values each time.
        // It is always at least 1, so the first pass always runs. The next loop's bound can be 0.
        for (int i = 0; i < this.random.nextInt(this.random.nextInt(10) + 1) + 1; ++i) {
            this.dungeonFeature.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }
        for (int i = 0; i < this.random.nextInt(this.random.nextInt(10) + 1); ++i) {
            this.scatterFeature.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }
        for (int i = 0; i < 10; ++i) {
            // Ten pillar attempts are made at any height from 0 to 127.
            this.pillarFeature.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }
        // Each mushroom feature runs with an even chance, independently.
        if (this.random.nextBoolean()) {
            this.flowerFeatureA.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }
        if (this.random.nextBoolean()) {
            this.flowerFeatureB.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }
        for (int i = 0; i < 16; ++i) {
            // Blob and lava placements use offsets 0 to 15 with no 8-block shift and heights 10 to
            // 117, so they stay inside this chunk's x-z area.
            this.blobFeature.generate(this.world, this.random, origin.add(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
        }
        for (int i = 0; i < 16; ++i) {
            this.oreFeatureA.generate(this.world, this.random, origin.add(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
        }
        GenerationState.populating = false;
    }

    @Override
    public boolean generateStructures(final ChunkGenerator chunkGenerator, final Chunk4 chunk4, final int chunkX, final int chunkZ) {
        // Always false, so no extra structure pass runs here.
        return false;
    }

    @Override
    public boolean saveChunks(final boolean saveAll, final ProgressListener progressListener) {
        return true;
    }

    @Override
    public void saveExtraData() {
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public boolean canSave() {
        return true;
    }

    @Override
    public String makeString() {
        return NoiseChunkGenerator.NAME;
    }

    @Override
    public List getPossibleCreatures(final SpawnType spawnType, final BlockPos3 blockPos) {
        // Only monster spawns consult structures. Any other type goes straight to the biome list.
        if (spawnType == SpawnType.MONSTER) {
            if (this.structureGenerator.isInsideStructure(blockPos)) {
                return this.structureGenerator.getSpawnList();
            }
            // A position that only falls within a structure's area qualifies if the block below it
            // is nether brick.
            if (this.structureGenerator.isPositionInStructure(this.world, blockPos) && this.world.getBlockState(blockPos.down()).getBlock() == Blocks.NETHER_BRICK) {
                return this.structureGenerator.getSpawnList();
            }
        }
        return this.world.getBiome(blockPos).getSpawnableList(spawnType);
    }

    @Override
    public BlockPos3 getNearestStructurePos(final World world, final String structureName, final BlockPos3 blockPos3) {
        return null;
    }

    @Override
    public int getLoadedChunkCount() {
        return 0;
    }

    @Override
    public void recreateStructures(final Chunk4 chunk4, final int chunkX, final int chunkZ) {
        // A null primer is passed, so this pass gets no block buffer to fill.
        this.structureGenerator.generate(this, this.world, chunkX, chunkZ, null);
    }

    @Override
    public Chunk4 provideChunk(final BlockPos3 blockPos3) {
        // The shift floors block coordinates to chunk coordinates: x 31 gives 1 and x -1 gives -1.
        // Each call generates a new chunk.
        return this.generateChunk(blockPos3.getX() >> 4, blockPos3.getZ() >> 4);
    }

    static {
        // Decodes the generator name with a repeating five-value XOR key
        final char[] charArray = "".toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 111;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
        }
        // NAME is assigned once here, during class initialisation and so before any makeString
        // call.
        NAME = new String(charArray).intern();
    }
}
