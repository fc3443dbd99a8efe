package game;

import java.util.Random;

import client.AbstractTreeFeature;

/**
 * A big tree: a tall trunk (8 to 13 blocks) under a round crown of radius 3, thinned at random at its edge,
 * with a few short branches of leaves around the upper trunk.
 */
public class BigTreeFeatureGenerator extends AbstractTreeFeature {
   public BigTreeFeatureGenerator(boolean notify) {
      super(notify);
   }

   /**
    * Returns false and changes nothing when the space for the height and a crown of radius 3 is
    * not free.
    */
   @Override
   public boolean generate(World world, Random random, BlockPos3 pos) {
      // nextInt(6) gives 0 to 5, so the height is 8 to 13.
      int height = 8 + random.nextInt(6);
      if (!this.canGrow(world, pos, height, 3)) {
         return false;
      }
      this.setDirt(world, pos.down());
      BlockPos3 centre = pos.up(height - 1);
      int radius = 3;
      for (int x = -radius; x <= radius; ++x) {
         // The crown is only 5 layers high. It is flattened further by counting y twice in the
         // distance.
         for (int y = -radius + 1; y <= radius - 1; ++y) {
            for (int z = -radius; z <= radius; ++z) {
               int distSq = x * x + y * y * 2 + z * z;
               // Cells under distance 4 always get leaves, and those from 4 to 9 get them two
               // times in three. For example (1,1,0) gives 3 and is always filled, while (2,0,0)
               // gives 4 and may be left out.
               if (distSq <= radius * radius && (distSq < (radius - 1) * (radius - 1) || random.nextInt(3) != 0)) {
                  this.placeLeaves(world, centre.add(x, y, z), WoodType.OAK.getMetadata());
               }
            }
         }
      }
      for (int i = 0; i < 3; ++i) {
         Direction3 side = Plane.HORIZONTAL.random(random);
         // Each branch sits from height/2 to height-1 above pos (for height 10, 5 to 9) and two
         // blocks out to one side.
         BlockPos3 branch = pos.up(height / 2 + random.nextInt(height / 2)).offset(side, 2);
         for (Direction3 around : Direction3.values()) {
            this.placeLeaves(world, branch.offset(around), WoodType.OAK.getMetadata());
         }
      }
      this.placeTrunk(world, pos, height, WoodType.OAK.getMetadata());
      return true;
   }
}
