/*
 * Defines one forest biome class whose integer variant switches both its settings and its
 * generation. The constructor sets tree, flower and grass counts, colours, climate and spawns for
 * each variant, and the overridden hooks branch on the same value. Variant 1 picks flowers from
 * position noise and adds extra double plants. Variant 2 fixes its colour and always uses one tree
 * type. Variant 3 plants its own grid of trees and tints its grass. createMutation turns the plain
 * forest into a variant-1 copy and wraps every other biome.
 */
package client;

import java.util.Random;
import game.Biome;
import game.BiomeHeight;
import game.VariantDecorator;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.TreeFeature;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TreeGenerator3;
import game.World;

import game.BigTreeFeatureGenerator;
import game.FlowerType;
import game.TwoPartBlock;
import game.TileEntity2;
import game.DoublePlantType;
public class BiomeVariant extends Biome {
    /**
     * Read by the constructor and every override, which act on the values 0 to 3; any other value
     * gets only the shared defaults.
     */
    private int variant;
    /**
     * Static, so each of these generators is one instance shared by every biome built from this
     * class.
     */
    protected static final TreeFeature treeFeatureA = new TreeFeature(false, true);
    protected static final TreeFeature treeFeatureB = new TreeFeature(false, false);
    protected static final BigTreeFeatureGenerator bigTreeFeature = new BigTreeFeatureGenerator(false);
    /** The same trees under the names the birch-forest mutation uses. */
    static final TreeFeature firstTreeFeature = treeFeatureA;
    static final TreeFeature secondTreeFeature = treeFeatureB;
    /** The common tree (Biome's oak generator) under the name getTreeFeature uses. */
    protected final AbstractTreeFeature treeFeatureC = treeFeature;
    /** The grass-colour noise of the biomes (same seed and octaves as Biome's), which picks the flower forest's flowers. */
    private static final game.FilterNoiseGenerator flowerNoise = new game.FilterNoiseGenerator(new Random(2345L), 1);

    private static final String name;

    static {
        // the name is stored XOR-encoded with a repeating five-value key
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned once at class load and given to the flower-forest mutation in createMutation.
        name = new String(chars).intern();
    }

    /**
     * The shared defaults are set first and the variant overrides them afterwards, so the later
     * assignments win; variant 3 ends with a negative tree count.
     */
    public BiomeVariant(int t, int v) {
        super(t);
        variant = v;
        BiomeConfig.treesPerChunk = 10;
        BiomeConfig.grassPerChunk = 2;

        if (variant == 1) {
            BiomeConfig.treesPerChunk = 6;
            BiomeConfig.flowersPerChunk = 100;
            BiomeConfig.grassPerChunk = 1;
        }

        setColor(5159473);
        setTemperatureRainfall(0.7F, 0.8F);
        if (variant == 2) {
            blendedColor = 353825;
            color = 3175492;
            setTemperatureRainfall(0.6F, 0.6F);
        }
        if (variant == 0) {
            creatureSpawns.add(new SpawnEntry(TileEntity2.class, 5, 4, 4));
        }
        if (variant == 3) {
            BiomeConfig.treesPerChunk = -999;
        }
    }

    @Override
    protected Biome setGrassColor(int t, boolean v) {
        if (variant == 2) {
            blendedColor = 353825;
            color = t;
            if (v) {
                blendedColor = (blendedColor & 16711422) >> 1;
            }
            return this;
        }
        return super.setGrassColor(t, v);
    }


    @Override
    public AbstractTreeFeature getTreeFeature(Random random) {
        if (variant == 3) {
            int rand = random.nextInt(3);
            if (rand > 0)
                return bigTreeFeature;
        }

        if (variant == 2 || random.nextInt(5) == 0) {
            return treeFeatureB;
        } else {
            return treeFeatureC;
        }
    }

    @Override
    public FlowerType pickFlower(Random r, BlockPos3 pos) {
        if (variant == 1) {
            // Adding 1 and halving maps the noise into 0 to 1, and clamping just below 1 keeps the
            // index under the array length; for example, noise 0 gives 0.5, which picks the middle
            // entry of FlowerType.values().
            double noise = MathHelper.clamp((1D + flowerNoise.getValue(pos.getX() / 48.0D, pos.getZ() / 48.0D)) / 2D, 0.0D, 0.9999D);
            FlowerType flower = FlowerType.values()[(int) (noise * FlowerType.values().length)];

            // Blue orchids never come out of this noise; they are swapped for poppies.
            if (flower == FlowerType.BLUE_ORCHID) {
                return FlowerType.POPPY;
            }

            return flower;
        }

        return super.pickFlower(r, pos);
    }

