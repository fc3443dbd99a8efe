/*
 * Sets the biome's decoration counts and picks surface blocks for each column from a noise value
 * before handing off to generateDefault. Noise above 1.75 gives stone top and filler. Noise above
 * -0.5 gives a block4 variant over dirt. Anything lower keeps grass over dirt. Decoration is
 * forwarded to the decorator with this biome.
 */
package game;

import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeDecorator;
import Lorvilix.Blocks;
import client.ChunkPrimer;
import client.Config;

public class MountainBiomeDecorator extends BiomeDecorator {
    public MountainBiomeDecorator(final int id, final Biome biome) {
        super(id, biome);
        // Two big mushrooms, two flowers and five grass per chunk.
        this.decorator.bigMushroomsPerChunk = 2;
        this.decorator.flowersPerChunk = 2;
        this.decorator.grassPerChunk = 5;
    }

    @Override
    public void buildSurface(final World world, final Random rand, final ChunkPrimer primer, final int x, final int z, final double noise) {
        int flag = Config.controlFlag;
        // The top and filler fields persist on the object, so they are reset on every call to keep
        // a previous column's stone from carrying over.
        this.topBlock = Blocks.GRASS.getDefaultState();
        this.fillerBlock = Blocks.DIRT.getDefaultState();
        // For example, noise 2.0 gives stone, 0.0 gives the block4 variant with dirt filler, and
        // -1.0 keeps grass. A value of exactly 1.75 is not above the first bound, so it falls
        // through to the second test.
        int comparison = noise > 1.75 ? 1 : noise == 1.75 ? 0 : -1;
        if (flag == 0) {
            if (comparison > 0) {
                this.topBlock = Blocks.STONE.getDefaultState();
                this.fillerBlock = Blocks.STONE.getDefaultState();
                if (flag == 0) {
                    this.generateDefault(world, rand, primer, x, z, noise);
                    return;
                }
            }
            comparison = noise > -0.5 ? 1 : noise == -0.5 ? 0 : -1;
        }
        if (comparison > 0) {
            this.topBlock = Blocks.block4.getDefaultState().withProperty(BlockProperty4.TYPE, BlockProperty4.FeatureConfig.ALTERNATE);
        }
        this.generateDefault(world, rand, primer, x, z, noise);
    }

    @Override
    public void decorate(final World world, final Random rand, final BlockPos3 pos) {
        // Passes this biome along so the shared decorator uses the counts set in the constructor.
        this.decorator.decorate(world, rand, this, pos);
    }
}
