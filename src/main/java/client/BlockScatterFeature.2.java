/*
 * Tries 64 random spots around pos, each axis offset by the difference of two draws (up to ±7
 * horizontally, ±3 vertically), and sets the scatter block wherever it is replaceable and the
 * ground block lies directly below; returns true whatever is placed.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.World;

public class BlockScatterFeature extends Feature {
  @Override
  public boolean place(World world, Random random, BlockPos3 pos) {
    for (int i = 0; i < 64; i++) {
      BlockPos3 mutablePos2 = pos.add(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));

      if (Blocks.scatterBlock.isReplaceable(world, mutablePos2)
          && world.getBlockState(mutablePos2.down()).getBlock() == Blocks.groundBlock) {
        world.setBlockState(mutablePos2, Blocks.scatterBlock.getDefaultState(), 2);
      }
    }

    return true;
  }
}
