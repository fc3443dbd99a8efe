/*
 * Supplies one fixed biome and one temperature to every query, whatever position is asked about.
 * The array methods share a rule: reuse the caller's array when it holds at least k*l entries,
 * otherwise allocate exactly k*l. They then fill the first k*l slots and ignore i and j.
 * getBiomeGenAt just forwards to loadBlockGeneratorData.
 */
package game;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeSource;

public class SkyLightmap extends BiomeSource {
    private Biome biome;
    private float temperature;

    public SkyLightmap(Biome biome, float f) {
        super();
        this.biome = biome;
        this.temperature = f;
    }

    @Override
    public Biome getBiome(BlockPos3 pos) {
        return this.biome;
    }

    @Override
    public Biome[] getBiomesForGeneration(Biome[] biomes, int i, int j, int k, int l) {
        // For k=4, l=4, a 10-slot array is replaced by a new 16-slot one, while a 20-slot array is
        // reused with slots 16 to 19 left as they were.
        if (biomes == null || biomes.length < k * l) {
            biomes = new Biome[k * l];
        }

        Arrays.fill(biomes, 0, k * l, this.biome);
        return biomes;
    }

    @Override
    public float[] getTemperatures(float[] values, int i, int j, int k, int l) {
        if (values == null || values.length < k * l) {
            values = new float[k * l];
        }

        Arrays.fill(values, 0, k * l, this.temperature);
        return values;
    }

    @Override
    public Biome[] loadBlockGeneratorData(Biome[] biomes, int i, int j, int k, int l) {
        if (biomes == null || biomes.length < k * l) {
            biomes = new Biome[k * l];
        }

        Arrays.fill(biomes, 0, k * l, this.biome);
        return biomes;
    }

    @Override
    public Biome[] getBiomeGenAt(Biome[] biomes, int i, int j, int k, int l, boolean flag) {
        // The flag plays no part in the result.
        return this.loadBlockGeneratorData(biomes, i, j, k, l);
    }

    @Override
    public BlockPos3 findBiomePosition(int i, int j, int k, List list, Random random) {
        // Picks a random column within k of (i, j) on each axis at y 0; for example, i=100, k=8
        // gives x from 92 to 108. Returns null when the list lacks this biome.
        return list.contains(this.biome) ? new BlockPos3(i - k + random.nextInt(k * 2 + 1), 0, j - k + random.nextInt(k * 2 + 1)) : null;
    }

    @Override
    public boolean areBiomesViable(int i, int j, int k, List list) {
        return list.contains(this.biome);
    }
}
