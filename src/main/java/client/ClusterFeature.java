/*
 * Makes ten tries to place a short column of CACTUS at a random empty spot near pos, and always
 * reports success.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.World;

public class ClusterFeature extends Feature {
   @Override
   public boolean generate(World world, Random rnd, BlockPos3 pos) {
      for(int attempt = 0; attempt < 10; ++attempt) {
         // Each offset is the difference of two draws, giving -7..7 horizontally and -3..3
         // vertically.
         BlockPos3 target = pos.add(rnd.nextInt(8) - rnd.nextInt(8), rnd.nextInt(4) - rnd.nextInt(4), rnd.nextInt(8) - rnd.nextInt(8));
         if(world.isEmpty(target)) {
            // Height runs from 1 to 3 and is weighted low, because an inner draw of 0 forces a
            // height of 1.
            int height = 1 + rnd.nextInt(rnd.nextInt(3) + 1);

            for(int level = 0; level < height; ++level) {
               if(Blocks.CACTUS.canBlockStay(world, target)) {
                  world.setBlockState(target.up(level), Blocks.CACTUS.getDefaultState(), 2);
               }
            }
         }
      }

      return true;
   }
}
