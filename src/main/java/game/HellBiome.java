package game;

/** The biome of the lower dimension (id 8): no animals and nothing in the water. */
public class HellBiome extends Biome {
   public HellBiome(int id) {
      super(id);
      this.creatureSpawns.clear();
      this.waterSpawns.clear();
   }
}
