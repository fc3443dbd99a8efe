/*
 * Holds a structure piece's width, height and depth plus a cached ground level. The random
 * constructor picks a horizontal facing and orients the bounding box by it. saveAdditional and
 * loadAdditional store the four ints under the same STRINGS keys, so the two must stay in step.
 * findGroundLevel averages the surface height over the part of the box that lies inside an area,
 * caches the result and shifts the box vertically; fitToGround calls into it.
 */
package game;

import client.FlowGuard;
import java.util.Random;
import client.BoundingBox2;
import client.CompoundTag;

abstract class StructurePiece2 extends StructurePiece4 {
   protected int width;
   protected int height;
   protected int depth;
   /**
    * -1 means not yet computed; findGroundLevel treats any value of 0 or more as already done.
    */
   protected int groundLevel = -1;
   private static final String[] STRINGS;

   /**
    * Leaves the sizes at zero and groundLevel at -1.
    */
   public StructurePiece2() {
   }

   protected StructurePiece2(Random random, int x, int y, int z, int width, int height, int depth) {
      super(0);
      this.width = width;
      this.height = height;
      this.depth = depth;
      if (FlowGuard.state == 0) {
         this.facing = Plane.HORIZONTAL.random(random);
         // Facings mapped to case 1 or 2 keep width on x and depth on z, and all others swap them.
         // For width 5 and depth 9 at x=0, z=0, the first layout gives maxX 4 and maxZ 8, the
         // second maxX 8 and maxZ 4.
         switch (DirectionSwitchMap.CASES[this.facing.ordinal()]) {
         case 1:
         case 2:
            this.boundingBox = new BoundingBox2(x, y, z, x + width - 1, y + height - 1, z + depth - 1);
            return;
         default:
            break;
         }
      }
      this.boundingBox = new BoundingBox2(x, y, z, x + depth - 1, y + height - 1, z + width - 1);
   }

   @Override
   protected void saveAdditional(CompoundTag tag) {
      super.saveAdditional(tag);
      // Keys must match loadAdditional: STRINGS[3] width, [1] height, [2] depth, [0] groundLevel.
      tag.setInt(STRINGS[3], this.width);
      tag.setInt(STRINGS[1], this.height);
      tag.setInt(STRINGS[2], this.depth);
      tag.setInt(STRINGS[0], this.groundLevel);
   }

   @Override
   protected void loadAdditional(CompoundTag tag) {
      super.loadAdditional(tag);
      this.width = tag.getInt(STRINGS[3]);
      this.height = tag.getInt(STRINGS[1]);
      this.depth = tag.getInt(STRINGS[2]);
      this.groundLevel = tag.getInt(STRINGS[0]);
   }

   protected boolean findGroundLevel(World world, BoundingBox2 area, int offset) {
      int guard = FlowGuard.state;
      int total = this.groundLevel;
      if (guard == 0) {
         // A cached level returns at once, so the box is shifted only on the first successful
         // call.
         if (total >= 0) {
            return true;
         }
         total = 0;
      }
      int count = 0;
      int z = this.boundingBox.minZ;

      while(guard != 0 || z <= this.boundingBox.maxZ) {
         int x = this.boundingBox.minX;

         while(guard != 0 || x <= this.boundingBox.maxX) {
            // Columns are sampled at y 64; each footprint cell inside area adds the higher of its
            // surface y and the provider's ground level.
            BlockPos3 pos = new BlockPos3(x, 64, z);
            if (guard != 0 || area.isInside(pos)) {
               total += Math.max(world.getSurfacePos(pos).getY(), world.provider.getGroundLevel());
               ++count;
            }

            ++x;
         }

         ++z;
      }

      if (guard != 0 || count != 0) {
         // Integer division sets the mean: heights 70, 71 and 71 give 212/3 = 70. The offset then
         // moves minY to level plus offset.
         int level = total / count;
         this.groundLevel = total / count;
         this.boundingBox.offset(0, level - this.boundingBox.minY + offset, 0);
         return true;
      }

      // With no footprint cell inside area, groundLevel stays -1 and the box is not moved, so a
      // later call tries again.
      return false;
   }

   static {
      String[] strings = new String[4];
      strings[0] = buildString("".toCharArray());
      strings[1] = buildString("".toCharArray());
      strings[2] = buildString("".toCharArray());
      strings[3] = buildString("".toCharArray());
      STRINGS = strings;
   }

   // Decodes the obfuscated string constants.
   private static String buildString(char[] chars) {
      // Each character is XORed with a key chosen by its index modulo 5, and the result is
      // interned.
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 101;
               break;
            case 1:
               key = 90;
               break;
            case 2:
               key = 98;
               break;
            case 3:
               key = 26;
               break;
            default:
               key = 55;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }

      return new String(chars).intern();
   }

   /** The name the temple pieces use for findGroundLevel. */
   protected boolean fitToGround(World world, BoundingBox2 area, int offset) {
      return this.findGroundLevel(world, area, offset);
   }
}
