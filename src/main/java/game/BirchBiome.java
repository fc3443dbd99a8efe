package game;

import Lorvilix.Blocks;

public class BirchBiome extends Biome {
   public BirchBiome(int id) {
      super(id);
      this.spawnableCreatures.clear();
      this.topBlock = Blocks.BURNING_GRASS.getDefaultState();
      this.fillerBlock = Blocks.BURNING_GRASS.getDefaultState();
      this.decorator.treesPerChunk = -999;
      this.decorator.deadBushesPerChunk = 0;
      this.decorator.reedsPerChunk = 0;
      this.decorator.cactiPerChunk = 0;
   }
}
