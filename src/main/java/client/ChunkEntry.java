/*
 * Pairs a chunk position with its CompoundTag in one immutable holder.
 */
package client;

import game.ChunkPos;

class ChunkEntry {
    public final ChunkPos chunkPos;
    public final CompoundTag tag;

    public ChunkEntry(ChunkPos pChunkPos, CompoundTag pTag) {
        this.chunkPos = pChunkPos;
        this.tag = pTag;
    }
}
