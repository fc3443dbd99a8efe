/*
 * Sets up a biome with no creature spawns, stone as both top and filler block, a negative tree
 * count, and dead bushes, reeds and cacti per chunk set to zero.
 */
package game;

import Lorvilix.Blocks;

public class BirchBiome extends Biome {
   public BirchBiome(int id) {
      super(id);
      this.spawnableCreatures.clear();
      this.topBlock = Blocks.STONE.getDefaultState();
      this.fillerBlock = Blocks.STONE.getDefaultState();
      this.decorator.treesPerChunk = -999;
      this.decorator.deadBushPerChunk = 0;
      this.decorator.reedsPerChunk = 0;
      this.decorator.cactiPerChunk = 0;
   }
}
