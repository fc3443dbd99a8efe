/*
 * Turns a world seed into biome and rainfall answers for block areas. The public constructor asks
 * Layer.initializeAll for two layers. layer is read by the five-argument getBiomeArray and by the
 * radius check and position search, which shift block coordinates right by two before querying it.
 * layer2 feeds the rainfall fill and the uncached per-column biome fill. A whole 16 by 16 area
 * aligned to multiples of 16 can instead be copied from the BiomeLookup cache, which getBiome also
 * reads and reset() cleans up. Most public methods are one-line delegates ending in a private
 * worker, so a subclass can replace any step of a chain.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import game.Biome;
import game.BiomeLookup;
import client.BiomeType;
import game.BlockPos3;
import core.Layer;
import game.ReportedException;
import client.Config;
import client.CrashReport;
import client.CrashReportCategory;
import game.World;

public class BiomeSource {
    /**
     * Created with a reference back to this source; single-column lookups and the aligned 16 by 16
     * cache path both read from it.
     */
    private BiomeLookup lookup = new BiomeLookup(this);
    /**
     * Seven biomes filled by the protected constructor. getBiomes hands out this same list object,
     * so changes made through it are seen here.
     */
    private List biomes;
    private Layer layer;
    private Layer layer2;
    private String name;

    /**
     * Sets only the list and the name; layer and layer2 stay null unless the three-argument
     * constructor runs next.
     */
    protected BiomeSource() {
        this.name = "";
        this.biomes = Lists.newArrayList();
        this.biomes.add(Biome.FOREST);
        this.biomes.add(Biome.PLAINS);
        this.biomes.add(Biome.TAIGA);
        this.biomes.add(Biome.TAIGA_HILLS);
        this.biomes.add(Biome.FOREST_HILLS);
        this.biomes.add(Biome.JUNGLE);
        this.biomes.add(Biome.JUNGLE_HILLS);
    }

    public BiomeSource(long n, BiomeType biomeType, String string) {
        this();
        this.name = string;
        // Entry 0 becomes layer and entry 1 becomes layer2, so the returned array needs at least
        // two entries.
        Layer[] layers = Layer.initializeAll(n, biomeType, string);
        this.layer = layers[0];
        this.layer2 = layers[1];
    }

    public BiomeSource(World world) {
        // Takes the seed, terrain type and generator options from the world's info.
        this(world.getSeed(), world.getWorldInfo().getTerrainType(), world.getWorldInfo().getGeneratorOptions());
    }

    public List getBiomes() {
        return this.biomes;
    }

    public Biome getBiome(final BlockPos3 pos) {
        // Same as the two-argument form with a null fallback biome.
        return this.getBiome(pos, null);
    }

    public Biome getBiome(final BlockPos3 pos, final Biome fallback) {
        return this.lookup.getBiome(pos.getX(), pos.getZ(), fallback);
    }

    /** The downfall of each column of the area (0..1). Subclasses override getTemperatures. */
    public float[] getFloatValues(float[] array, final int x, final int z, final int width, final int depth) {
        return this.getTemperatures(array, x, z, width, depth);
    }

    public float[] getTemperatures(float[] array, final int x, final int z, final int width, final int depth) {
        return this.computeDownfall(array, x, z, width, depth);
    }

    private float[] computeDownfall(float[] array, final int n, final int n2, final int n3, final int n4) {
        final int flag = Config.flag;
        Guard.check();
        if (flag == 0) {

            // The caller's array is reused when it holds at least width*depth entries, and slots
            // past that count are left as they were.
            if (array == null || array.length < n3 * n4) {
                array = new float[n3 * n4];
            }
        }
        final int[] array2 = this.layer2.getInts(n, n2, n3, n4);
        // With the control flag set, the first entry is visited without a bound check and nothing is stored.
        for (int i = 0; i < n3 * n4 || (flag != 0 && i == 0); ++i) {

            try {
                // The rainfall int is divided by 65536, so 32768 gives 0.5 and 98304 gives 1.5,
                // which the next step caps at 1.0. Nothing sets a lower bound, and ids without a
                // biome read Biome.FALLBACK.
                float n5 = Biome.getBiomeOrDefault(array2[i], Biome.FALLBACK).getIntRainfall() / 65536.0f;
                if (flag == 0) {
                    if (n5 > 1.0f) {
                        n5 = 1.0f;
                    }
                    array[i] = n5;
                }
            } catch (Throwable t) {
                // Any throwable from the lookup or the store, for example an id array shorter than
                // width*depth, is wrapped with the index, the output length and the four area
                // arguments, then rethrown as ReportedException.
                final CrashReport report = CrashReport.create(t, BiomeSource.strings[1]);
                final CrashReportCategory category = report.makeCategory(BiomeSource.strings[3]);
                category.addDetail(BiomeSource.strings[5], i);
                category.addDetail(BiomeSource.strings[4], array.length);
                category.addDetail("", n);
                category.addDetail("", n2);
                category.addDetail("", n3);
                category.addDetail("", n4);
                throw new ReportedException(report);
            }
        }
        return array;
    }

    public float transform(final float n, final int n2) {
        return n;
    }

    /**
     * Fills the area from layer rather than layer2, using the same array-reuse rule as the
     * rainfall fill; ids without a biome become Biome.FALLBACK.
     */
    public Biome[] getBiomeArray(Biome[] array, final int n, final int n2, final int n3, final int n4) {
        final int flag = Config.flag;
        Guard.check();
        if (flag == 0) {

            if (array == null || array.length < n3 * n4) {
                array = new Biome[n3 * n4];
            }
        }
        final int[] array2 = this.layer.getInts(n, n2, n3, n4);
        try {
            // With the control flag set, the loop only ends by an exception.
            for (int i = 0; flag != 0 || i < n3 * n4; ++i) {
                array[i] = Biome.getBiomeOrDefault(array2[i], Biome.FALLBACK);
            }
            return array;
        } catch (Throwable t) {
            final CrashReport report = CrashReport.create(t, BiomeSource.strings[1]);
            final CrashReportCategory category = report.makeCategory(BiomeSource.strings[2]);
            category.addDetail(BiomeSource.strings[0], array.length);
            category.addDetail("", n);
            category.addDetail("", n2);
            category.addDetail("", n3);
            category.addDetail("", n4);
            throw new ReportedException(report);
        }
    }

    /**
     * Heads the cached chain: getCachedBiomeArray, loadBlockGeneratorData, getBiomeArray with
     * useCache true, getBiomeGenAt, then computeBiomes. Requests along this chain may therefore be
     * served from the cache.
     */
    public Biome[] getCachedBiomeArray(Biome[] array, final int n, final int n2, final int n3, final int n4) {
        return this.loadBlockGeneratorData(array, n, n2, n3, n4);
    }

    /** The biome of each block column of the area, from the cache when it is one whole aligned chunk. Subclasses override loadBlockGeneratorData or getBiomeGenAt. */
    public Biome[] loadBlockGeneratorData(Biome[] array, final int x, final int z, final int width, final int depth) {
        return this.getBiomeArray(array, x, z, width, depth, true);
    }

    public Biome[] getBiomeArray(Biome[] array, final int x, final int z, final int width, final int depth, final boolean useCache) {
        return this.getBiomeGenAt(array, x, z, width, depth, useCache);
    }

    public Biome[] getBiomeGenAt(Biome[] array, final int x, final int z, final int width, final int depth, final boolean useCache) {
        return this.computeBiomes(array, x, z, width, depth, useCache);
    }

    private Biome[] computeBiomes(Biome[] array, final int n, final int n2, final int n3, final int n4, final boolean useCache) {
        final int flag = Config.flag;
        Guard.check();
        if (flag == 0) {

            if (array == null) {
                array = new Biome[n3 * n4];
            } else if (array.length < n3 * n4) {
                array = new Biome[n3 * n4];
            }
        }
        // The cache answers only whole aligned chunks. For example, x=32, z=-16 at 16 by 16 passes
        // because both low four bits are zero, while x=40 gives 40&15=8 and falls through to
        // layer2.
        if (flag != 0 || (useCache && n3 == 16 && n4 == 16 && (n & 0xF) == 0x0 && (n2 & 0xF) == 0x0)) {

            // Copies width*depth = 256 entries from the lookup's chunk array into the output's
            // first slots.
            System.arraycopy(this.lookup.getCachedBiomes(n, n2), 0, array, 0, n3 * n4);
            return array;
        }
        // Unaligned areas, other sizes and useCache false all read layer2 directly and leave the
        // cache untouched.
        final int[] array2 = this.layer2.getInts(n, n2, n3, n4);
        for (int i = 0; i < n3 * n4; ++i) {

            array[i] = Biome.getBiomeOrDefault(array2[i], Biome.FALLBACK);
        }
        return array;
    }

    /** Whether every biome within the radius of (x, z) is one of the list. Subclasses override areBiomesViable. */
    public boolean containsBiomes(final int x, final int z, final int radius, final List list) {
        return this.areBiomesViable(x, z, radius, list);
    }

    public boolean areBiomesViable(final int x, final int z, final int radius, final List list) {
        return this.containsBiomesInArea(x, z, radius, list);
    }

    private boolean containsBiomesInArea(final int n, final int n2, final int n3, final List list) {
        final int flag = Config.flag;
        Guard.check();
        // Subtraction binds before the shift, so the box runs from (x-r)>>2 to (x+r)>>2 in cells
        // of four blocks. For example, x=100 and r=10 give 22 to 27, six cells wide. The
        // arithmetic shift floors negatives, so -3 maps to -1.
        final int n4 = n - n3 >> 2;
        final int n5 = n2 - n3 >> 2;
        final int n6 = n + n3 >> 2;
        final int n7 = n2 + n3 >> 2;
        final int n8 = n6 - n4 + 1;
        final int n9 = n7 - n5 + 1;
        // layer is asked for the whole box at once, and the loop then stops at the first cell
        // whose biome is not in the list.
        final int[] ids = this.layer.getInts(n4, n5, n8, n9);
        try {
            for (int i = 0; flag != 0 || i < n8 * n9; ++i) {
                final boolean contains = list.contains(Biome.getBiome(ids[i]));
                // With the control flag set, only the first entry decides.
                if (flag != 0) {
                    return contains;
                }
                if (!contains) {
                    return false;
                }
            }
        } catch (Throwable t) {
            final CrashReport report = CrashReport.create(t, BiomeSource.strings[1]);
            final CrashReportCategory category = report.makeCategory(BiomeSource.strings[8]);
            category.addDetail(BiomeSource.strings[8], this.layer.toString());
            category.addDetail("", n);
            category.addDetail("", n2);
            category.addDetail(BiomeSource.strings[7], n3);
            category.addDetail(BiomeSource.strings[6], list);
            throw new ReportedException(report);
        }
        // Reached only when every cell of the box matched.
        return true;
    }

    /** A random position within the radius of (x, z) whose biome is one of the list, or null. Subclasses override findBiomePosition. */
    public BlockPos3 findBiomePos(final int x, final int z, final int radius, final List list, final Random random) {
        return this.findBiomePosition(x, z, radius, list, random);
    }

    public BlockPos3 findBiomePosition(final int x, final int z, final int radius, final List list, final Random random) {
        return this.findBiomePosInArea(x, z, radius, list, random);
    }

    private BlockPos3 findBiomePosInArea(final int n, final int n2, final int n3, final List list, final Random random) {
        final int flag = Config.flag;
        Guard.check();
        final int n4 = n - n3 >> 2;
        final int n5 = n2 - n3 >> 2;
        final int n6 = n + n3 >> 2;
        final int n7 = n2 + n3 >> 2;
        final int n8 = n6 - n4 + 1;
        final int n9 = n7 - n5 + 1;
        final int[] ids = this.layer.getInts(n4, n5, n8, n9);
        BlockPos3 blockPos3 = null;
        int n10 = 0;
        for (int i = 0; i < n8 * n9; ++i) {
            // Cell i maps back to blocks by column i%width and row i/width, then a left shift by
            // two. With the box starting at 22,30 and six cells wide, i=7 is column 1, row 1,
            // giving x=92 and z=124.
            final int n11 = n4 + i % n8 << 2;
            final int n12 = n5 + i / n8 << 2;
            // The first match is always taken, and the k-th match replaces it when nextInt(k) is
            // zero, a chance of 1/k. Each matching cell therefore ends up equally likely, and
            // random is not touched before the first match.
            if (list.contains(Biome.getBiome(ids[i])) && (flag != 0 || blockPos3 == null || random.nextInt(n10 + 1) == 0)) {
                if (flag == 0) {
                    blockPos3 = new BlockPos3(n11, 0, n12);
                }
                ++n10;
            }
        }
        // Null when no cell matched; y is 0 in any returned position.
        return blockPos3;
    }

    public void reset() {
        // Delegates to the lookup's cleanup; no other field here holds cached results.
        this.lookup.cleanup();
    }

    private static final String[] strings;

    static {
        final String[] strings2 = new String[9];
        final String[] encoded = {"", "", "", "", "", "", "", "", ""};

        // Decodes the string table with a repeating five-value XOR key.
        for (int n = 0; n < encoded.length; ++n) {
            final char[] array = encoded[n].toCharArray();
            int n3 = 0;
            while (n3 < array.length) {
                array[n3] ^= (char)(n3 % 5 == 0 ? 27 : (n3 % 5 == 1 ? 101 : (n3 % 5 == 2 ? 74 : (n3 % 5 == 3 ? 16 : 15))));
                ++n3;
            }
            // Each label is interned, and indices 0 to 8 serve as crash-report category and detail
            // names above.
            strings2[n] = new String(array).intern();
        }
        strings = strings2;
    }

    public Biome[] getBiomes(Biome[] array, final int x, final int z, final int width, final int depth) {
        // Goes through the cached chain, so useCache is always true here.
        return this.getCachedBiomeArray(array, x, z, width, depth);
    }

    public Biome[] getBiomesForGeneration(Biome[] array, final int x, final int z, final int width, final int depth) {
        // The layer-based five-argument fill, with no cache.
        return this.getBiomeArray(array, x, z, width, depth);
    }

    public float[] fillHeights(float[] array, final int x, final int z, final int width, final int depth) {
        // Reaches the rainfall fill through getFloatValues and getTemperatures.
        return this.getFloatValues(array, x, z, width, depth);
    }

    public Biome[] fillBiomes(Biome[] array, final int x, final int z, final int width, final int depth, final boolean useCache) {
        // Passes the caller's useCache choice to the six-argument chain.
        return this.getBiomeArray(array, x, z, width, depth, useCache);
    }

    /** The same as areBiomesViable, under the name the village piece table calls. */
    public boolean isClearArea(final int x, final int z, final int radius, final List biomes) {
        return this.areBiomesViable(x, z, radius, biomes);
    }
}
