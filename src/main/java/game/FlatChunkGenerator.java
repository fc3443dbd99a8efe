/*
 * Generates a superflat world in which every chunk gets the same column of blocks, built once in
 * the constructor from the layer list of the parsed options string. provideChunk copies that
 * column into every x,z of a fresh primer, then fills the chunk's biome bytes from the world's
 * biome provider. populate reseeds the shared Random from the world seed and the chunk coordinates
 * before each use, so a chunk's lakes and decoration depend only on those values. Structure
 * methods do nothing or return false or null.
 */
package game;

import java.util.List;
import java.util.Map;
import java.util.Random;
import Lorvilix.Blocks;
import client.BlockState;
import client.ChunkGenerator;
import client.ChunkPrimer;
import client.Chunk4;
import client.GeneratorLookup;
import client.SpawnType;
import worldgen.DungeonFeature;

/**
 * The superflat generator: every chunk is the same stack of layers from the flat-world settings string, with the
 * settings' biome; populating adds water and lava lakes when the settings name them ("lake", "lava_lake") and the
 * biome's decoration when they name "decoration" and the stack is not all air. Structures are not generated.
 */
public class FlatChunkGenerator implements ChunkGenerator {

    private final World world;
    private final Random random;
    /**
     * One entry per height 0 to 255; null means the height is left as air in every chunk.
     */
    private final BlockState[] layers = new BlockState[256];
    private final GeneratorLookup settings;
    private final boolean hasDecoration;
    private final DungeonFeature waterLakes;
    private final DungeonFeature lavaLakes;

    public FlatChunkGenerator(World world, long seed, boolean generateStructures, String options) {
        this.world = world;
        this.random = new Random(seed);
        this.settings = GeneratorLookup.createFromString(options);
        Map features = this.settings.getWorldFeatures();
        this.waterLakes = features.containsKey("lake") ? new DungeonFeature(Blocks.WATER) : null;
        this.lavaLakes = features.containsKey("lava_lake") ? new DungeonFeature(Blocks.LAVA) : null;
        boolean allAir = true;
        for (Object entry : this.settings.getLayers()) {
            Segment layer = (Segment) entry;
            // A layer covers count heights from its minY, cut off at 255; for example minY 1 with
            // count 3 fills y 1, 2 and 3.
            for (int y = layer.getMinY(); y < layer.getMinY() + layer.getLayerCount() && y < 256; ++y) {
                BlockState state = layer.getState();
                // Negative heights and air layers are skipped, so an all-air stack leaves every
                // entry null and allAir true.
                if (y >= 0 && state.getBlock() != Blocks.AIR) {
                    allAir = false;
                    this.layers[y] = state;
                }
            }
        }
        // Decoration is skipped for an all-air world even when the options ask for it.
        this.hasDecoration = !allAir && features.containsKey("decoration");
    }

    @Override
    public Chunk4 provideChunk(int chunkX, int chunkZ) {
        ChunkPrimer primer = new ChunkPrimer();
        for (int y = 0; y < this.layers.length; ++y) {
            BlockState state = this.layers[y];
            if (state != null) {
                for (int x = 0; x < 16; ++x) {
                    for (int z = 0; z < 16; ++z) {
                        primer.setBlockState(x, y, z, state);
                    }
                }
            }
        }
        Chunk4 chunk = new Chunk4(this.world, primer, chunkX, chunkZ);
        // The provider is asked for the 16 by 16 block columns starting at the chunk's block
        // origin; each biome id is stored as a byte, one per column, in the chunk's biome array.
        Biome[] biomes = this.world.getBiomeProvider().getBiomes(null, chunkX * 16, chunkZ * 16, 16, 16);
        byte[] biomeArray = chunk.getBiomeArray();
        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte) biomes[i].id;
        }
        chunk.generateSkylightMap();
        return chunk;
    }

    @Override
    public Chunk4 provideChunk(BlockPos3 pos) {
        // The arithmetic shift floors, so block x -1 maps to chunk -1 and block 16 to chunk 1.
        return this.provideChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public boolean chunkExists(int x, int z) {
        return true;
    }

    @Override
    public void populate(ChunkGenerator generator, int chunkX, int chunkZ) {
        int x = chunkX * 16;
        int z = chunkZ * 16;
        BlockPos3 origin = new BlockPos3(x, 0, z);
        // The biome is read at the block 16 east and 16 south of the chunk origin, and that one
        // biome decorates the whole area.
        Biome biome = this.world.getBiome(new BlockPos3(x + 16, 0, z + 16));
        this.random.setSeed(this.world.getSeed());
        // Dividing by 2 and multiplying back clears the low bit, and adding 1 makes the multiplier
        // odd; for example 10 becomes 11 and -7 becomes -5.
        long a = this.random.nextLong() / 2L * 2L + 1L;
        long b = this.random.nextLong() / 2L * 2L + 1L;
        // The per-chunk seed depends only on the world seed and the chunk coordinates, so the same
        // chunk populates the same way whatever order chunks are generated in.
        this.random.setSeed((long) chunkX * a + (long) chunkZ * b ^ this.world.getSeed());
        // Water lakes have a 1 in 4 chance per chunk; the +8 offsets place them in the 16 by 16
        // area that starts halfway into the chunk.
        if (this.waterLakes != null && this.random.nextInt(4) == 0) {
            this.waterLakes.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
        }
        if (this.lavaLakes != null && this.random.nextInt(8) == 0) {
            // The nested nextInt biases heights low: the bound is 8 to 255, so y falls in 0 to 254
            // with small values more likely.
            BlockPos3 pos = origin.add(this.random.nextInt(16) + 8, this.random.nextInt(this.random.nextInt(248) + 8), this.random.nextInt(16) + 8);
            // A lava lake is always placed below y 63, and only 1 time in 10 at or above it.
            if (pos.getY() < 63 || this.random.nextInt(10) == 0) {
                this.lavaLakes.generate(this.world, this.random, pos);
            }
        }
        if (this.hasDecoration) {
            biome.decorate(this.world, this.random, origin);
        }
    }

    @Override
    public boolean generateStructures(ChunkGenerator generator, Chunk4 chunk, int x, int z) {
        return false;
    }

    @Override
    public boolean saveChunks(boolean all, ProgressListener listener) {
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
        return "FlatLevelSource";
    }

    @Override
    public List getSpawnList(SpawnType type, BlockPos3 pos) {
        // Spawn lists come straight from the biome at the position.
        return this.world.getBiome(pos).getSpawnableList(type);
    }

    @Override
    public BlockPos3 findNearestStructure(World world, String name, BlockPos3 pos) {
        return null;
    }

    @Override
    public int getLoadedChunkCount() {
        return 0;
    }

    @Override
    public void recreateStructures(Chunk4 chunk, int x, int z) {
    }
}
