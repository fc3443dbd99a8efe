/*
 * Computes a biome tint for a block by asking a colour provider for the colour at the nine
 * positions of a 3×3 square around it on the same y level, then averaging each RGB channel. Three
 * static providers are fixed at class load, and each public method picks one of them and forwards
 * to the shared averaging routine.
 */
package game;

import client.ValueProvider;

public class ColorAverager {
  private static final Provider providerA = new FoliageColorProvider();
  private static final Provider providerB = new WaterColorProvider();
  private static final Provider providerC = new ValueProvider();

  /**
   * The channels are summed separately so that one bright neighbour cannot carry into the next
   * byte, and any alpha byte in a provider's colour is masked off.
   */
  private static int average(BlockAccess blockAccess, BlockPos3 pos, Provider provider) {
    int r = 0;
    int g = 0;
    int b = 0;
    for (BlockPos3 i : BlockPos3.getAllInBox(pos.add(-1, 0, -1), pos.add(1, 0, 1))) {
      int color = provider.getColor(blockAccess.getBiome(i), i);
      r += (color & 0x00FF0000) >> 16;
      g += (color & 0x0000FF00) >>  8;
      b += (color & 0x000000FF);
    }

    // Dividing by 9 matches the square from -1 to +1 on x and z; for example, nine samples of
    // 0x336699 give r = 459, and 459 / 9 = 51 = 0x33, so a uniform area returns its own colour.
    return (r / 9 & 0xFF) << 16 | (g / 9 & 0xFF) << 8 | (b / 9 & 0xFF);
  }

  public static int averageColorA(BlockAccess blockAccess, BlockPos3 pos) {
    return average(blockAccess, pos, providerA);
  }

  public static int averageColorB(BlockAccess blockAccess, BlockPos3 pos) {
    return average(blockAccess, pos, providerB);
  }

  public static int averageColorC(BlockAccess blockAccess, BlockPos3 pos) {
    return average(blockAccess, pos, providerC);
  }

  /* The names the blocks call: foliage for leaves, grass (the value provider) for grass and tall plants. */

  public static int getFoliageColor(BlockAccess blockAccess, BlockPos3 pos) {
    return averageColorA(blockAccess, pos);
  }

  public static int getAverageColor(BlockAccess blockAccess, BlockPos3 pos) {
    return averageColorC(blockAccess, pos);
  }

  public static int average(BlockAccess blockAccess, BlockPos3 pos) {
    return averageColorC(blockAccess, pos);
  }
}
