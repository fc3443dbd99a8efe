/*
 * Wraps an existing biome as a variant of it. The constructor copies the delegate's appearance,
 * climate, and spawn lists, appends a fixed suffix to its name, and raises its terrain height and
 * variation. Generation, color, tree, and category queries are then forwarded to the delegate at
 * call time. Because the fields are copied once at construction, later changes to the delegate's
 * fields are not seen here, except through the forwarded methods.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Lists;

import java.util.Random;
import client.AbstractTreeFeature;
import game.Biome;
import game.BlockPos3;
import client.ChunkPrimer;
import game.World;

public class BiomeDecorator extends Biome {
    /**
     * Target of every forwarded call; it is set once in the constructor.
     */
    protected Biome delegate;
    /** The same base biome under the name the mutations use. */
    protected Biome baseBiome;
    /**
     * Appended to the delegate's name; it is assigned once by the static block.
     */
    private static final String NAME_SUFFIX;

    // Decodes the XOR-masked name suffix.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        int end = length;
        char[] chars1 = chars;
        int xorDone;
        // This check only decides whether the first pass applies XOR before the end test. Either
        // way, every character is processed once before the loop exits.
        if (length == 1) {
            xorDone = 0;
        } else {
            xorDone = 1;
        }

        // Each pass XORs the single character at pos and advances pos, then re-checks whether pos
        // has reached end.
        while (true) {
            if (xorDone == 0) {
                char[] chars2 = chars1;
                int k = pos;
                while (true) {
                    char ch = chars2[k];
                    int key;
                    // The key cycles through five values by position, so characters 0 and 5 share
                    // a key.
                    switch (pos % 5) {
                        case 0: key = 99; break;
                        case 1: key = 57; break;
                        case 2: key = 112; break;
                        case 3: key = 40; break;
                        default: key = 70; break;
                    }
                    chars2[k] = (char) (ch ^ key);
                    pos++;
                    if (end != 0) break;
                    chars2 = chars1;
                    k = end;
                }
                xorDone = 1;
                continue;
            }

            if (end <= pos) {
                NAME_SUFFIX = new String(chars1).intern();
                break;
            }

            xorDone = 0;
        }
    }

    public BiomeDecorator(int id, Biome delegate) {
        super(id);
        this.delegate = delegate;
        this.baseBiome = delegate;
        this.setColor(delegate.color, true);
        this.name = delegate.name + NAME_SUFFIX;
        this.topBlock = delegate.topBlock;
        this.fillerBlock = delegate.fillerBlock;
        this.waterColor = delegate.waterColor;
        this.baseHeight = delegate.baseHeight;
        this.heightVariation = delegate.heightVariation;
        this.temperature = delegate.temperature;
        this.downfall = delegate.downfall;
        this.fogColor = delegate.fogColor;
        this.snowCovered = delegate.snowCovered;
        this.rainEnabled = delegate.rainEnabled;
        // Guava's newArrayList makes fresh copies, so changing this biome's spawn lists leaves the
        // delegate's lists unchanged.
        this.creatureSpawns = Lists.newArrayList(delegate.creatureSpawns);
        // Both fields refer to one list, so an entry added through either field is seen through
        // the other.
        this.spawnableCreatures = this.creatureSpawns;
        this.monsterSpawns = Lists.newArrayList(delegate.monsterSpawns);
        this.ambientSpawns = Lists.newArrayList(delegate.ambientSpawns);
        this.waterSpawns = Lists.newArrayList(delegate.waterSpawns);
        this.temperature = delegate.temperature;
        this.downfall = delegate.downfall;
        // These overwrite the heights copied above with raised values: a delegate baseHeight of
        // 0.1 and heightVariation of 0.2 become 0.2 and 0.4.
        this.baseHeight = delegate.baseHeight + 0.1F;
        this.heightVariation = delegate.heightVariation + 0.2F;
    }

    @Override
    public void decorate(World world, Random rand, BlockPos3 pos) {
        // The delegate's decorator does the work, but it receives this wrapper as the biome
        // argument rather than the delegate.
        this.delegate.decorator.decorate(world, rand, this, pos);
    }

    @Override
    public void buildSurface(World world, Random rand, ChunkPrimer chunk, int x, int z, double noise) {
        this.delegate.buildSurface(world, rand, chunk, x, z, noise);
    }

    @Override
    public float getHumidity() {
        return this.delegate.getHumidity();
    }

    @Override
    public AbstractTreeFeature getRandomTreeFeature(Random rand) {
        return this.delegate.getRandomTreeFeature(rand);
    }

    @Override
    public int getGrassColor(BlockPos3 pos) {
        return this.delegate.getGrassColor(pos);
    }

    @Override
    public int getFoliageColor(BlockPos3 pos) {
        return this.delegate.getFoliageColor(pos);
    }

    @Override
    public Class getBiomeClass() {
        // Returns the delegate's class, so code comparing biome classes treats this wrapper as the
        // same kind as its delegate.
        return this.delegate.getBiomeClass();
    }

    @Override
    public boolean isSimilar(Biome biome) {
        // Similarity is judged entirely by the delegate, with no check of this wrapper's own
        // fields.
        return this.delegate.isSimilar(biome);
    }

    @Override
    public Category getCategory() {
        return this.delegate.getCategory();
    }
}
