/*
 * Receives chunk-building calls: chunk starts, per-block additions with lod, meta and light,
 * geometry queries, and region clears.
 */
package game;

public interface ChunkBuildSink {

    void beginChunk(int x, int y, int z);

    void addBlock(int lod, int x, int y, int z, int blockId, int meta, int light, boolean occluded);

    boolean hasGeometry(int lod, int x, int y, int z, int id, int meta);

    void clearRegion(int x, int y, int z, int width, int height, int depth);

}
