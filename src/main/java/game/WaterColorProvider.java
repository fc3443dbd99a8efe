package game;

/** The water colour of the biome. */
public class WaterColorProvider implements Provider {
    @Override
    public int getColor(Biome biome, BlockPos3 pos) {
        // The position is not used; the whole biome shares one colour.
        return biome.waterColor;
    }
}
