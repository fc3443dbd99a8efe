package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import game.Direction3;
import game.World;

public class PillarFeature extends Feature {
   @Override
   public boolean place(World world, Random random, BlockPos3 pos) {
      // If Config.mode is nonzero, both checks are skipped and glowstone is placed at pos unconditionally.
      int mode = Config.mode;
      World target = world;
      BlockPos3 targetPos = pos;
      if(mode == 0) {
         if(!target.isAir(targetPos)) {
            return false;
         }

         target = world;
         targetPos = pos.up();
      }

      // This checks the block at pos.up(), then resets targetPos back to pos.
      if(mode == 0) {
         if(target.getBlockState(targetPos).getBlock() != Blocks.GLOWSTONE && target.getBlockState(targetPos).getBlock() != Blocks.NETHERRACK) {
            return false;
         }

         target = world;
         targetPos = pos;
      }

      target.setBlockState(targetPos, Blocks.GLOWSTONE.getDefaultState(), 2);

      for(int attempt = 0; attempt < 1500; ++attempt) {
         // X and z offsets range from -7 to 7, clustered near zero, and y from -11 to 0.
         BlockPos3 candidate = pos.add(random.nextInt(8) - random.nextInt(8), -random.nextInt(12), random.nextInt(8) - random.nextInt(8));
         if(world.getBlockState(candidate).getBlock().getMaterial() == Material.AIR) {
            // Count neighbouring blocks of the same kind, stopping once more than one is found
            int neighbours = 0;
            Direction3[] directions = Direction3.values();
            int count = directions.length;
            int index = 0;

            while(true) {
               if(index >= count) {
                  break;
               }

               if(world.getBlockState(candidate.offset(directions[index])).getBlock() == Blocks.GLOWSTONE) {
                  ++neighbours;
               }

               if(neighbours > 1) {
                  break;
               }

               ++index;
            }

            // A block is added only beside exactly one existing glowstone.
            if(mode == 0 && neighbours == 1) {
               world.setBlockState(candidate, Blocks.GLOWSTONE.getDefaultState(), 2);
            }
         }
      }

      return true;
   }
}
