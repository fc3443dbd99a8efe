/*
 * A structure piece that fills a 5 by 11 by 8 box (local 0..4, 0..10, 0..7) through
 * RegistryInitC.pieceFactory and adds two doors and a descending stair flight. create orients the
 * box from a start point and facing. It returns a piece only if canPlace accepts the box and no
 * existing piece intersects it, and returns null otherwise. addComponentParts then builds the
 * piece unless the area holds liquid, and addPieces calls addNextPiece with arguments 1 and 1.
 */
package client;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import core.RegistryInitC;
import game.StartPiece2;
import game.StructurePiece;
import game.Direction3;
import game.World;
import game.DoorType;

import game.StructurePiece4;
public class SmithyPiece extends StructurePiece {
   /**
    * Leaves facing, door type and bounding box unset.
    */
   public SmithyPiece() {
   }

   public SmithyPiece(int type, Random random, BoundingBox2 boundingBox, Direction3 facing) {
      super(type);
      this.facing = facing;
      // The door type is drawn once here, so rebuilding the piece uses the same door.
      this.doorType = this.getRandomDoor(random);
      this.boundingBox = boundingBox;
   }

   @Override
   public void addPieces(StructurePiece4 start, List pieces, Random random) {
      this.addNextPiece((StartPiece2)start, pieces, random, 1, 1);
   }

   public static SmithyPiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int type) {
      // Anchored at offsets (-1, -7, 0) from (x, y, z) and sized 5, 11, 8, matching the local
      // range that addComponentParts fills.
      BoundingBox2 box = BoundingBox2.createOriented(x, y, z, -1, -7, 0, 5, 11, 8, facing);
      return canPlace(box) && StructurePiece4.findIntersecting(pieces, box) == null?new SmithyPiece(type, random, box, facing):null;
   }

   @Override
   public boolean addComponentParts(World world, Random random, BoundingBox2 box) {
      // Returning before any block is set leaves the world unchanged when liquid is found.
      if (containsLiquid(world, box)) {
         return false;
      }

      this.fillWithRandomBlocks(world, box, 0, 0, 0, 4, 10, 7, true, random, RegistryInitC.pieceFactory);
      // The random-type door sits at local y 7 on the z 0 side, and a plain opening sits at y 1 on
      // the far z 7 side.
      this.placeDoor(world, random, box, this.doorType, 1, 7, 0);
      this.placeDoor(world, random, box, DoorType.OPENING, 1, 1, 7);
      // Computed once with offset 2 and reused for every stair block.
      int stairsMeta = this.getMetadataWithOffset(Blocks.stairs, 2);

      // a descending staircase with a solid row beneath every step but the last
      for (int step = 0; step < 6; ++step) {
         this.setBlockState(world, Blocks.stairs.getStateFromMeta(stairsMeta), 1, 6 - step, 1 + step, box);
         this.setBlockState(world, Blocks.stairs.getStateFromMeta(stairsMeta), 2, 6 - step, 1 + step, box);
         this.setBlockState(world, Blocks.stairs.getStateFromMeta(stairsMeta), 3, 6 - step, 1 + step, box);
         if (step < 5) {
            this.setBlockState(world, Blocks.bricks.getDefaultState(), 1, 5 - step, 1 + step, box);
            this.setBlockState(world, Blocks.bricks.getDefaultState(), 2, 5 - step, 1 + step, box);
            this.setBlockState(world, Blocks.bricks.getDefaultState(), 3, 5 - step, 1 + step, box);
         }
      }

      return true;
   }
}
