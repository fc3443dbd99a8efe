/*
 * Makes 64 random tries to set a pumpkin with a random horizontal facing near an origin, but only
 * into air above grass that the pumpkin accepts.
 */
package game;

import java.util.Random;
import Lorvilix.Blocks;

public class BlockPatchFeature extends Feature {
   @Override
   public boolean place(World world, Random random, BlockPos3 origin) {
      for(int attempt = 0; attempt < 64; ++attempt) {
         // Each offset is the difference of two draws, which keeps x and z in -7..7 and y in
         // -3..3.
         BlockPos3 target = origin.add(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
         if (world.isAir(target) && world.getBlockState(target.down()).getBlock() == Blocks.grass && Blocks.pumpkin.canPlaceAt(world, target)) {
            world.setBlockState(target, Blocks.pumpkin.getDefaultState().with(RitualAltarBlock.FACING, Plane.HORIZONTAL.random(random)), 2);
         }
      }

      return true;
   }
}
