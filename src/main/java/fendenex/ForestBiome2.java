/*
 * Forest-style biome that favors spruce trees, adds emerald ore and monster-egg blobs to stone,
 * and picks its surface blocks from the noise value. A constructor flag selects the flower type,
 * which sets three trees per chunk and never turns to stone. createVariant builds a fresh instance
 * and copies this biome's color, name, height and climate into it. It marks the copy as the one
 * type that can roll gravel surfaces.
 */
package fendenex;

import java.util.Random;
import client.AbstractTreeFeature;
import game.Biome;
import game.BiomeHeight;
import client.BlobVeinGenerator;
import game.BlockPos3;
import Lorvilix.Blocks;
import client.ChunkPrimer;
import game.World;

import game.Feature;
import game.SpruceTreeGenerator;
public class ForestBiome2 extends Biome {
    private Feature feature = new BlobVeinGenerator(Blocks.monsterEgg.getDefaultState(), 9);
    private SpruceTreeGenerator spruceTree;
    /**
     * The three type codes are set once in the constructor; biomeType is compared against them in
     * genTerrainBlocks.
     */
    private int typeNormal, typeFlower, typeCopy, biomeType;
    private static final String nameSuffix;

    // XOR-decodes the suffix appended to the names of copied biomes.
    static {
        char[] sKeyArray = "".toCharArray();
        int sKeyArraySize = sKeyArray.length;

        for (int blockIndex = 0; blockIndex < sKeyArraySize; blockIndex++) {
            char xorBlock = sKeyArray[blockIndex];

            switch (blockIndex % 5)
            {
                case 0:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 90);
                    continue;
                case 1:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 110);
                    continue;
                case 2:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 12);
                    continue;
                case 3:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 87);
                    continue;
                default:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 57);
            }
        }

        nameSuffix = new String(sKeyArray).intern();
    }

    public ForestBiome2(int id, boolean generateFlower) {
        super(id);
        spruceTree = new SpruceTreeGenerator(false);
        typeNormal = 0;
        typeFlower = 1;
        typeCopy = 2;
        biomeType = typeNormal;

        if (generateFlower) {
            biomeType = typeFlower;
            decorator.treesPerChunk = 3;
        }
    }

    @Override
    public AbstractTreeFeature getRandomTreeFeature(Random random) {
        // nextInt(3) > 0 holds for 1 and 2, so two rolls in three pick spruce and the rest defer
        // to the parent biome.
        return random.nextInt(3) > 0 ? spruceTree : super.getRandomTreeFeature(random);
    }

    @Override
    public void decorate(World world, Random random, BlockPos3 pos) {
        super.decorate(world, random, pos);

        // Makes 3 to 8 attempts at y 4 to 31 within the chunk; a spot becomes emerald ore only if
        // it is already stone.
        for (int i = 0, j = 3 + random.nextInt(6); i < j; i++) {
            int k = random.nextInt(16);
            int l = random.nextInt(28) + 4;
            int i1 = random.nextInt(16);
            BlockPos3 blockpos = pos.add(k, l, i1);
            if (world.getBlockState(blockpos).getBlock() == Blocks.stone) world.setBlockState(blockpos, Blocks.emeraldOre.getDefaultState(), 2);
        }

        // Seven blob placements at y 0 to 63 each, using the feature built with size 9.
        for (int i = 0; i < 7; i++) {
            int k = random.nextInt(16);
            int l = random.nextInt(64);
            int i1 = random.nextInt(16);
            feature.generate(world, random, pos.add(k, l, i1));
        }

    }

    @Override
    public void genTerrainBlocks(World world, Random random, ChunkPrimer chunkPrimer, int i, int j, double d0) {
        // topBlock and fillerBlock are fields shared across calls, so they are reset first;
        // otherwise gravel or stone from an earlier column would carry over.
        topBlock = Blocks.grass.getDefaultState();
        fillerBlock = Blocks.dirt.getDefaultState();
        // A copy with d0 2.5 gets gravel, a normal biome with d0 1.5 gets stone, and the flower
        // type at d0 1.5 keeps grass and dirt.
        if ((d0 < -1.0 || d0 > 2.0) && biomeType == typeCopy) {
            topBlock = Blocks.gravel.getDefaultState();
            fillerBlock = Blocks.gravel.getDefaultState();
        } else if (d0 > 1.0 && biomeType != typeFlower) {
            topBlock = Blocks.stone.getDefaultState();
            fillerBlock = Blocks.stone.getDefaultState();
        }
        generateBiomeTerrain(world, random, chunkPrimer, i, j, d0);
    }

    // Copies the settings of the given biome into this variant.
    private ForestBiome2 setupFrom(Biome biome) {
        // Returns this so createVariant can build and configure the copy in one expression.
        biomeType = typeCopy;
        setColor(biome.color, true);
        setBiomeName(biome.biomeName + nameSuffix);
        setHeight(new BiomeHeight(biome.baseHeight, biome.heightVariation));
        setTemperatureRainfall(biome.temperature, biome.downfall);
        return this;
    }

    @Override
    protected Biome createVariant(int i) {
        return (new ForestBiome2(i, false)).setupFrom(this);
    }
}
