/*
 * Climbs upward from pos one block per pass, placing vines on air blocks. At each air height it
 * tries the Plane.HORIZONTAL facings in order and places a vine for the first one
 * canPlaceBlockOnSide accepts. A height that is not air instead shifts x and z randomly. With
 * Config.controlFlag zero, the loop returns true once y reaches 128.
 */
package client;

import java.util.Random;
import Lorvilix.Blocks;
import game.Feature;
import game.Direction3;
import game.BlockPos3;
import game.World;

import game.Plane;
public class VineFeature extends Feature {
   @Override
   public boolean place(World world, Random random, BlockPos3 pos) {
      int flag = Config.controlFlag;
      while(true) {
         boolean placeable;
         if(pos.getY() >= 128) {
            placeable = true;
            if(flag == 0) {
               return placeable;
            }
         } else {
            placeable = world.isAirBlock(pos);
         }

         if(placeable) {
            Direction3[] directions = Plane.HORIZONTAL.facings();
            int count = directions.length;
            int index = 0;
            int step;
            if(flag != 0) {
               step = 0;
            } else {
               step = 1;
            }

            while(true) {
               if(step != 0) {
                  if(index >= count) {
                     break;
                  }

                  step = 0;
               } else {
                  Direction3 direction = directions[index];
                  Config vine = Blocks.vine;
                  placement: {
                     if(flag == 0) {
                        // A rejected direction skips to the next one; if none fits, this height
                        // gets no vine.
                        if(!vine.canPlaceBlockOnSide(world, pos, direction)) {
                           break placement;
                        }

                        vine = Blocks.vine;
                     }

                     world.setBlockState(pos, vine.getStateFromMeta(direction == Direction3.NORTH ? 1 : direction == Direction3.EAST ? 2 : direction == Direction3.SOUTH ? 4 : 8), 2); // the face bit toward the block it hangs on (1 south, 2 west, 4 north, 8 east)
                     if(flag == 0) {
                        // Leaves after the first vine, so each height holds at most one.
                        break;
                     }
                  }

                  ++index;
                  step = 1;
               }
            }
         } else {
            // Each offset lies in -3..3; nextInt(4) values of 3 and 0 give +3.
            pos = pos.add(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
         }

         // Runs after both branches, so y rises by one each pass toward the exit at 128.
         pos = pos.up();
      }
   }
}