    @Override
    public void decorate(World w, Random r, BlockPos3 pos) {
        if (variant == 3) {
            for (int column = 0; column < 4; ++column) {
                for (int row = 0; row < 4; ++row) {
                    // Each cell of the 4 by 4 grid gets a tree at the surface height. The offset
                    // is cell*4+9 plus 0 to 2, so x and z run from 9 to 23; for example, column 3
                    // with a draw of 2 gives 23.
                    BlockPos3 setupPos = w.getHeight(pos.add(column * 4 + 1 + 8 + r.nextInt(3), 0, row * 4 + 1 + 8 + r.nextInt(3)));
                    // One draw in twenty uses TreeGenerator3. Otherwise the feature is prepared,
                    // and finish runs only when generate succeeds.
                    if (r.nextInt(20) == 0) {
                        TreeGenerator3 generator = new TreeGenerator3();
                        generator.generate(w, r, setupPos);
                    } else {
                        AbstractTreeFeature treeFeature = getTreeFeature(r);
                        treeFeature.prepare();
                        if (treeFeature.generate(w, r, setupPos)) {
                            treeFeature.finish(w, r, setupPos);
                        }
                    }
                }
            }
        }

        // The count ranges from -3 to 1, so only one draw in five yields a plant; the flower
        // forest's +2 shifts the range to -1..3.
        int plantCount = r.nextInt(5) - 3;
        if (variant == 1) {
            plantCount += 2;
        }

        for (int k = 0; k < plantCount; ++k) {
            int plantType = r.nextInt(3);
            if (plantType == 0) {
                doublePlantGenerator.setPlantType(DoublePlantType.LILAC);
            } else if (plantType == 1) {
                doublePlantGenerator.setPlantType(DoublePlantType.ROSE);
            } else if (plantType == 2) {
                doublePlantGenerator.setPlantType(DoublePlantType.PEONY);
            }

            // Each plant gets up to five tries at random spots 8 to 23 blocks in, below the
            // surface height plus 32, and the first success ends the tries. That bound must stay
            // positive for nextInt.
            for (int attempt = 0; attempt < 5; attempt++) {

                int offsetX = r.nextInt(16) + 8;
                int offsetZ = r.nextInt(16) + 8;
                int y = r.nextInt(w.getHeight(pos.add(offsetX, 0, offsetZ)).getY() + 32);

                if (doublePlantGenerator.generate(w, r, new BlockPos3(pos.getX() + offsetX, y, pos.getZ() + offsetZ))) {
                    break;
                }
            }
        }

        // Base decoration runs after this biome's own trees and plants, using the counts set in
        // the constructor.
        super.decorate(w, r, pos);
    }

    @Override
    public int getGrassColorAt(BlockPos3 pos) {
        int color = super.getGrassColorAt(pos);
        // Since + binds before >>, variant 3 averages each channel with 2634762, and the mask
        // keeps the halving from carrying between channels; for example, black (0) becomes
        // 1317381.
        return variant == 3 ? (color & 16711422) + 2634762 >> 1 : color;

    }

    @Override
    protected Biome createMutation(int i) {
        // The plain forest mutates into a variant-1 biome with 0.2 more height variation, the
        // static name and new colours.
        if (this.id == Biome.forest.id) {
            BiomeVariant flowerForest = new BiomeVariant(i, 1);
            flowerForest.setHeight(new BiomeHeight(baseHeight, heightVariation + 0.2F));
            flowerForest.setName(name);
            flowerForest.setGrassColor(6976549, true);
            flowerForest.setColor(8233509);
            return flowerForest;
        }

        // Both birch forests get a RandomChoice, and every other biome gets a VariantDecorator;
        // each is given this biome twice.
        if (this.id == Biome.birchForest.id || this.id == Biome.birchForestHills.id)

            return new RandomChoice(this, i, this);

        return new VariantDecorator(this, i, this);
    }

}
