/*
 * Biome that clears its creature spawn list and grows spruce trees; its mutated form uses a
 * different top block and, before the base decoration, scatters extra blob and disk features.
 * createMutation builds that form with its own color, name suffix, snow, climate and raised
 * heights.
 */
package client;

import java.util.Random;
import game.Biome;
import game.BiomeHeight;
import game.BlobFeature;
import game.BlockPos3;
import Lorvilix.Blocks;
import worldgen.DiskFeature;
import game.World;

import game.SpruceTreeGenerator;
public class BeachBiome extends Biome {

    private boolean mutated;

    private BlobFeature blobFeature = new BlobFeature();

    private DiskFeature diskFeature = new DiskFeature(4);

    private static final String NAME_SUFFIX;

    static {
        // The suffix is stored XOR-encoded with a five-value repeating key.
        char[] name = "".toCharArray();
        int i = 0;
        // Position modulo 5 picks the key, so the sixth character reuses the first key.
        while (i < name.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 57;
                    break;
            }
            name[i] = (char) (name[i] ^ key);
            i++;
        }
        NAME_SUFFIX = (new String(name)).intern();
    }

    public BeachBiome(int id, boolean mutated) {
        super(id);
        this.mutated = mutated;
        if (mutated) {
            topBlock = Blocks.topLayer.getDefaultState();
        }

        creatureSpawns.clear();
    }

    @Override
    public void decorate(World world, Random random, BlockPos3 pos) {
        if (this.mutated) {
            for (int i = 0; i < 3; ++i) {
                // Offsets from nextInt(16) + 8 range from 8 to 23 on each axis, and each feature
                // is placed on the top solid block at that spot.
                int x = random.nextInt(16) + 8;
                int z = random.nextInt(16) + 8;
                blobFeature.generate(world, random, world.getTopSolidBlock(pos.add(x, 0, z)));
            }

            for (int j = 0; j < 2; ++j) {
                int x = random.nextInt(16) + 8;
                int z = random.nextInt(16) + 8;
                diskFeature.generate(world, random, world.getTopSolidBlock(pos.add(x, 0, z)));
            }
        }

        // Base decoration runs after the extra features, for both forms.
        super.decorate(world, random, pos);
    }

    @Override
    protected Biome createMutation(int id) {
        Biome biome = new BeachBiome(id, true).setColor(13828095, true).setBiomeName(name + NAME_SUFFIX).enableSnow()
                .setTemperatureRainfall(0.0F, 0.5F).setHeight(new BiomeHeight(this.baseHeight + 0.1F, this.heightVariation + 0.1F));
        // These direct assignments come after setHeight, so with a base height of 0.1 the fields
        // end at 0.4 and the variation plus 0.4, not the plus 0.1 passed to BiomeHeight.
        biome.baseHeight = this.baseHeight + 0.3F;
        biome.heightVariation = this.heightVariation + 0.4F;
        return biome;
    }

    @Override
    public AbstractTreeFeature createTreeFeature(Random random) {
        return new SpruceTreeGenerator(false);
    }
}
