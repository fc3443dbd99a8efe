/*
 * Describes a small 5×5×5 structure piece that is placed facing a given direction. create builds
 * the oriented box and gives back null when the box is invalid or overlaps an existing piece.
 * buildChildren attaches one further piece, along X for NORTH or EAST facings and along Z
 * otherwise. addParts refuses to build where the area holds liquid. Otherwise it fills a random
 * shell, places a door on the front face, and clears a 3×3 opening on the side that matches that
 * facing branch.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.Config;

public class FarmPiece extends StructurePiece {

   public FarmPiece() {
   }

   public FarmPiece(int type, Random rand, BoundingBox2 box, Direction3 facing) {
      super(type);
      this.facing = facing;
      this.doorType = this.pickDoorType(rand);
      this.boundingBox = box;
   }

   @Override
   public void buildChildren(StructurePiece4 piece, List pieces, Random rand) {
      int flag = Config.controlFlag;
      if (flag == 0) {
         if (this.facing != Direction3.NORTH) {
            if (flag != 0) {
               return;
            }

            if (this.facing != Direction3.EAST) {
               // Any facing other than NORTH or EAST ends here after the Z child; with the flag at
               // zero, the X call below is skipped.
               this.addChildPieceZ((StartPiece2)piece, pieces, rand, 1, 1);
               if (flag == 0) {
                  return;
               }
            }
         }

         this.addChildPieceX((StartPiece2)piece, pieces, rand, 1, 1);
      }
   }

   public static FarmPiece create(List pieces, Random rand, int x, int y, int z, Direction3 facing, int type) {
      // The box reaches from offset (-1,-1,0) across five blocks on each axis, turned to face the
      // given direction.
      BoundingBox2 box = BoundingBox2.oriented(x, y, z, -1, -1, 0, 5, 5, 5, facing);
      return isValidBox(box) && StructurePiece4.findIntersecting(pieces, box) == null ? new FarmPiece(type, rand, box, facing) : null;
   }

   @Override
   public boolean addParts(World world, Random rand, BoundingBox2 boundingBox) {
      int flag = Config.controlFlag;
      if (flag == 0) {
         if (this.containsLiquid(world, boundingBox)) {
            return false;
         }
      }

      this.fillRandomly(world, boundingBox, 0, 0, 0, 4, 4, 4, true, rand, BlockSelector.STANDARD);
      this.placeDoor(world, rand, boundingBox, this.doorType, 1, 1, 0);
      if (flag == 0) {
         // Facings other than NORTH or EAST clear the opening at x=4; NORTH and EAST reach the
         // clearing below at x=0.
         if (this.facing != Direction3.NORTH && this.facing != Direction3.EAST) {
            this.fillWithBlocks(world, boundingBox, 4, 1, 1, 4, 3, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            return true;
         }
      }

      this.fillWithBlocks(world, boundingBox, 0, 1, 1, 0, 3, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      return true;
   }
}
