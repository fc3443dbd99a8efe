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
   public boolean a(World world, Random random, BlockPos3 pos) {
      // If Config.O is nonzero, both checks are skipped and Xb is placed at pos unconditionally.
      int mode = Config.O;
      World target = world;
      BlockPos3 targetPos = pos;
      if(mode == 0) {
         if(!target.c(targetPos)) {
            return false;
         }

         target = world;
         targetPos = pos.a_4();
      }

      // This checks the block at pos.a_4(), then resets targetPos back to pos.
      if(mode == 0) {
         if(target.b(targetPos).c() != Blocks.Xb && target.b(targetPos).c() != Blocks.Vb) {
            return false;
         }

         target = world;
         targetPos = pos;
      }

      target.a(targetPos, Blocks.Xb.M(), 2);

      for(int attempt = 0; attempt < 1500; ++attempt) {
         // X and z offsets range from -7 to 7, clustered near zero, and y from 0 to 11.
         BlockPos3 candidate = pos.a(random.nextInt(8) - random.nextInt(8), random.nextInt(12), random.nextInt(8) - random.nextInt(8));
         if(world.b(candidate).c().f() == Material.a) {
            // Count neighbouring blocks of the same kind, stopping once more than one is found
            int neighbours = 0;
            Direction3[] directions = Direction3.values();
            int count = directions.length;
            int index = 0;

            while(true) {
               if(index >= count) {
                  break;
               }

               if(world.b(candidate.a(directions[index])).c() == Blocks.Xb) {
                  ++neighbours;
               }

               if(neighbours > 1) {
                  break;
               }

               ++index;
            }

            // A block is added only beside exactly one existing Xb.
            if(mode == 0 && neighbours == 1) {
               world.a(candidate, Blocks.Xb.M(), 2);
            }
         }
      }

      return true;
   }
}
