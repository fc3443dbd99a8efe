/*
 * World-generation feature that scatters one block type around a position by making 64 random
 * placement attempts, each placed only where the block can stay.
 */
package Lanbelia;

import java.util.Random;
import client.BaseBlock2;
import game.BlockPos3;
import game.Feature;
import game.World;

public class RandomBlockFeature extends Feature {

   private BaseBlock2 block;


   public RandomBlockFeature(BaseBlock2 block) {
      this.block = block;
   }

   @Override
   public boolean generate(World worldIn, Random random, BlockPos3 position) {
      // Each offset is the difference of two uniform draws: -7..7 on x and z, -3..3 on y, most
      // often near zero.
      for(int i = 0; i < 64; ++i) {
         BlockPos3 blockpos = position.add(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
         // Needs air and the block's own canBlockStay check; in a provider with no sky it also
         // needs y below 255.
         if(worldIn.isAirBlock(blockpos) && (!worldIn.provider.hasNoSky() || blockpos.getY() < 255) && this.block.canBlockStay(worldIn, blockpos, this.block.getDefaultState())) {
            worldIn.setBlockState(blockpos, this.block.getDefaultState(), 2);
         }
      }

      // Returns true even when no attempt placed a block.
      return true;
   }
}
