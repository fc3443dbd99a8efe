package game;

import Lorvilix.Blocks;

/** The sandy, rainless biomes (ids 2 and 17): sand on top and below, and no animals. */
public class AridBiome extends Biome {
   public AridBiome(int id) {
      super(id);
      this.creatureSpawns.clear();
      this.topBlock = Blocks.SAND.getDefaultState();
      this.fillerBlock = Blocks.SAND.getDefaultState();
   }
}
