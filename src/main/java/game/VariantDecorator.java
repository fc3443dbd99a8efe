package game;

import java.util.Random;

class VariantDecorator extends BiomeDecorator
{
    final BiomeVariant variant;

    VariantDecorator(BiomeVariant biomeVariant, int height, Biome biome)
    {
        super(height, biome);
        this.variant = biomeVariant;
    }

    @Override
    public void decorate(World world, Random rand, BlockPos3 pos)
    {
        baseBiome.decorate(world, rand, pos);
    }
}
