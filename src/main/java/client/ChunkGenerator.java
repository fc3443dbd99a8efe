package client;
import game.ProgressListener;

import java.util.List;
import game.BlockPos3;
import game.World;

public interface ChunkGenerator {
    boolean hasChunk(int x, int z);

    Chunk4 getChunk(int x, int z);

    Chunk4 getChunk(BlockPos3 blockPos);

    /**
     * populate and saveChunk take a second generator as an argument, apart from the one being
     * called.
     */
    void populate(ChunkGenerator chunkGen, int x, int z);

    boolean saveChunk(ChunkGenerator chunkGen, Chunk4 chunk, int x, int z);

    boolean saveChunks(boolean alwaysSave, ProgressListener listener);

    boolean tick();

    boolean canSave();

    String getDebugInfo();

    List getPossibleCreatures(SpawnType spawnType, BlockPos3 pos);

    BlockPos3 getNearestStructurePos(World world, String name, BlockPos3 pos);

    int getLoadedChunkCount();

    void recreateStructures(Chunk4 chunk, int chunkX, int chunkZ);

    void flush();
}
