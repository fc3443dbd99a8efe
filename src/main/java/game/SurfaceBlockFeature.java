/*
 * World-generation feature that sets one block at a spot hemmed in by netherrack. generate checks
 * the block above and the target spot, counts netherrack and air among the four side neighbours
 * and the one below, and uses those counts and extraCondition to decide whether to place the block
 * and schedule its tick. With branchFlag 0, once the early checks pass it returns true whether or
 * not a block was placed.
 */
package game;

import java.util.Random;
import Lorvilix.Blocks;
import client.Config;

public class SurfaceBlockFeature extends Feature {
   private final Config block;
   private final boolean extraCondition;

   public SurfaceBlockFeature(Config block, boolean extraCondition) {
      this.block = block;
      this.extraCondition = extraCondition;
   }

   // Places the block below an enclosing block when enough neighbours are enclosing blocks or air.
   @Override
   public boolean generate(World world, Random random, BlockPos3 pos) {
      int flag = Config.branchFlag;
      Config current = world.getBlockState(pos.up()).getBlock();
      if(flag == 0) {
         if(current != Blocks.NETHERRACK) {
            return false;
         }

         // The target may be air or netherrack; any other block ends the attempt with false.
         current = world.getBlockState(pos).getBlock();
      }

      targetCheck: {
         if(flag == 0) {
            if(current.getMaterial() == Material.AIR) {
               break targetCheck;
            }

            current = world.getBlockState(pos).getBlock();
         }

         if(current != Blocks.NETHERRACK) {
            return false;
         }
      }

      // Counts over five neighbours: west, east, north, south and down; the block above is left
      // out because it already had to be netherrack.
      int enclosingCount = 0;
      Config neighbor = world.getBlockState(pos.west()).getBlock();
      Config enclosing = Blocks.NETHERRACK;
      if(flag == 0) {
         if(neighbor == enclosing) {
            enclosingCount++;
         }

         neighbor = world.getBlockState(pos.east()).getBlock();
         enclosing = Blocks.NETHERRACK;
      }

      if(flag == 0) {
         if(neighbor == enclosing) {
            enclosingCount++;
         }

         neighbor = world.getBlockState(pos.north()).getBlock();
         enclosing = Blocks.NETHERRACK;
      }

      if(flag == 0) {
         if(neighbor == enclosing) {
            enclosingCount++;
         }

         neighbor = world.getBlockState(pos.south()).getBlock();
         enclosing = Blocks.NETHERRACK;
      }

      if(flag == 0) {
         if(neighbor == enclosing) {
            enclosingCount++;
         }

         neighbor = world.getBlockState(pos.down()).getBlock();
         enclosing = Blocks.NETHERRACK;
      }

      if(neighbor == enclosing) {
         enclosingCount++;
      }

      // Air is counted over the same five neighbours, so enclosingCount plus airCount is at most
      // 5.
      int airCount = 0;
      int check = world.isAirBlock(pos.west()) ? 1 : 0;
      if(flag == 0) {
         if(check != 0) {
            airCount++;
         }

         check = world.isAirBlock(pos.east()) ? 1 : 0;
      }

      if(flag == 0) {
         if(check != 0) {
            airCount++;
         }

         check = world.isAirBlock(pos.north()) ? 1 : 0;
      }

      if(flag == 0) {
         if(check != 0) {
            airCount++;
         }

         check = world.isAirBlock(pos.south()) ? 1 : 0;
      }

      if(flag == 0) {
         if(check != 0) {
            airCount++;
         }

         check = world.isAirBlock(pos.down()) ? 1 : 0;
      }

      if(flag == 0) {
         if(check != 0) {
            airCount++;
         }

         check = this.extraCondition ? 1 : 0;
      }

      int required;
      decision: {
         if(flag == 0) {
            // Without extraCondition a spot with one open side also qualifies: e.g. west air and
            // the other four netherrack gives counts 4 and 1.
            if(check == 0) {
               check = enclosingCount;
               required = 4;
               if(flag != 0) {
                  break decision;
               }

               if(check == required) {
                  int air = airCount;
                  if(flag != 0) {
                     world.updateBlockTick(this.block, pos, random);
                     return true;
                  }

                  if(air == 1) {
                     // Sets the block's default state at pos, then schedules an update tick for it
                     // there.
                     world.setBlockState(pos, this.block.getDefaultState(), 2);
                     world.updateBlockTick(this.block, pos, random);
                     return true;
                  }
               }
            }

            check = enclosingCount;
         }

         if(flag != 0) {
            return check != 0;
         }

         // Fallback for both settings: five netherrack neighbours always place the block.
         required = 5;
      }

      if(check == required) {
         world.setBlockState(pos, this.block.getDefaultState(), 2);
         world.updateBlockTick(this.block, pos, random);
      }

      // True is returned even when neither case placed a block.
      return true;
   }
}
