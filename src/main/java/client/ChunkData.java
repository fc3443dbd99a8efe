/*
 * Holds one chunk's saved state as open fields; only chunkX and chunkZ are fixed at construction,
 * and the arrays and lists stay null until assigned.
 */
package client;

import game.NibbleArray;

public class ChunkData {
    public long lastUpdate;
    public boolean dirty;
    public byte[] biomes;
    public NibbleArray blockLight;
    public NibbleArray skyLight;
    public NibbleArray metadata;
    public byte[] heightMap;
    public NbtList entities;
    public NbtList tileEntities;
    public NbtList tileTicks;
    public final int chunkX;
    public final int chunkZ;

    public ChunkData(int x, int z) {
        this.chunkX = x;
        this.chunkZ = z;
    }
}
