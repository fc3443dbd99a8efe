/*
 * Supplies a biome's grass color at a position as the provided value.
 */
package client;

import game.Biome;
import game.BlockPos3;
import game.Provider;

public class ValueProvider implements Provider {
  @Override
  public int getValue(Biome biome, BlockPos3 position) {
    return biome.getGrassColor(position);
  }
}
