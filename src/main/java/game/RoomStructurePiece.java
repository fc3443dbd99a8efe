/*
 * Builds a 5×5×5 room piece with a door on one face and an opening on the far side, and links one
 * child piece in the same direction.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import core.RegistryInitC;

public class RoomStructurePiece extends FarmPiece {
   @Override
   public void addChildren(StructurePiece4 start, List pieces, Random random) {
      // North or east continue along X, the other facings along Z. Both use offsets 1, 1.
      if (this.facing == Direction3.NORTH || this.facing == Direction3.EAST) {
         this.addNextComponentX((StartPiece2)start, pieces, random, 1, 1);
      } else {
         this.addNextComponentZ((StartPiece2)start, pieces, random, 1, 1);
      }

   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      // Returns false and places nothing if the box touches liquid.
      if (this.containsLiquid(world, box)) {
         return false;
      } else {
         this.fillRandomized(world, box, 0, 0, 0, 4, 4, 4, true, random, RegistryInitC.pieceFactory);
         this.placeDoor(world, random, box, this.doorType, 1, 1, 0);
         // Clears a 3×3 opening in the x = 4 or x = 0 wall. The facing test matches the one in
         // addChildren.
         if (this.facing == Direction3.NORTH || this.facing == Direction3.EAST) {
            this.fillWithBlocks(world, box, 4, 1, 1, 4, 3, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
         } else {
            this.fillWithBlocks(world, box, 0, 1, 1, 0, 3, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
         }

         return true;
      }
   }
}
