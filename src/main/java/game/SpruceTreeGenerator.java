package game;

import java.util.Random;

import client.AbstractTreeFeature;

/**
 * A spruce: a trunk of 6 to 9 blocks with a cone of spruce leaves that widens by one every two layers on the way
 * down (up to radius 2), from a single leaf above the top.
 */
public class SpruceTreeGenerator extends AbstractTreeFeature {
   public SpruceTreeGenerator(boolean notify) {
      super(notify);
   }

   @Override
   public boolean generate(World world, Random random, BlockPos3 pos) {
      // Height is 6 to 9.
      int height = 6 + random.nextInt(4);
      if (!this.canGrow(world, pos, height, 2)) {
         return false;
      }
      this.setDirt(world, pos.down());
      int meta = WoodType.SPRUCE.getMetadata();
      int top = pos.getY() + height;
      // Leaves stop at two above the base, so the lowest two trunk blocks stay bare.
      for (int y = top; y >= pos.getY() + 2; --y) {
         // Worked: the top layer has radius 0, the next two have radius 1, and every lower layer
         // has radius 2, since (top - y + 1) / 2 is capped at 2.
         int radius = Math.min(2, (top - y + 1) / 2);
         for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
               // This skips the four corners of each square layer. The single-leaf top layer has
               // none to skip.
               if (radius == 0 || Math.abs(x) != radius || Math.abs(z) != radius) {
                  this.placeLeaves(world, new BlockPos3(pos.getX() + x, y, pos.getZ() + z), meta);
               }
            }
         }
      }
      // Leaves go in first, the trunk column included; the trunk is placed after them.
      this.placeTrunk(world, pos, height, meta);
      return true;
   }
}
