/*
 * Generates chunks that hold only a barrier layer at height 60 in every column and, at height 70,
 * at most one block state per column, chosen by blockAt from every valid state of every entry in
 * Config.registry. Chunk biomes are copied from the world's biome provider. The other generator
 * hooks do nothing and return fixed answers. The state list and grid spacing are built once at
 * class load and shared by all instances.
 */
package game;

import com.google.common.collect.Lists;

import java.util.List;
import client.BlockState;
import Lorvilix.Blocks;
import client.ChunkGenerator;
import client.ChunkPrimer;
import client.Config;

import client.SpawnType;
import client.Chunk4;
public class VoidChunkRenderer implements ChunkGenerator
{
    /**
     * Filled at class load; index order follows registry order, then each state container's own
     * state order.
     */
    private static final List blockStates;
    /**
     * Grid width derived from the list size, so it is computed only after the list is filled.
     */
    private static final int spacing;
    private final World world;
    private static final String generatorName;
    
    public VoidChunkRenderer(final World w) {
        super();
        this.world = w;
    }
    
    @Override
    public Chunk4 provideChunk(final int chunkX, final int chunkZ) {
        ChunkPrimer chunkPrimer = new ChunkPrimer();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                // Chunk coordinate times 16 plus local offset gives the world block coordinate:
                // chunkX -1 with x 3 gives -13.
                final int blockX = chunkX * 16 + x;
                final int blockZ = chunkZ * 16 + z;
                chunkPrimer.setBlockState(x, 60, z, Blocks.barrier.getDefaultState());
                final BlockState state = blockAt(blockX, blockZ);
                if (state != null) {
                    chunkPrimer.setBlockState(x, 70, z, state);
                }
            }
        }
        final Chunk4 chunk = new Chunk4(this.world, chunkPrimer, chunkX, chunkZ);
        chunk.generateSkylightMap();
        // Biomes are fetched for the chunk's 16 by 16 columns and stored by id in the chunk's
        // biome array, one byte per entry.
        final Biome[] biomes = this.world.getBiomeProvider().getBiomes(null, chunkX * 16, chunkZ * 16, 16, 16);
        final byte[] biomeArray = chunk.getBiomeArray();
        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte)biomes[i].id;
        }
        chunk.generateSkylightMap();
        return chunk;
    }
    
    // Odd positive coordinates form a grid holding one entry of the known block states each
    public static BlockState blockAt(int x, int z) {
        BlockState blockState = null;
        int index;
        // In mode 0, halving maps odd coordinates 1, 3, 5 to grid cells 0, 1, 2; with 100 states
        // and spacing 10, block (7, 3) becomes cell (3, 1) and index 3 * 10 + 1 = 31.
        if (Config.mode == 0) {
            if (x <= 0 || z <= 0 || x % 2 == 0 || z % 2 == 0) {
                return blockState;
            }
            x /= 2;
            z /= 2;
            // Cells beyond spacing on either axis stay empty; a cell exactly at spacing passes
            // this test but can give an index past the list end, which the size check below turns
            // into null.
            if (x > VoidChunkRenderer.spacing || z > VoidChunkRenderer.spacing) {
                return blockState;
            }
            index = MathUtil.abs(x * VoidChunkRenderer.spacing + z);
        } else {
            // Outside mode 0 the index depends only on x, so all columns sharing an x get the same
            // state.
            index = MathUtil.abs(x + VoidChunkRenderer.spacing);
        }
        // Indexes at or past the list size yield null, which leaves height 70 empty in that
        // column.
        if (index < VoidChunkRenderer.blockStates.size()) {
            blockState = (BlockState)VoidChunkRenderer.blockStates.get(index);
        }
        return blockState;
    }
    
    /**
     * Every chunk counts as existing, and the fixed returns below mean nothing is populated, no
     * structures are generated or found, and saving always reports success.
     */
    @Override
    public boolean chunkExists(final int x, final int z) {
        return true;
    }
    
    @Override
    public void populate(final ChunkGenerator g, final int x, final int z) {
    }
    
    @Override
    public boolean generateStructures(final ChunkGenerator chunkGenerator, final Chunk4 chunk, final int x, final int z) {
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
        return VoidChunkRenderer.generatorName;
    }
    
    @Override
    public List getSpawnList(final SpawnType spawnType, final BlockPos3 pos) {
        return this.world.getBiome(pos).getSpawnableList(spawnType);
    }
    
    @Override
    public BlockPos3 findNearestStructure(final World world, final String type, final BlockPos3 pos) {
        return null;
    }
    
    @Override
    public int getLoadedChunkCount() {
        return 0;
    }
    
    @Override
    public void recreateStructures(final Chunk4 chunk, final int x, final int z) {
    }
    
    @Override
    public Chunk4 provideChunk(final BlockPos3 blockPos) {
        // Shifting right by 4 is floor division by 16, so block x -1 maps to chunk -1, not 0.
        return this.provideChunk(blockPos.getX() >> 4, blockPos.getZ() >> 4);
    }
    
    static {
        // The generator name comes from a literal whose characters are each XORed with one of five
        // keys picked by position modulo 5.
        final char[] chars = "".toCharArray();
        for (int n = 0; n < chars.length; ++n) {
            int key;
            switch (n % 5) {
                case 0: {
                    key = 58;
                    break;
                }
                case 1: {
                    key = 20;
                    break;
                }
                case 2: {
                    key = 105;
                    break;
                }
                case 3: {
                    key = 99;
                    break;
                }
                default: {
                    key = 60;
                    break;
                }
            }
            chars[n] = (char)(chars[n] ^ key);
        }
        generatorName = new String(chars).intern();
        blockStates = Lists.newArrayList();
        // Each registry entry adds every valid state of its state container.
        for (final Config board : (Iterable<Config>)Config.registry) {
            VoidChunkRenderer.blockStates.addAll(board.getStateContainer().getValidStates());
        }
        // If MathUtil.sqrt and MathUtil.ceil round the square root up, 100 states give spacing 10
        // and 101 states give 11.
        spacing = MathUtil.ceil(MathUtil.sqrt(VoidChunkRenderer.blockStates.size()));
    }
}
