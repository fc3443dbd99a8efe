/*
 * Scatters a plant block around a position: it first walks down through air and leaves, then makes
 * random tries near that spot, placing Blocks.plant where the target is air and the plant can stay
 * there.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import game.World;

public class ScatterFeature extends Feature {
   public ScatterFeature() {
      super();
   }

   @Override
   public boolean generate(final World world, final Random random, BlockPos3 pos) {
      int flag = Config.flag;
      int y;
      // move down through air and leaves
      while (true) {
         Config block;
         if ((block = world.getBlockState(pos).getBlock()).getMaterial() == Material.air || block.getMaterial() == Material.leaves) {
            y = pos.getY();
            if (flag != 0) {
               break;
            }
            if (y > 0) {
               pos = pos.down();
               continue;
            }
         }
         y = 0;
         break;
      }
      // With Config.flag at 0 the walk always ends with y at 0, so attempts starts at 0 and
      // exactly four tries run before returning true.
      int attempts = y;
      boolean check = flag == 0;
      while (true) {
         if (check) {
            if (attempts >= 4) {
               return true;
            }
            check = false;
            continue;
         }
         // Each offset is the difference of two draws, so x and z fall in -7..7 and y in -3..3,
         // weighted toward 0.
         final BlockPos3 target = pos.add(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
         boolean placeable = world.isAirBlock(target);
         placement: {
            if (flag == 0) {
               if (!placeable) {
                  break placement;
               }
               placeable = Blocks.plant.canBlockStay(world, target, Blocks.plant.getDefaultState());
            }
            if (flag == 0 && placeable) {
               world.setBlockState(target, Blocks.plant.getDefaultState(), 2);
            }
         }
         attempts++;
         check = true;
      }
   }
}
