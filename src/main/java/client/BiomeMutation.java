package client;

import java.util.Random;
import game.Biome;
import game.BlockPos3;
import game.World;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeDecorator;

/**
 * The mutation of the roofed forest: decorated by its base biome itself (the dark oaks and the flowers), not by the
 * base's decorator alone.
 */
class BiomeMutation extends BiomeDecorator {

    final BiomeVariant variant;

    BiomeMutation(BiomeVariant parent, int id, Biome biome) {
        super(id, biome);
        this.variant = parent;
    }

    @Override
    public void decorate(World world, Random rand, BlockPos3 pos) {
        this.delegate.decorate(world, rand, pos);
    }
}
