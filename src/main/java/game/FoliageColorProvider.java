package game;

/** The foliage colour of the biome at the position. */
public class FoliageColorProvider implements Provider {
    /**
     * Whatever the biome gives for that exact position, so the colour may vary within one biome.
     */
    @Override
    public int getColor(Biome biome, BlockPos3 pos) {
        return biome.getFoliageColor(pos);
    }
}
