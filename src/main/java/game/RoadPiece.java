/*
 * Builds a straight stone-brick corridor, five blocks wide and five tall, whose length along the
 * facing axis comes from its bounding box and is saved to and restored from a tag. findPieceBox,
 * also reachable as create, returns a box only when its trial box hits an existing piece at the
 * same floor height, and it shortens the box from there. generate then lays the floor, walls and
 * ceiling one slice at a time, and builds nothing when the box holds liquid.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;

public class RoadPiece extends StructurePiece {
   private int length;
   /**
    * The key under which length is written and read, so writeToTag and readFromTag must use the
    * same one.
    */
   private static final String TAG_KEY;

   // XOR-decodes the tag key; the first character is always read
   static {
      char[] chars = "".toCharArray();
      int pos = 0;
      // The XOR key repeats every five characters, chosen by pos % 5.
      while (pos < chars.length) {
         int key;
         switch (pos % 5) {
            case 0:
               key = 56;
               break;
            case 1:
               key = 92;
               break;
            case 2:
               key = 54;
               break;
            case 3:
               key = 86;
               break;
            default:
               key = 88;
               break;
         }
         chars[pos] = (char)(chars[pos] ^ key);
         ++pos;
      }
      TAG_KEY = new String(chars).intern();
   }

   public RoadPiece() {
   }

   public RoadPiece(int index, Random random, BoundingBox2 box, Direction3 facing) {
      super(index);
      this.facing = facing;
      // Any facing other than north or south measures the length along X, while north and south
      // measure it along Z.
      if (facing != Direction3.NORTH && facing != Direction3.SOUTH) {
         this.length = box.getXSize();
      } else {
         this.length = box.getZSize();
      }

      this.boundingBox = box;
   }

   @Override
   protected void writeToTag(CompoundTag tag) {
      super.writeToTag(tag);
      tag.putInt(TAG_KEY, this.length);
   }

   @Override
   protected void readFromTag(CompoundTag tag) {
      super.readFromTag(tag);
      this.length = tag.getInt(TAG_KEY);
   }

   public static BoundingBox2 findPieceBox(List list, Random random, int x, int y, int z, Direction3 facing) {
      BoundingBox2 mutableboundingbox = BoundingBox2.create(x, y, z, -1, -1, 0, 5, 5, 4, facing);
      StructurePiece4 structurepiece = StructurePiece4.findIntersecting(list, mutableboundingbox);
      // With no intersecting piece there is nothing to stop short of, so no box is returned.
      if (structurepiece == null) {
         return null;
      } else if (structurepiece.getBoundingBox().minY == mutableboundingbox.minY) {
         int i;
         // Tries i = 3, 2 and 1, testing a box with depth argument i-1 and returning one with
         // depth i once the shorter box is clear. For example, if depth 2 is clear at i=3 a
         // depth-3 box is returned, and if only depth 0 is clear, i=1 returns depth 1.
         for(i = 3; i >= 1; --i) {
            mutableboundingbox = BoundingBox2.create(x, y, z, -1, -1, 0, 5, 5, i - 1, facing);
            if (!structurepiece.getBoundingBox().intersects(mutableboundingbox)) {
               return BoundingBox2.create(x, y, z, -1, -1, 0, 5, 5, i, facing);
            }
         }

         // Even the depth-0 box touches the piece, so it gives null.
         return null;
      } else {
         return null;
      }
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      // Returning false here means no blocks are placed at all.
      if (this.isLiquidInBox(world, box)) {
         return false;
      } else {
         // Each slice i along the length has a floor row at y=0, walls at x=0 and x=4 for y=1..3
         // with air at x=1..3 carving the passage, and a ceiling row at y=4.
         for(int i = 0; i < this.length; ++i) {
            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 0, 0, i, box);
            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 1, 0, i, box);
            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 2, 0, i, box);
            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 3, 0, i, box);
            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 4, 0, i, box);

            for(int j = 1; j <= 3; ++j) {
               this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 0, j, i, box);
               this.placeBlock(world, Blocks.AIR.getDefaultState(), 1, j, i, box);
               this.placeBlock(world, Blocks.AIR.getDefaultState(), 2, j, i, box);
               this.placeBlock(world, Blocks.AIR.getDefaultState(), 3, j, i, box);
               this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 4, j, i, box);
            }

            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 0, 4, i, box);
            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 1, 4, i, box);
            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 2, 4, i, box);
            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 3, 4, i, box);
            this.placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 4, 4, i, box);
         }

         return true;
      }
   }

   /** The name the stronghold's piece table uses for findPieceBox. */
   public static BoundingBox2 create(List list, Random random, int x, int y, int z, Direction3 facing) {
      return findPieceBox(list, random, x, y, z, facing);
   }
}
