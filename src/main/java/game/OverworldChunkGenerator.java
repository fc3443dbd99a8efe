/*
 * Builds overworld terrain one chunk at a time. A coarse 5x33x5 density grid is made from several
 * octave noise fields blended with biome depth and scale, then interpolated into stone, with the
 * ocean block placed below sea level. provideChunk runs that step, then a per-column biome surface
 * pass, then the optional carvers and structure passes chosen by settings and generateFeatures,
 * and finally copies biome ids into the chunk. populate later reseeds the shared Random from the
 * world seed and chunk position, then places structures, lakes, features, decoration, creatures,
 * ice and snow. All methods share one Random and reuse the noise and biome buffers held in fields,
 * so calls on one instance must not overlap, and every generation path reads settings, which is
 * assigned only from a non-null generatorOptions.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BiomeType;
import Lorvilix.Blocks;
import client.CanyonGenerator;
import client.CaveGenerator;
import client.ChanceSelector;
import client.ChunkGenerator;
import client.ChunkPrimer;
import client.ClayFeature;
import worldgen.DungeonFeature;
import client.GenerationState;
import client.MapGenBase;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ScatteredStructure;
import client.Config;

import client.SpawnType;
import client.Chunk4;
public class OverworldChunkGenerator implements ChunkGenerator {
    /**
     * One Random serves three uses: seeding the noise generators in the constructor, the surface
     * pass, and population. provideChunk and populate each reset its seed before use.
     */
    private Random random;
    /**
     * depthNoiseA and depthNoiseB supply the lower and upper density bounds per grid point, and
     * scaleNoise supplies the factor that blends between them.
     */
    private OctaveNoise depthNoiseA;
    private OctaveNoise depthNoiseB;
    private OctaveNoise scaleNoise;
    private FilterNoiseGenerator surfaceNoiseGenerator;
    public OctaveNoise minNoise;
    public OctaveNoise biomeNoise;
    public OctaveNoise maxNoise;
    private World world;
    /**
     * Gates every structure pass in provideChunk, populate, populateStructures and
     * recreateStructures, and the structure checks in getPossibleCreatures.
     */
    private final boolean generateFeatures;
    private BiomeType biomeType;
    /**
     * Holds 825 = 5 * 5 * 33 density samples at index (x * 5 + z) * 33 + y. fillNoise writes them
     * and setBlocksInChunk reads them.
     */
    private final double[] noise;
    /**
     * A 5x5 distance kernel stored at index (dx + 2) + (dz + 2) * 5, used to blend the
     * neighbouring biomes in fillNoise.
     */
    private final float[] biomeWeights;
    private GenerationSettings settings;
    // block that fills empty space below sea level
    private Config config;
    /**
     * One value per column of the 16x16 chunk, stored at index z + x * 16 to match the biome array
     * order.
     */
    private double[] surfaceNoise;
    private MapGenBase caveCarver;
    private CaveGenerator caveGenerator;
    private BlockPresets blockPresets;
    private ChanceSelector chanceSelector;
    private ScatteredStructure scatteredStructure;
    private MapGenBase canyonGenerator;
    private MonumentGenerator monumentGenerator;
    /**
     * This buffer is reused for two shapes: a 10x10 quarter-resolution grid during
     * setBlocksInChunk, then a 16x16 block grid after provideChunk refetches it.
     */
    private Biome[] biomes;
    /**
     * Scratch arrays handed back to the noise generators on each call so they can be refilled.
     * biomeBuf holds 5x5 values and the other three hold 5x33x5.
     */
    double[] scaleBuf;
    double[] depthBufA;
    double[] depthBufB;
    double[] biomeBuf;
    private static final String[] STRINGS;

    public OverworldChunkGenerator(World world, long seed, boolean generateFeatures, String generatorOptions) {
        // Defaults to water. The constructor switches it to lava when the parsed settings request
        // lava oceans.
        this.config = Blocks.WATER;
        this.surfaceNoise = new double[256];
        this.caveCarver = new CaveCarver();
        this.caveGenerator = new CaveGenerator();
        this.blockPresets = new BlockPresets();
        this.chanceSelector = new ChanceSelector();
        this.scatteredStructure = new ScatteredStructure();
        this.canyonGenerator = new CanyonGenerator();
        this.monumentGenerator = new MonumentGenerator();
        this.world = world;
        this.generateFeatures = generateFeatures;
        this.biomeType = world.getWorldInfo().getBiomeType();
        // Every OctaveNoise below draws from this same Random in turn, so changing their order or
        // octave counts changes the terrain produced for a given seed.
        this.random = new Random(seed);
        this.depthNoiseA = new OctaveNoise(this.random, 16);
        this.depthNoiseB = new OctaveNoise(this.random, 16);
        this.scaleNoise = new OctaveNoise(this.random, 8);
        this.surfaceNoiseGenerator = new FilterNoiseGenerator(this.random, 4);
        this.minNoise = new OctaveNoise(this.random, 10);
        this.biomeNoise = new OctaveNoise(this.random, 16);
        this.maxNoise = new OctaveNoise(this.random, 8);
        this.noise = new double[825];
        this.biomeWeights = new float[25];
        for (int offsetX = -2; offsetX <= 2; ++offsetX) {
            for (int offsetZ = -2; offsetZ <= 2; ++offsetZ) {
                // The 0.2 keeps the centre weight finite. Offset (0,0) gives 10 / sqrt(0.2) ≈
                // 22.36, while the corner (2,2) gives 10 / sqrt(8.2) ≈ 3.49.
                float weight = 10.0f / MathHelper.sqrt(offsetX * offsetX + offsetZ * offsetZ + 0.2f);
                this.biomeWeights[offsetX + 2 + (offsetZ + 2) * 5] = weight;
            }
        }
        if (generatorOptions != null) {
            this.settings = SettingsFactory.parse(generatorOptions).build();
            this.config = (this.settings.useLavaOceans ? Blocks.LAVA : Blocks.WATER);
        }
    }

    /**
     * Writes stone wherever the interpolated density is positive, and the ocean block wherever
     * density is not positive and y is below seaLevel. Every other position is left as the primer
     * already holds it. Each of the 4x32x4 grid cells covers 4x8x4 blocks, and values between the
     * eight corner samples are interpolated linearly along y, then x, then z.
     */
    public void setBlocksInChunk(int chunkX, int chunkZ, ChunkPrimer primer) {
        // Chunk coordinates times 4 give quarter-resolution coordinates. The -2 start adds a
        // two-cell border so fillNoise can blend a 5x5 neighbourhood around each of its 5x5
        // columns, reading indexes 0 to 8 on each axis.
        this.biomes = this.world.getBiomeProvider().getBiomesForGeneration(this.biomes, chunkX * 4 - 2, chunkZ * 4 - 2, 10, 10);
        this.fillNoise(chunkX * 4, 0, chunkZ * 4);
        for (int cellX = 0; cellX < 4; ++cellX) {
            final int rowStart = cellX * 5;
            final int nextRowStart = (cellX + 1) * 5;
            for (int cellZ = 0; cellZ < 4; ++cellZ) {
                // These are the starting offsets of the four corner columns of the current cell
                // within the flattened noise grid.
                final int index00 = (rowStart + cellZ) * 33;
                final int index01 = (rowStart + cellZ + 1) * 33;
                final int index10 = (nextRowStart + cellZ) * 33;
                final int index11 = (nextRowStart + cellZ + 1) * 33;
                for (int cellY = 0; cellY < 32; ++cellY) {
                    // One eighth per step because each cell spans 8 blocks vertically. The x and z
                    // steps use one quarter because cells span 4 blocks on those axes.
                    double yStep = 0.125;
                    double noise00 = this.noise[index00 + cellY];
                    double noise01 = this.noise[index01 + cellY];
                    double noise10 = this.noise[index10 + cellY];
                    double noise11 = this.noise[index11 + cellY];
                    final double step00 = (this.noise[index00 + cellY + 1] - noise00) * yStep;
                    final double step01 = (this.noise[index01 + cellY + 1] - noise01) * yStep;
                    final double step10 = (this.noise[index10 + cellY + 1] - noise10) * yStep;
                    final double step11 = (this.noise[index11 + cellY + 1] - noise11) * yStep;
                    for (int subY = 0; subY < 8; ++subY) {
                        double xStep = 0.25;
                        double noiseZ0 = noise00;
                        double noiseZ1 = noise01;
                        // Despite their names, stepZ0 and stepZ1 advance the z = 0 and z = 1 edge
                        // values along x, one block per subX.
                        final double stepZ0 = (noise10 - noise00) * xStep;
                        final double stepZ1 = (noise11 - noise01) * xStep;
                        for (int subX = 0; subX < 4; ++subX) {
                            final double zStep = 0.25;
                            final double densityStep = (noiseZ1 - noiseZ0) * zStep;
                            // Starting one step back and pre-incrementing in the condition makes
                            // the first sample equal noiseZ0 exactly.
                            double density = noiseZ0 - densityStep;
                            for (int subZ = 0; subZ < 4; ++subZ) {
                                if ((density += densityStep) > 0.0) {
                                    // y = cellY * 8 + subY covers 0 to 255 across the 32 cells.
                                    primer.setBlockState(cellX * 4 + subX, cellY * 8 + subY, cellZ * 4 + subZ, Blocks.STONE.getDefaultState());
                                }
                                else if (cellY * 8 + subY < this.settings.seaLevel) {
                                    primer.setBlockState(cellX * 4 + subX, cellY * 8 + subY, cellZ * 4 + subZ, this.config.getDefaultState());
                                }
                            }
                            noiseZ0 += stepZ0;
                            noiseZ1 += stepZ1;
                        }
                        noise00 += step00;
                        noise01 += step01;
                        noise10 += step10;
                        noise11 += step11;
                    }
                }
            }
        }
    }

    /**
     * Gives each column's biome the world block coordinates, the shared Random and one surface
     * noise value, so it can rewrite that column's top blocks. chunkBiomes must hold 16x16 entries
     * in the same z + x * 16 order as surfaceNoise.
     */
    public void replaceBlocksForBiome(final int chunkX, final int chunkZ, final ChunkPrimer primer, final Biome[] chunkBiomes) {
        double noiseScale = 0.03125;
        // The sample spacing is 0.03125 * 2 = 0.0625 noise units per block on both x and z.
        this.surfaceNoise = this.surfaceNoiseGenerator.generateNoise(this.surfaceNoise, chunkX * 16, chunkZ * 16, 16, 16, noiseScale * 2.0, noiseScale * 2.0, 1.0);
        for (int localX = 0; localX < 16; ++localX) {
            for (int localZ = 0; localZ < 16; ++localZ) {
                chunkBiomes[localZ + localX * 16].generateTerrain(this.world, this.random, primer, chunkX * 16 + localX, chunkZ * 16 + localZ, this.surfaceNoise[localZ + localX * 16]);
            }
        }
    }

    /**
     * Seeds the shared Random from the chunk coordinates alone, so the terrain and surface of a
     * chunk repeat whatever order chunks are made in. It then fills the density, swaps in
     * block-resolution biomes, applies surfaces, runs carvers before structure passes, and stores
     * the biome ids.
     */
    @Override
    public Chunk4 provideChunk(int chunkX, int chunkZ) {
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        ChunkPrimer primer = new ChunkPrimer();
        this.setBlocksInChunk(chunkX, chunkZ, primer);
        // This must follow setBlocksInChunk, because the call overwrites the 10x10 grid that the
        // density step read.
        this.biomes = this.world.getBiomeProvider().getBiomes(this.biomes, chunkX * 16, chunkZ * 16, 16, 16);
        this.replaceBlocksForBiome(chunkX, chunkZ, primer, this.biomes);
        if (this.settings.useCaves) {
            this.caveCarver.generate(this, this.world, chunkX, chunkZ, primer);
        }
        if (this.settings.useRavines) {
            this.canyonGenerator.generate(this, this.world, chunkX, chunkZ, primer);
        }
        if (this.generateFeatures) {
            if (this.settings.useMineshafts) {
                this.chanceSelector.generate(this, this.world, chunkX, chunkZ, primer);
            }
            if (this.settings.useVillages) {
                this.blockPresets.generate(this, this.world, chunkX, chunkZ, primer);
            }
            if (this.settings.useStrongholds) {
                this.caveGenerator.generate(this, this.world, chunkX, chunkZ, primer);
            }
            if (this.settings.useTemples) {
                this.scatteredStructure.generate(this, this.world, chunkX, chunkZ, primer);
            }
            if (this.settings.useMonuments) {
                this.monumentGenerator.generate(this, this.world, chunkX, chunkZ, primer);
            }
        }
        final Chunk4 chunk = new Chunk4(this.world, primer, chunkX, chunkZ);
        final byte[] biomeArray = chunk.getBiomeArray();
        // Each biome id is narrowed to a byte. The loop reads as many biomes as the chunk's array
        // holds, which is expected to be 256.
        for (int index = 0; index < biomeArray.length; ++index) {
            biomeArray[index] = (byte)this.biomes[index].id;
        }
        chunk.generateSkylightMap();
        return chunk;
    }

    /**
     * x and z are quarter-resolution coordinates and y is 0. For each of the 25 columns, the
     * method averages biome depth and scale over the 5x5 neighbours and adds a 2D depth noise
     * term. It then computes 33 vertical densities, each a blend of the two bound noises minus a
     * height falloff.
     */
    private void fillNoise(final int x, final int y, final int z) {
        // One 2D sample per column supplies the extra depth variation.
        this.biomeBuf = this.biomeNoise.generateNoise2d(this.biomeBuf, x, z, 5, 5, this.settings.depthNoiseScaleX, this.settings.depthNoiseScaleZ, this.settings.depthNoiseScaleExponent);
        final float coordinateScale = this.settings.coordinateScale;
        final float heightScale = this.settings.heightScale;
        this.scaleBuf = this.scaleNoise.generateNoise3d(this.scaleBuf, x, y, z, 5, 33, 5, coordinateScale / this.settings.mainNoiseScaleX, heightScale / this.settings.mainNoiseScaleY, coordinateScale / this.settings.mainNoiseScaleZ);
        this.depthBufA = this.depthNoiseA.generateNoise3d(this.depthBufA, x, y, z, 5, 33, 5, coordinateScale, heightScale, coordinateScale);
        this.depthBufB = this.depthNoiseB.generateNoise3d(this.depthBufB, x, y, z, 5, 33, 5, coordinateScale, heightScale, coordinateScale);
        int noiseIndex = 0;
        int biomeNoiseIndex = 0;
        final int radius = 2;
        for (int cellX = 0; cellX < 5; ++cellX) {
            for (int cellZ = 0; cellZ < 5; ++cellZ) {
                float scale = 0.0f;
                float depth = 0.0f;
                float weightSum = 0.0f;
                // The +2 skips the two-cell border of the 10x10 biome grid, which is indexed x + z
                // * 10.
                final Biome centerBiome = this.biomes[cellX + 2 + (cellZ + 2) * 10];
                for (int offsetX = -radius; offsetX <= radius; ++offsetX) {
                    for (int offsetZ = -radius; offsetZ <= radius; ++offsetZ) {
                        final Biome neighbour = this.biomes[cellX + offsetX + 2 + (cellZ + offsetZ + 2) * 10];
                        float biomeDepth = this.settings.biomeDepthOffset + neighbour.baseHeight * this.settings.biomeDepthWeight;
                        float biomeScale = this.settings.biomeScaleOffset + neighbour.heightVariation * this.settings.biomeScaleWeight;
                        // Amplified mode only reshapes positive depths. For example, a depth of
                        // 0.5 becomes 2.0, and a scale of 0.2 becomes 1.8.
                        if (this.biomeType == BiomeType.AMPLIFIED && biomeDepth > 0.0f) {
                            biomeDepth = 1.0f + biomeDepth * 2.0f;
                            biomeScale = 1.0f + biomeScale * 4.0f;
                        }
                        // Deeper biomes get smaller weights. The centre weight of 22.36 at depth 0
                        // becomes 11.18.
                        float weight = this.biomeWeights[offsetX + 2 + (offsetZ + 2) * 5] / (biomeDepth + 2.0f);
                        // A neighbour that sits higher than the centre counts half, so high biomes
                        // spread less into lower ones.
                        if (neighbour.baseHeight > centerBiome.baseHeight) {
                            weight /= 2.0f;
                        }
                        scale += biomeScale * weight;
                        depth += biomeDepth * weight;
                        weightSum += weight;
                    }
                }
                scale /= weightSum;
                depth /= weightSum;
                // An average scale of 0 becomes 0.1, which keeps the divisor in the falloff away
                // from zero for non-negative averages.
                scale = scale * 0.9f + 0.1f;
                // An average depth of 0.25 maps to (1 - 1) / 8 = 0.
                depth = (depth * 4.0f - 1.0f) / 8.0f;
                // Negative raw values are flipped and scaled by 0.3 before the shift. The result
                // ends between about -0.357 (-1 / 2.8) and 0.125. A raw 0 gives -2, is clamped to
                // -1, and ends at -0.357. A raw 8000 gives 1 and ends at 0.125.
                double depthNoise = this.biomeBuf[biomeNoiseIndex] / 8000.0;
                if (depthNoise < 0.0) {
                    depthNoise = -depthNoise * 0.3;
                }
                depthNoise = depthNoise * 3.0 - 2.0;
                if (depthNoise < 0.0) {
                    depthNoise /= 2.0;
                    if (depthNoise < -1.0) {
                        depthNoise = -1.0;
                    }
                    depthNoise /= 1.4;
                    depthNoise /= 2.0;
                }
                else {
                    if (depthNoise > 1.0) {
                        depthNoise = 1.0;
                    }
                    depthNoise /= 8.0;
                }
                ++biomeNoiseIndex;
                final double depthValue = depth;
                final double scaleValue = scale;
                // With a depth of 0, no depth noise and a baseSize of 8.5, the offset is 0 and
                // baseLevel is grid cell 8.5.
                final double offset = (depthValue + depthNoise * 0.2) * this.settings.baseSize / 8.0;
                final double baseLevel = this.settings.baseSize + offset * 4.0;
                for (int cellY = 0; cellY < 33; ++cellY) {
                    // The falloff grows with vertical distance from baseLevel, and a larger scale
                    // flattens it. Below baseLevel it is negative and is multiplied by 4, so
                    // subtracting it raises density quickly underground.
                    double heightFalloff = ((cellY - baseLevel) * this.settings.stretchY * 128.0 / 256.0) / scaleValue;
                    if (heightFalloff < 0.0) {
                        heightFalloff *= 4.0;
                    }
                    final double minLimit = this.depthBufA[noiseIndex] / this.settings.lowerLimitScale;
                    final double maxLimit = this.depthBufB[noiseIndex] / this.settings.upperLimitScale;
                    // Maps a main noise value of -10 to 10 onto 0 to 1 for the blend.
                    final double mainNoise = (this.scaleBuf[noiseIndex] / 10.0 + 1.0) / 2.0;
                    double density = MathHelper.clampedLerp(minLimit, maxLimit, mainNoise) - heightFalloff;
                    // fade the top layers towards a fixed negative density
                    if (cellY > 29) {
                        // cellY 30 takes a fade of 1/3, and cellY 32 takes a fade of 1, which
                        // forces the top sample to exactly -10.
                        final double fade = (cellY - 29) / 3.0f;
                        density = density * (1.0 - fade) + -10.0 * fade;
                    }
                    this.noise[noiseIndex] = density;
                    ++noiseIndex;
                }
            }
        }
    }

    /**
     * Every chunk is reported as existing.
     */
    @Override
    public boolean chunkExists(final int chunkX, final int chunkZ) {
        return true;
    }

    /**
     * GenerationState.populating is true for the whole call. The draws from the shared Random
     * follow a fixed order, so inserting or reordering steps changes what every chunk gets.
     */
    @Override
    public void populate(final ChunkGenerator generator, final int chunkX, final int chunkZ) {
        GenerationState.populating = true;
        final int blockX = chunkX * 16;
        final int blockZ = chunkZ * 16;
        final BlockPos3 origin = new BlockPos3(blockX, 0, blockZ);
        // The biome is sampled at block offset (16, 16). Everything below is placed at offsets
        // from 8 to 23, a window centred on that point.
        final Biome biome = this.world.getBiome(origin.add(16, 0, 16));
        this.random.setSeed(this.world.getSeed());
        // The expression forces an odd value through truncating division. For example, 10 becomes
        // 11, and -7 becomes -3 * 2 + 1 = -5.
        final long seedX = this.random.nextLong() / 2L * 2L + 1L;
        final long seedZ = this.random.nextLong() / 2L * 2L + 1L;
        // Multiplication and addition bind before ^, so the seed is (chunkX * seedX + chunkZ *
        // seedZ) XOR the world seed.
        this.random.setSeed(chunkX * seedX + chunkZ * seedZ ^ this.world.getSeed());
        // Set only by the blockPresets result. When true, it suppresses both kinds of lake.
        boolean structureGenerated = false;
        final ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        if (this.settings.useMineshafts && this.generateFeatures) {
            this.chanceSelector.generateStructure(this.world, this.random, chunkPos);
        }
        if (this.settings.useVillages && this.generateFeatures) {
            structureGenerated = this.blockPresets.generateStructure(this.world, this.random, chunkPos);
        }
        if (this.settings.useStrongholds && this.generateFeatures) {
            this.caveGenerator.generateStructure(this.world, this.random, chunkPos);
        }
        if (this.settings.useTemples && this.generateFeatures) {
            this.scatteredStructure.generateStructure(this.world, this.random, chunkPos);
        }
        if (this.settings.useMonuments && this.generateFeatures) {
            this.monumentGenerator.generateStructure(this.world, this.random, chunkPos);
        }
        // Because of short-circuit evaluation, nextInt runs only after the earlier conditions
        // pass, so desert chunks draw fewer random values. waterLakeChance must be positive for
        // nextInt.
        if (biome != Biome.DESERT && biome != Biome.DESERT_HILLS && this.settings.useWaterLakes && !structureGenerated && this.random.nextInt(this.settings.waterLakeChance) == 0) {
            final int offsetX = this.random.nextInt(16) + 8;
            final int offsetY = this.random.nextInt(256);
            final int offsetZ = this.random.nextInt(16) + 8;
            new DungeonFeature(Blocks.WATER).generate(this.world, this.random, origin.add(offsetX, offsetY, offsetZ));
        }
        // Here the draw comes before the useLavaLakes check, so it consumes a value even when lava
        // lakes are off. lavaLakeChance must be at least 10, or the bound is 0 and nextInt throws.
        if (!structureGenerated && this.random.nextInt(this.settings.lavaLakeChance / 10) == 0 && this.settings.useLavaLakes) {
            final int offsetX = this.random.nextInt(16) + 8;
            // The nested bound (8 to 255) makes low heights more likely.
            final int offsetY = this.random.nextInt(this.random.nextInt(248) + 8);
            final int offsetZ = this.random.nextInt(16) + 8;
            // A candidate below y 63 always places. One at 63 or above places only on a 1 in
            // lavaLakeChance / 8 draw.
            if (offsetY < 63 || this.random.nextInt(this.settings.lavaLakeChance / 8) == 0) {
                new DungeonFeature(Blocks.LAVA).generate(this.world, this.random, origin.add(offsetX, offsetY, offsetZ));
            }
        }
        if (this.settings.useDungeons) {
            // Makes dungeonChance attempts, each at an independent random position in the window.
            for (int attempt = 0; attempt < this.settings.dungeonChance; ++attempt) {
                final int offsetX = this.random.nextInt(16) + 8;
                final int offsetY = this.random.nextInt(256);
                final int offsetZ = this.random.nextInt(16) + 8;
                new ClayFeature().generate(this.world, this.random, origin.add(offsetX, offsetY, offsetZ));
            }
        }
        biome.decorate(this.world, this.random, new BlockPos3(blockX, 0, blockZ));
        DecorationHelper.spawnInitialCreatures(this.world, biome, blockX + 8, blockZ + 8, 16, 16, this.random);
        // The snow and ice pass covers the same offset-8 window as the features.
        final BlockPos3 center = origin.add(8, 0, 8);
        for (int localX = 0; localX < 16; ++localX) {
            for (int localZ = 0; localZ < 16; ++localZ) {
                final BlockPos3 top = this.world.getPrecipitationHeight(center.add(localX, 0, localZ));
                final BlockPos3 below = top.down();
                if (this.world.canFreeze(below)) {
                    // The value 2 is passed as the setBlockState flags.
                    this.world.setBlockState(below, Blocks.ICE.getDefaultState(), 2);
                }
                if (this.world.canSnowAt(top, true)) {
                    this.world.setBlockState(top, Blocks.SNOW_LAYER.getDefaultState(), 2);
                }
            }
        }
        GenerationState.populating = false;
    }

    /**
     * Runs only the monument pass, and only for chunks whose inhabited time is under 3600. It uses
     * the Random as populate left it, without reseeding.
     */
    @Override
    public boolean populateStructures(final ChunkGenerator generator, final Chunk4 chunk, final int chunkX, final int chunkZ) {
        boolean generated = false;
        if (this.settings.useMonuments && this.generateFeatures) {
            final boolean newChunk = chunk.getInhabitedTime() < 3600L;
            if (newChunk) {
                generated |= this.monumentGenerator.generateStructure(this.world, this.random, new ChunkPos(chunkX, chunkZ));
            }
        }
        return generated;
    }

    /**
     * Nothing is written. The method always reports success.
     */
    @Override
    public boolean saveChunks(final boolean saveAll, final ProgressListener progressListener) {
        return true;
    }

    @Override
    public void saveExtraData() {
    }

    /**
     * The method always reports that no chunks were unloaded.
     */
    @Override
    public boolean unloadQueuedChunks() {
        return false;
    }

    @Override
    public boolean canSave() {
        return true;
    }

    /**
     * Returns the first entry built in the static initializer.
     */
    @Override
    public String getName() {
        return OverworldChunkGenerator.STRINGS[0];
    }

    /**
     * The checks run in order, and the first match wins: the scattered piece list, then the
     * monument list, then the biome's own list. Both structure checks apply only to monsters with
     * generateFeatures on.
     */
    @Override
    public List getPossibleCreatures(final SpawnType type, final BlockPos3 pos) {
        final Biome biome = this.world.getBiome(pos);
        if (this.generateFeatures && type == SpawnType.MONSTER && this.scatteredStructure.isInScatteredPiece(pos)) {
            return this.scatteredStructure.getSpawnList();
        }
        if (this.generateFeatures && type == SpawnType.MONSTER && this.settings.useMonuments) {
            if (this.monumentGenerator.isInsideStructure(this.world, pos)) {
                return this.monumentGenerator.getSpawnList();
            }
        }
        return biome.getSpawnableList(type);
    }

    /**
     * Only a name equal to the second static string is looked up, through caveGenerator. Any other
     * name returns null.
     */
    @Override
    public BlockPos3 findStructure(final World targetWorld, final String name, final BlockPos3 pos) {
        if (OverworldChunkGenerator.STRINGS[1].equals(name) && this.caveGenerator != null) {
            return this.caveGenerator.findNearest(targetWorld, pos);
        }
        return null;
    }

    /**
     * The method always reports zero loaded chunks.
     */
    @Override
    public int getLoadedChunkCount() {
        return 0;
    }

    /**
     * Runs the same structure passes, with the same gating, as provideChunk, but passes a null
     * primer, so no blocks are supplied.
     */
    @Override
    public void recreateStructures(final Chunk4 chunk, final int chunkX, final int chunkZ) {
        if (this.settings.useMineshafts && this.generateFeatures) {
            this.chanceSelector.generate(this, this.world, chunkX, chunkZ, null);
        }
        if (this.settings.useVillages && this.generateFeatures) {
            this.blockPresets.generate(this, this.world, chunkX, chunkZ, null);
        }
        if (this.settings.useStrongholds && this.generateFeatures) {
            this.caveGenerator.generate(this, this.world, chunkX, chunkZ, null);
        }
        if (this.settings.useTemples && this.generateFeatures) {
            this.scatteredStructure.generate(this, this.world, chunkX, chunkZ, null);
        }
        if (this.settings.useMonuments && this.generateFeatures) {
            this.monumentGenerator.generate(this, this.world, chunkX, chunkZ, null);
        }
    }

    @Override
    public Chunk4 provideChunkAt(final BlockPos3 pos) {
        // The shift floors toward negative infinity, so block x = -1 maps to chunk -1, not 0.
        return this.provideChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    static {
        // STRINGS is filled once, when the class is initialised, through decode.
        String[] strings = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
        STRINGS = strings;
    }

    /**
     * XORs each character with a key that cycles through five values by index, then interns the
     * result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        // decodes one character before the length is checked
        while (index < chars.length) {
            int key;
            // The key depends only on index % 5, so index 5 reuses the key of index 0.
            switch (index % 5) {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
