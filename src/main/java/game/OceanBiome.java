package game;

/**
 * The banded-clay badlands biomes (ids 37 to 39): two flags set the kind (the first: the spiked variant; the
 * second: the wooded plateau).
 */
public class OceanBiome extends Biome {
   private final boolean spiked;
   private final boolean wooded;

   public OceanBiome(int id, boolean spiked, boolean wooded) {
      // The id goes to Biome. The two flags are final and fixed for the biome's life.
      super(id);
      this.spiked = spiked;
      this.wooded = wooded;
   }
}
