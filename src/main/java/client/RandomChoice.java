package client;

import java.util.Random;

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
