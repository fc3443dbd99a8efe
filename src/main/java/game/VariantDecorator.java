/*
 * A biome decorator that keeps a BiomeVariant but hands all decoration to the inherited baseBiome,
 * passing world, random source and position through unchanged.
 */
package game;

import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeDecorator;
import client.BiomeVariant;

public class VariantDecorator extends BiomeDecorator
{
    final BiomeVariant variant;

    public VariantDecorator(BiomeVariant biomeVariant, int height, Biome biome)
    {
        // Height and biome go straight to the BiomeDecorator constructor.
        super(height, biome);
        this.variant = biomeVariant;
    }

    @Override
    public void decorate(World world, Random rand, BlockPos3 pos)
    {
        baseBiome.decorate(world, rand, pos);
    }
}
