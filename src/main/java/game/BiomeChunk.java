/*
 * Holds the heights and biomes of one 16 by 16 block area, filled once at construction from the
 * lookup's source, and answers biome queries from that grid.
 */
package game;

public class BiomeChunk {
    final BiomeLookup lookup;
    public Biome[] biomes;
    public float[] heights;
    public long lastUse;
    public int chunkX;
    public int chunkZ;

    public BiomeChunk(BiomeLookup lookup, int chunkX, int chunkZ) {
        this.lookup = lookup;
        this.heights = new float[256];
        this.biomes = new Biome[256];
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        // Shifting by 4 turns the chunk coordinate into its first block coordinate, so chunkX 3
        // fills blocks 48 to 63.
        lookup.source.fillHeights(this.heights, chunkX << 4, chunkZ << 4, 16, 16);
        lookup.source.fillBiomes(this.biomes, chunkX << 4, chunkZ << 4, 16, 16, false);
    }

    public Biome getBiome(int x, int z) {
        // The low four bits of x pick the column and the low four bits of z pick the row, so world
        // x 35, z 18 reads index 3 | 32 = 35.
        return this.biomes[(x & 15) | ((z & 15) << 4)];
    }
}
