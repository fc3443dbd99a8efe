package game;

import java.util.Random;

import client.AbstractTreeFeature;

/**
 * A pine: a tall bare spruce trunk (7 to 11 blocks) with leaves only near the top, in a narrow cone of radius 1.
 */
public class TreeGenerator2 extends AbstractTreeFeature {
   public TreeGenerator2() {
      super(false);
   }

   @Override
   public boolean generate(World world, Random random, BlockPos3 pos) {
      // The height is 7 to 11.
      int height = 7 + random.nextInt(5);
      if (!this.canGrow(world, pos, height, 1)) {
         return false;
      }
      this.setDirt(world, pos.down());
      int meta = WoodType.SPRUCE.getMetadata();
      int top = pos.getY() + height;
      for (int y = top - 3; y <= top; ++y) {
         // The two highest layers are a single leaf block. The two below them are 3 by 3.
         int radius = y >= top - 1 ? 0 : 1;
         for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
               this.placeLeaves(world, new BlockPos3(pos.getX() + x, y, pos.getZ() + z), meta);
            }
         }
      }
      this.placeTrunk(world, pos, height, meta);
      return true;
   }
}
