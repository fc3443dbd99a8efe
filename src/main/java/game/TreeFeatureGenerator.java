package game;

import java.util.Random;

import client.AbstractTreeFeature;
import Lorvilix.Blocks;

/**
 * A plain tree: a trunk of the minimum height plus up to two, under a crown of four leaf layers (two wide layers
 * of radius 2 below two narrow ones of radius 1, with some corners left out). It grows on grass or dirt where the
 * space is free, and turns the ground under it to dirt.
 */
public class TreeFeatureGenerator extends AbstractTreeFeature {
   private final int minHeight;
   private final int woodMeta;
   private final int leafMeta;
   private final boolean vines;

   public TreeFeatureGenerator(boolean notify) {
      this(notify, 4, WoodType.OAK.getMetadata(), WoodType.OAK.getMetadata(), false);
   }

   public TreeFeatureGenerator(boolean notify, int minHeight, int woodMeta, int leafMeta, boolean vines) {
      super(notify);
      this.minHeight = minHeight;
      this.woodMeta = woodMeta;
      this.leafMeta = leafMeta;
      this.vines = vines;
   }

   @Override
   public boolean generate(World world, Random random, BlockPos3 pos) {
      // The height runs from minHeight to minHeight + 2.
      int height = random.nextInt(3) + this.minHeight;
      if (!this.canGrow(world, pos, height, 2)) {
         return false;
      }
      this.setDirt(world, pos.down());
      int top = pos.getY() + height;
      for (int y = top - 3; y <= top; ++y) {
         int offset = y - top;
         // Integer division rounds toward zero. Offsets -3 and -2 give radius 2; offsets -1 and 0
         // give radius 1.
         int radius = 1 - offset / 2;
         for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
            for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
               boolean corner = Math.abs(x - pos.getX()) == radius && Math.abs(z - pos.getZ()) == radius;
               // The top layer (offset 0) never gets its corners. Corners of the other layers get
               // a leaf half the time. The random draw happens for every corner, including the top
               // ones, so the sequence of draws stays fixed.
               if (!corner || random.nextInt(2) != 0 && offset != 0) {
                  this.placeLeaves(world, new BlockPos3(x, y, z), this.leafMeta);
               }
            }
         }
      }
      this.placeTrunk(world, pos, height, this.woodMeta);
      if (this.vines) {
         for (int i = 0; i < height; ++i) {
            for (Direction3 side : Plane.HORIZONTAL) {
               BlockPos3 at = pos.up(i).offset(side);
               // Each side of each trunk block has a one-in-three chance of a vine where that
               // space is air. The random draw comes first, so it is consumed even where the space
               // is not air.
               if (random.nextInt(3) == 0 && world.isAir(at)) {
                  this.setBlock(world, at, Blocks.vine);
               }
            }
         }
      }
      return true;
   }
}
