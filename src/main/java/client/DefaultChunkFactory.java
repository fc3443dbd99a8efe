/*
 * Implements ChunkFactory by passing every argument straight to a new Chunk2.
 */
package client;

import game.BlockPos3;
import game.World;

public class DefaultChunkFactory implements ChunkFactory {
    @Override
    public Chunk2 createChunk(World world, ChunkRenderListener listener, BlockPos3 pos, int lod) {
        return new Chunk2(world, listener, pos, lod);
    }
}
