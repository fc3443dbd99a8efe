package game;

/**
 * Gives a biome's colour at a position (grass, foliage or water), which {@link ColorAverager} averages over the
 * blocks around. An implementor writes either of the two names; each falls to the other.
 */
public interface Provider {
    /**
     * The two call each other, so an implementor must override one of them, or the stack
     * overflows.
     */
    default int getColor(Biome biome, BlockPos3 pos) {
        return this.getValue(biome, pos);
    }

    default int getValue(Biome biome, BlockPos3 pos) {
        return this.getColor(biome, pos);
    }
}
