/*
 * A forest biome whose trees, decoration and surface blocks depend on its kind. In mode 0, kinds 1
 * and 2 get birch trees, boulder clusters, denser grass and variant top blocks, while other kinds
 * behave as a plain forest. In other modes the kind value itself drives these choices directly.
 * createVariant builds a kind-2 biome from the mega forest, using the NAME string built in the
 * static initializer.
 */
package client;

import java.util.Random;
import game.Biome;
import game.BiomeHeight;
import game.BirchTreeGenerator;
import game.BlockPos3;
import game.BlockProperty4;
import Lorvilix.Blocks;
import game.Feature;
import game.World;
import game.TileEntity2;

import game.SpruceTreeGenerator;
import game.TreeGenerator2;
import game.TwoPartBlock;
import game.ShrubBlock;
import game.DoublePlantType;
public class ForestBiome extends Biome {
    private static final TreeGenerator2 TREE_GENERATOR = new TreeGenerator2();
    private static final SpruceTreeGenerator SPRUCE_GENERATOR = new SpruceTreeGenerator(false);
    private static final BirchTreeGenerator BIRCH_GENERATOR = new BirchTreeGenerator(false, false);
    private static final BirchTreeGenerator ALT_BIRCH_GENERATOR = new BirchTreeGenerator(false, true);
    private static final ClusterFeature4 CLUSTER_FEATURE = new ClusterFeature4(Blocks.BOULDER_STONE, 0);
    /**
     * Selects the variant; only the values 1 and 2 get the extra behaviour in mode 0.
     */
    private int kind;

    private static final String NAME;

    public ForestBiome(int id, int kind) {
        super(id);
        this.kind = kind;
        this.creatureSpawns.add(new SpawnEntry(TileEntity2.class, 8, 4, 4));
        this.BiomeConfig.treesPerChunk = 10;

        // Every kind gets 10 trees per chunk; kinds 1 and 2 add 7 grass, 1 dead bush and 3
        // mushrooms, others only 1 grass and 1 mushroom.
        if (kind == 1 || kind == 2) {
            this.BiomeConfig.grassPerChunk = 7;
            this.BiomeConfig.deadBushPerChunk = 1;
            this.BiomeConfig.mushroomsPerChunk = 3;
        } else {
            this.BiomeConfig.grassPerChunk = 1;
            this.BiomeConfig.mushroomsPerChunk = 1;
        }
    }

    @Override
    public AbstractTreeFeature getRandomTreeFeature(Random rand) {
        int roll = this.kind;

        // For kind 1 the odds work out to 4/13 BIRCH, 1/39 ALT_BIRCH, 2/9 TREE and 4/9 SPRUCE;
        // kind 2 swaps the birch share for ALT_BIRCH only. Other kinds get TREE one time in three.
        if (Config.mode == 0) {
            if (this.kind != 1 && this.kind != 2) {
                return rand.nextInt(3) == 0 ? TREE_GENERATOR : SPRUCE_GENERATOR;
            }

            if (rand.nextInt(3) == 0) {
                if (this.kind == 2) {
                    return ALT_BIRCH_GENERATOR;
                }

                return rand.nextInt(13) != 0 ? BIRCH_GENERATOR : ALT_BIRCH_GENERATOR;
            }

            roll = rand.nextInt(3);
        }

        // Outside mode 0 no random roll is made: kind 0 always yields TREE_GENERATOR and any other
        // kind SPRUCE_GENERATOR.
        return roll == 0 ? TREE_GENERATOR : SPRUCE_GENERATOR;
    }

    @Override
    public Feature getRandomFlowerFeature(Random rand) {
        // Four rolls in five give the ALTERNATE flower and one gives GRASS; a new feature object
        // is built on every call.
        return rand.nextInt(5) > 0 ? new RandomFlowerFeature(ShrubBlock.FlowerRegistry.ALTERNATE) : new RandomFlowerFeature(ShrubBlock.FlowerRegistry.GRASS);
    }

