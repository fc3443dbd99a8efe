/*
 * Scatters melon blocks around an origin by trying 64 random nearby spots. In the default mode a
 * melon goes only into an air cell that sits on grass.
 */
package client;

import java.util.Random;
import Lorvilix.Blocks;
import game.BlockPos3;
import game.World;

import game.Feature;
public class BlockScatterFeature extends Feature {

   @Override
   public boolean place(World world, Random random, BlockPos3 origin) {
      int mode = Config.mode;

      for(int attempt = 0; attempt < 64; ++attempt) {
         // The difference of two draws leans towards zero. It spans -7..7 on x and z and -3..3 on
         // y, so for example 5-2 gives +3.
         BlockPos3 target = origin.add(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
         // with the control flag set, the block is placed without checking the spot
         if(mode != 0 || world.isAirBlock(target)) {
            World targetWorld = world;
            BlockPos3 pos = target;
            if(mode == 0) {
               targetWorld = world;
               // In mode 0, pos is the cell below, used only for the grass check; the melon itself
               // is still set at target.
               pos = target.down();
            }

            if(mode != 0) {
               targetWorld.setBlockState(pos, Blocks.MELON_BLOCK.getDefaultState(), 2);
            } else if(targetWorld.getBlockState(pos).getBlock() == Blocks.GRASS) {
               world.setBlockState(target, Blocks.MELON_BLOCK.getDefaultState(), 2);
            }
         }
      }

      // Returns true even when no melon was placed.
      return true;
   }
}
