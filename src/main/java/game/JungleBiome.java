package game;

/** The hot, dry grass biomes (ids 35 and 36). */
public class JungleBiome extends Biome {
   public JungleBiome(int id) {
      super(id);
   }

   /**
    * The mutated form wraps this biome in a MountainBiomeDecorator under that id.
    */
   @Override
   protected Biome createMutatedBiome(int id) {
      return new MountainBiomeDecorator(id, this);
   }
}
