package client;

import java.util.Random;
import Lorvilix.Blocks;

public class BlockScatterFeature extends FeatureGenerator {

   @Override
   public boolean place(World world, Random random, BlockPos origin) {
      int mode = ControlFlags.mode;

      for(int attempt = 0; attempt < 64; ++attempt) {
         // Each offset is the difference of two draws, so x and z range from -7 to 7 and y from -3
         // to 3, clustered near the origin.
         BlockPos target = origin.add(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
         // with the control flag set, the block is placed without checking the spot
         if(mode != 0 || world.isAirBlock(target)) {
            World targetWorld = world;
            BlockPos pos = target;
            // In the default mode the block below is checked, but the block is still placed at the
            // target.
            if(mode == 0) {
               targetWorld = world;
               pos = target.down();
            }

            if(mode != 0) {
               targetWorld.setBlockState(pos, Blocks.SCATTER_BLOCK.getDefaultState(), 2);
            } else if(targetWorld.getBlockState(pos).getBlock() == Blocks.SUPPORT_BLOCK) {
               world.setBlockState(target, Blocks.SCATTER_BLOCK.getDefaultState(), 2);
            }
         }
      }

      // Returns true even when no attempt placed a block.
      return true;
   }
}
