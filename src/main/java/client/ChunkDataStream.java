/*
 * Collects one chunk's bytes in memory and passes them to a RegionFile for the stored chunk
 * coordinates when close() is called.
 */
package client;

import java.io.ByteArrayOutputStream;

/**
 * ChunkDataStream - Output stream for chunk data.
 */
class ChunkDataStream extends ByteArrayOutputStream {
    final RegionFile regionFile;
    private int chunkX;
    private int chunkZ;

    public ChunkDataStream(RegionFile regionFile, int i, int j) {
        // 8096 is only the starting capacity; the buffer grows past it as needed.
        super(8096);
        this.regionFile = regionFile;
        this.chunkX = i;
        this.chunkZ = j;
    }

    @Override
    public void close() {
        // Nothing reaches the region file before close(); only the first count bytes of buf are
        // written.
        this.regionFile.write(this.chunkX, this.chunkZ, this.buf, this.count);
    }
}