    @Override
    public void decorate(World world, Random rand, BlockPos3 pos) {
        int mode = Config.mode;
        int clusterCount = this.kind;
        boolean placeClusters = true;

        // In mode 0 only kinds 1 and 2 place boulders, 0 to 2 of them. Other modes use the kind as
        // the count, but always place at least one.
        if (mode == 0) {
            placeClusters = this.kind == 1 || this.kind == 2;
            if (placeClusters) {
                clusterCount = rand.nextInt(3);
            }
        }

        if (placeClusters) {
            // with a nonzero mode the first cluster is placed before the count is checked
            for (int placed = 0; placed < clusterCount || (mode != 0 && placed == 0); ++placed) {
                // Offsets of 8 to 23 on x and z, placed at the surface height found by getHeight.
                BlockPos3 clusterPos = world.getHeight(pos.add(rand.nextInt(16) + 8, 0, rand.nextInt(16) + 8));

                CLUSTER_FEATURE.generate(world, rand, clusterPos);
            }
        }

        // The shared plant generator is switched to large ferns before the seven placement
        // attempts below.
        plantGenerator.setPlantType(DoublePlantType.LARGE_FERN);

        for (int placed = 0; placed < 7; ++placed) {
            int x = rand.nextInt(16) + 8;
            int z = rand.nextInt(16) + 8;
            // Height is drawn from 0 up to 31 blocks above the surface, so some attempts fall
            // underground or in the air.
            int y = rand.nextInt(world.getHeight(pos.add(x, 0, z)).getY() + 32);

            plantGenerator.generate(world, rand, pos.add(x, y, z));
        }

        super.decorate(world, rand, pos);
    }

    @Override
    public void generateTerrainBlocks(World world, Random rand, ChunkPrimer primer, int x, int z, double noise) {
        int mode = Config.mode;
        boolean usePodzol = this.kind > 0;

        if (mode == 0) {
            if (this.kind != 1 && this.kind != 2) {
                this.generateBiomeTerrain(world, rand, primer, x, z, noise);
                return;
            }

            // Top and filler are reset on every column because they are instance fields; without
            // this, the block chosen for a previous column would carry over.
            this.topBlock = Blocks.GRASS.getDefaultState();
            this.fillerBlock = Blocks.DIRT.getDefaultState();

            // Noise above 1.75 gives the ALTERNATE variant. Noise in (-0.95, 1.75] gives
            // CONNECTED; for example, 0.0 lands here. Noise at or below -0.95 keeps grass.
            if (noise > 1.75D) {
                this.topBlock = Blocks.block4.getDefaultState().withProperty(BlockProperty4.TYPE, BlockProperty4.FeatureConfig.ALTERNATE);
                this.generateBiomeTerrain(world, rand, primer, x, z, noise);
                return;
            }

            usePodzol = noise > -0.95D;
        }

        // Outside mode 0 any kind above 0 gets the CONNECTED top block, and the fields are not
        // reset first.
        if (usePodzol) {
            this.topBlock = Blocks.block4.getDefaultState().withProperty(BlockProperty4.TYPE, BlockProperty4.FeatureConfig.CONNECTED);
        }

        this.generateBiomeTerrain(world, rand, primer, x, z, noise);
    }

    @Override
    protected Biome createVariant(int id) {
        // Only in mode 0, and only for the mega forest, does this build a kind-2 forest with its
        // own colors, climate values 0.25 and 0.8, and this biome's height. Every other case uses
        // the base variant.
        if (Config.mode == 0 && this.id == Biome.MEGA_FOREST.id) {
            return (new ForestBiome(id, 2)).setColor(5858897, true).setName(NAME).setSecondaryColor(5159473).setClimate(0.25F, 0.8F).setHeight(new BiomeHeight(this.baseHeight, this.heightVariation));
        }

        return super.createVariant(id);
    }

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // strings of at most one character are decoded once before the length is checked
        boolean decodeFirst = length == 1;

        // Each character is XORed with one of five keys chosen by its index modulo 5, so the keys
        // repeat every five characters. The result is interned into NAME.
        while (decodeFirst || index < length) {
            decodeFirst = false;
            int key;

            switch (index % 5) {
                case 0:
                    key = 79;
                    break;

                case 1:
                    key = 62;
                    break;

                case 2:
                    key = 31;
                    break;

                case 3:
                    key = 107;
                    break;

                default:
                    key = 56;
            }

            chars[index] = (char) (chars[index] ^ key);
            ++index;
        }

        NAME = (new String(chars)).intern();
    }
}
