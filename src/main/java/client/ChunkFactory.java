package client;

import game.BlockPos3;
import game.World;

/**
 * Makes the render chunks of the view area (the plain one, or the display-list one): implementers define create or
 * createChunk (each passes to the other).
 */
public interface ChunkFactory {

    /**
     * An implementer must override at least one of these two; with neither, each call passes to
     * the other without end.
     */
    default Chunk2 create(World world, ChunkRenderListener listener, BlockPos3 pos, int index) {
        return this.createChunk(world, listener, pos, index);
    }

    default Chunk2 createChunk(World world, ChunkRenderListener listener, BlockPos3 pos, int index) {
        return this.create(world, listener, pos, index);
    }
}
