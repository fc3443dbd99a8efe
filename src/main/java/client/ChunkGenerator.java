/*
 * Declares what a world asks of a chunk source: chunk lookup, population, structure handling,
 * saving, ticking and spawn lists. Five members are abstract, and every other member is a default
 * that forwards to another default. Those forwards close into loops of two or three methods. A
 * generator that overrides no member of a loop sends any call into it round the loop until the
 * stack overflows. The loop for chunk coordinates and the loop for a block position never meet, so
 * no default converts a block position to chunk coordinates.
 */
package client;
import game.ProgressListener;

import java.util.List;
import game.BlockPos3;
import game.World;

public interface ChunkGenerator {
    default boolean hasChunk(int x, int z) {
        return this.chunkExists(x, z);
    }

    /**
     * getChunk, provideChunk and generateChunk by chunk coordinates form one loop, so overriding
     * any one gives all three the same result.
     */
    default Chunk4 getChunk(int x, int z) {
        return this.provideChunk(x, z);
    }

    /**
     * Its loop runs through provideChunkAt and provideChunk by block position and stays apart from
     * the chunk-coordinate loop.
     */
    default Chunk4 getChunk(BlockPos3 blockPos) {
        return this.provideChunkAt(blockPos);
    }

    void populate(ChunkGenerator chunkGen, int x, int z);

    /**
     * saveChunk, populateStructures and generateStructures share one loop, so all three return
     * whatever the overridden one returns.
     */
    default boolean saveChunk(ChunkGenerator chunkGen, Chunk4 chunk, int x, int z) {
        return this.populateStructures(chunkGen, chunk, x, z);
    }

    boolean saveChunks(boolean alwaysSave, ProgressListener listener);

    /**
     * tick, unloadQueuedChunks and isDirty form one loop and give one boolean between them.
     */
    default boolean tick() {
        return this.unloadQueuedChunks();
    }

    boolean canSave();

    default String getDebugInfo() {
        return this.getName();
    }

    default List getPossibleCreatures(SpawnType spawnType, BlockPos3 pos) {
        return this.getSpawnList(spawnType, pos);
    }

    default BlockPos3 getNearestStructurePos(World world, String name, BlockPos3 pos) {
        return this.findStructure(world, name, pos);
    }

    int getLoadedChunkCount();

    void recreateStructures(Chunk4 chunk, int chunkX, int chunkZ);

    /**
     * flush and saveExtraData call only each other, so a generator must override one of them even
     * if it has nothing extra to save.
     */
    default void flush() {
        this.saveExtraData();
    }

    // Other names the generators use for the members above. Each generator writes one name of a group;
    // the others pass the call on around the group to it.

    default boolean chunkExists(int x, int z) {
        return this.hasChunk(x, z);
    }

    default Chunk4 provideChunk(int x, int z) {
        return this.generateChunk(x, z);
    }

    default Chunk4 generateChunk(int x, int z) {
        return this.getChunk(x, z);
    }

    /** The chunk loaded (or generated) at the chunk position. */
    default Chunk4 loadChunk(int x, int z) {
        return this.getChunk(x, z);
    }

    default Chunk4 provideChunkAt(BlockPos3 blockPos) {
        return this.provideChunk(blockPos);
    }

    default Chunk4 provideChunk(BlockPos3 blockPos) {
        return this.getChunk(blockPos);
    }

    default boolean populateStructures(ChunkGenerator chunkGen, Chunk4 chunk, int x, int z) {
        return this.generateStructures(chunkGen, chunk, x, z);
    }

    default boolean generateStructures(ChunkGenerator chunkGen, Chunk4 chunk, int x, int z) {
        return this.saveChunk(chunkGen, chunk, x, z);
    }

    default boolean unloadQueuedChunks() {
        return this.isDirty();
    }

    default boolean isDirty() {
        return this.tick();
    }

    default String getName() {
        return this.makeString();
    }

    default String makeString() {
        return this.getDebugInfo();
    }

    default List getSpawnList(SpawnType spawnType, BlockPos3 pos) {
        return this.getPossibleCreatures(spawnType, pos);
    }

    default BlockPos3 findStructure(World world, String name, BlockPos3 pos) {
        return this.findNearestStructure(world, name, pos);
    }

    default BlockPos3 findNearestStructure(World world, String name, BlockPos3 pos) {
        return this.getNearestStructurePos(world, name, pos);
    }

    default void saveExtraData() {
        this.flush();
    }
}
