package client;

import java.util.Random;
import game.Biome;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeDecorator;

class RandomChoice extends BiomeDecorator
{
    RandomChoice(BiomeVariant parent, int value, Biome biome)
    {
        super(value, biome);
        this.variant = parent;
    }

    @Override
    public AbstractTreeFeature getRandomFeature(Random random)
    {
        return random.nextBoolean() ? BiomeVariant.firstTreeFeature : BiomeVariant.secondTreeFeature;
    }

    final BiomeVariant variant;
}
