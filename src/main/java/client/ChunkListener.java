/*
 * A Handler whose single callback receives a ChunkEvent.
 */
package client;

public interface ChunkListener extends Handler {

    void onChunk(final ChunkEvent event);
}
