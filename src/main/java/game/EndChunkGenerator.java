/*
 * Generates chunks of a world made only of end stone, whose solid ground is densest near the
 * origin and falls away with distance. provideChunk drives the steps in order: it reseeds the
 * shared Random, fetches biomes, fills a coarse density field in initNoiseField, expands it block
 * by block in generateTerrain, runs buildSurface, then copies biome ids into the new chunk. The
 * five noise generators are made once in the constructor from one seeded Random, and the sample
 * arrays are fields refilled on each call. Most other interface methods return fixed answers.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.ChunkGenerator;
import client.ChunkPrimer;
import client.GenerationState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

import client.SpawnType;
import client.Chunk4;
public class EndChunkGenerator implements ChunkGenerator {

    /**
     * The five generators draw from the same Random in this order, so changing the order or an
     * octave count changes every world made from a given seed.
     */
    public EndChunkGenerator(final World world, final long seed) {
        this.world = world;
        this.random = new Random(seed);
        this.lowerNoise = new OctaveNoise(this.random, 16);
        this.upperNoise = new OctaveNoise(this.random, 16);
        this.blendNoise = new OctaveNoise(this.random, 8);
        this.fineNoise = new OctaveNoise(this.random, 10);
        this.coarseNoise = new OctaveNoise(this.random, 16);
    }

    /**
     * Samples density at a 3 by 33 by 3 grid of corners and fills the chunk by trilinear
     * interpolation: each of the 2 by 32 by 2 cells spans 8 blocks in x and z and 4 in y, covering
     * 16 by 128 by 16. The grid starts at chunkX * 2, so neighbouring chunks sample the same edge
     * corners.
     */
    public void generateTerrain(final int chunkX, final int chunkZ, final ChunkPrimer primer) {
        final int cells = 2;
        final int sizeX = cells + 1;
        final int sizeY = 32 + 1;
        final int sizeZ = cells + 1;
        // The index ((x * sizeZ) + z) * sizeY + y matches the x, z, y fill order of
        // initNoiseField; cellX 1, cellZ 0, cellY 5 gives (1 * 3 + 0) * 33 + 5 = 104.
        this.densityField = this.initNoiseField(this.densityField, chunkX * cells, 0, chunkZ * cells, sizeX, sizeY, sizeZ);
        for (int cellX = 0; cellX < cells; cellX++) {
            for (int cellZ = 0; cellZ < cells; cellZ++) {
                for (int cellY = 0; cellY < 32; cellY++) {
                    final double yStep = 0.25;
                    double corner00 = this.densityField[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
                    double corner01 = this.densityField[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
                    double corner10 = this.densityField[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
                    double corner11 = this.densityField[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
                    // A quarter of the change to the sample above, added once per block layer so
                    // four layers reach the next corner.
                    final double step00 = (this.densityField[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - corner00) * yStep;
                    final double step01 = (this.densityField[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - corner01) * yStep;
                    final double step10 = (this.densityField[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - corner10) * yStep;
                    final double step11 = (this.densityField[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - corner11) * yStep;
                    for (int subY = 0; subY < 4; subY++) {
                        final double xStep = 0.125;
                        double rowStart = corner00;
                        double rowEnd = corner01;
                        // An eighth of the change along x: rowStart runs from corner00 toward
                        // corner10, rowEnd from corner01 toward corner11.
                        final double rowStartStep = (corner10 - corner00) * xStep;
                        final double rowEndStep = (corner11 - corner01) * xStep;
                        for (int subX = 0; subX < 8; subX++) {
                            final double zStep = 0.125;
                            double density = rowStart;
                            final double densityStep = (rowEnd - rowStart) * zStep;
                            // Along z the density walks from rowStart toward rowEnd in eighths; a
                            // value above zero becomes end stone, anything else writes null.
                            for (int subZ = 0; subZ < 8; subZ++) {
                                BlockState blockState = null;
                                if (density > 0.0) {
                                    blockState = Blocks.END_STONE.getDefaultState();
                                }
                                // For cellX 1, subX 3 this is x = 11; for cellY 5, subY 2 it is y
                                // = 22.
                                primer.setBlockState(subX + cellX * 8, subY + cellY * 4, subZ + cellZ * 8, blockState);
                                density += densityStep;
                            }
                            rowStart += rowStartStep;
                            rowEnd += rowEndStep;
                        }
                        corner00 += step00;
                        corner01 += step01;
                        corner10 += step10;
                        corner11 += step11;
                    }
                }
            }
        }
    }

    /**
     * Walks each column downward from y 127. Air resets the counter; the first Blocks.STONE under
     * air gets topState and sets the counter to surfaceDepth, the next stone gets fillerState and
     * counts down, and deeper stone is left alone.
     */
    public void buildSurface(final ChunkPrimer primer) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                final int surfaceDepth = 1;
                int remaining = -1;
                BlockState topState = Blocks.END_STONE.getDefaultState();
                BlockState fillerState = Blocks.END_STONE.getDefaultState();
                for (int y = 127; y >= 0; y--) {
                    final BlockState state = primer.getBlockState(x, y, z);
                    if (state.getBlock().getMaterial() == Material.AIR) {
                        remaining = -1;
                    } else if (state.getBlock() == Blocks.STONE) {
                        if (remaining == -1) {
                            if (surfaceDepth <= 0) {
                                topState = Blocks.AIR.getDefaultState();
                                fillerState = Blocks.END_STONE.getDefaultState();
                            }
                            remaining = surfaceDepth;
                            if (y >= 0) {
                                primer.setBlockState(x, y, z, topState);
                            } else {
                                primer.setBlockState(x, y, z, fillerState);
                            }
                        } else if (remaining > 0) {
                            remaining--;
                            primer.setBlockState(x, y, z, fillerState);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Chunk4 provideChunk(final int chunkX, final int chunkZ) {
        // The multiplications promote to long, so large chunk coordinates do not overflow int, and
        // a chunk always reseeds to the same state.
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        final ChunkPrimer primer = new ChunkPrimer();
        // Reuses the previous array; the loop below reads one entry per byte of the chunk's biome
        // array, so this one must be at least that long.
        this.biomes = this.world.getBiomeProvider().getBiomes(this.biomes, chunkX * 16, chunkZ * 16, 16, 16);
        // Terrain has to exist before buildSurface scans it, and both before the Chunk4 is built
        // from the primer.
        this.generateTerrain(chunkX, chunkZ, primer);
        this.buildSurface(primer);
        final Chunk4 chunk = new Chunk4(this.world, primer, chunkX, chunkZ);
        final byte[] biomeArray = chunk.getBiomeArray();
        for (int index = 0; index < biomeArray.length; index++) {
            biomeArray[index] = (byte) this.biomes[index].id;
        }
        chunk.finishGeneration();
        return chunk;
    }

    private double[] initNoiseField(double[] field, final int x, final int y, final int z, final int sizeX, final int sizeY, final int sizeZ) {
        // Allocated only on the first call; later calls refill the same array, which must hold
        // sizeX * sizeY * sizeZ entries, 3 * 33 * 3 = 297 here.
        if (field == null) {
            field = new double[sizeX * sizeY * sizeZ];
        }
        double horizontalScale = 684.412;
        final double verticalScale = 684.412;
        this.fineField = this.fineNoise.sample2d(this.fineField, x, z, sizeX, sizeZ, 1.121, 1.121, 0.5);
        this.coarseField = this.coarseNoise.sample2d(this.coarseField, x, z, sizeX, sizeZ, 200.0, 200.0, 0.5);
        // Doubled to 1368.824; the blend noise then uses 1368.824 / 80 = 17.1103 across and
        // 684.412 / 160 = 4.277575 vertically.
        horizontalScale = horizontalScale * 2.0;
        this.blendField = this.blendNoise.sample3d(this.blendField, x, y, z, sizeX, sizeY, sizeZ, horizontalScale / 80.0, verticalScale / 160.0, horizontalScale / 80.0);
        this.lowerField = this.lowerNoise.sample3d(this.lowerField, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        this.upperField = this.upperNoise.sample3d(this.upperField, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        int index = 0;
        for (int ix = 0; ix < sizeX; ix++) {
            for (int iz = 0; iz < sizeZ; iz++) {
                final float worldX = (ix + x) / 1.0f;
                final float worldZ = (iz + z) / 1.0f;
                // Height offset falls off with distance from the origin.
                float islandOffset = 100.0f - MathHelper.sqrt(worldX * worldX + worldZ * worldZ) * 8.0f;
                // Clamps the offset to -100..80: at the origin 100 is cut to 80, ten cells out it
                // is 100 - 80 = 20, and from 25 cells out it stays -100.
                if (islandOffset > 80.0f) {
                    islandOffset = 80.0f;
                }
                if (islandOffset < -100.0f) {
                    islandOffset = -100.0f;
                }
                for (int iy = 0; iy < sizeY; iy++) {
                    double density = 0.0;
                    final double lower = this.lowerField[index] / 512.0;
                    final double upper = this.upperField[index] / 512.0;
                    // Blend noise b maps to (b / 10 + 1) / 2, so -10 gives 0 and 10 gives 1;
                    // outside 0..1 one field is used alone, inside the two mix linearly.
                    final double blend = (this.blendField[index] / 10.0 + 1.0) / 2.0;
                    final double value;
                    if (blend < 0.0) {
                        value = lower;
                    } else if (blend > 1.0) {
                        value = upper;
                    } else {
                        value = lower + (upper - lower) * blend;
                    }
                    density = value - 8.0 + islandOffset;
                    final int topSlide = 2;
                    // Above iy 14 (33 / 2 - 2 in integer division) density is pulled toward -3000;
                    // at the top sample, iy 32, the weight is 18 / 64 = 0.28125.
                    if (iy > sizeY / 2 - topSlide) {
                        final double factor = MathHelper.clamp((iy - (sizeY / 2 - topSlide)) / 64.0f, 0.0, 1.0);
                        density = density * (1.0 - factor) + -3000.0 * factor;
                    }
                    final int bottomSlide = 8;
                    // Below iy 8 density is pulled toward -30 with weight (8 - iy) / 7: 1/7 at iy
                    // 7, and 8/7 at iy 0, giving -1/7 of the density plus about -34.3.
                    if (iy < bottomSlide) {
                        final double factor = (bottomSlide - iy) / (bottomSlide - 1.0f);
                        density = density * (1.0 - factor) + -30.0 * factor;
                    }
                    field[index] = density;
                    index++;
                }
            }
        }
        return field;
    }

    @Override
    public boolean chunkExists(final int n, final int n2) {
        return true;
    }

    @Override
    public void populate(final ChunkGenerator chunkGenerator, final int n, final int n2) {
        GenerationState.populating = true;
        final BlockPos3 blockPos3 = new BlockPos3(n * 16, 0, n2 * 16);
        // Decorates with the biome 16 blocks further along x and z from the chunk's corner, using
        // the world's Random rather than the generator's.
        this.world.getBiome(blockPos3.add(16, 0, 16)).decorate(this.world, this.world.rand, blockPos3);
        GenerationState.populating = false;
    }

    @Override
    public boolean generateStructures(final ChunkGenerator chunkGenerator, final Chunk4 chunk4, final int n, final int n2) {
        return false;
    }

    @Override
    public boolean saveChunks(final boolean b, final ProgressListener progressListener) {
        return true;
    }

    @Override
    public void saveExtraData() {
    }

    @Override
    public boolean unloadQueuedChunks() {
        return false;
    }

    @Override
    public boolean canSave() {
        return true;
    }

    @Override
    public String getName() {
        return EndChunkGenerator.NAME;
    }

    @Override
    public List getPossibleCreatures(final SpawnType spawnType, final BlockPos3 blockPos3) {
        return this.world.getBiome(blockPos3).getSpawns(spawnType);
    }

    @Override
    public BlockPos3 findStructure(final World world, final String s, final BlockPos3 blockPos3) {
        return null;
    }

    @Override
    public int getLoadedChunkCount() {
        return 0;
    }

    @Override
    public void recreateStructures(final Chunk4 chunk4, final int n, final int n2) {
    }

    @Override
    public Chunk4 provideChunkAt(final BlockPos3 blockPos3) {
        // The arithmetic shift floors toward negative infinity: x = -1 gives chunk -1, x = 17
        // gives chunk 1. Each call builds a fresh chunk.
        return this.provideChunk(blockPos3.getX() >> 4, blockPos3.getZ() >> 4);
    }

    /**
     * Shared by every call; the double arrays below keep the latest samples and are refilled, not
     * reallocated.
     */
    private Random random;
    private OctaveNoise lowerNoise;
    private OctaveNoise upperNoise;
    private OctaveNoise blendNoise;
    public OctaveNoise fineNoise;
    public OctaveNoise coarseNoise;
    private World world;
    private double[] densityField;
    private Biome[] biomes;
    double[] blendField;
    double[] lowerField;
    double[] upperField;
    double[] fineField;
    double[] coarseField;
    private static final String NAME = decode("");

    // Restores the XOR-masked string constant.
    private static String decode(final String masked) {
        // XORs each character with one of five keys picked by its index modulo 5, so the keys
        // repeat every five characters; running the same pass twice returns the input.
        final char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
