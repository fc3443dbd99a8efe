/*
 * Plans and carves a stair corridor that steps downward away from its entrance. findPieceBox
 * proposes a 3-wide, 8-high, 9-long box and rejects it if it overlaps a listed piece; addChildren
 * asks PieceFactory for the next piece just past the far end, and postProcess clears landings and
 * steps unless liquid lies inside.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;

public class StructurePieceC extends StructurePiece4 {
  
  public StructurePieceC(final int componentType, final Random random, final BoundingBox2 box,
      final Direction3 direction) {
    super(componentType);
    facing = direction;
    boundingBox = box;
  }
  
  public StructurePieceC() {}
  
  public static BoundingBox2 findPieceBox(final List pieces, final Random random, final int x,
      final int y, final int z, final Direction3 direction) {
    // Starts as one column from y-5 to y+2, so the lower end sits five blocks below the entrance.
    final BoundingBox2 boundingbox = new BoundingBox2(x, y - 5, z, x, y + 2, z);
    // Stretch the box eight blocks along the given direction
    switch(DirectionOrdinalMap.ordinals[direction.ordinal()]) {
      case 1:
        boundingbox.maxX = x + 2;
        boundingbox.minZ = z - 8;
        break;
      case 2:
        boundingbox.maxX = x + 2;
        boundingbox.maxZ = z + 8;
        break;
      case 3:
        boundingbox.minX = x - 8;
        boundingbox.maxZ = z + 2;
        break;
      case 4:
        boundingbox.maxX = x + 8;
        boundingbox.maxZ = z + 2;
        break;
    }
    // Null tells the caller the spot is taken; a direction matching no case leaves the one-column
    // box.
    return StructurePiece4.findIntersecting(pieces, boundingbox) != null ? null : boundingbox;
  }
  
  @Override
  protected void addAdditionalSaveData(final CompoundTag tag) {}
  
  @Override
  protected void readAdditionalSaveData(final CompoundTag tag) {}
  
  @Override
  public void addChildren(final StructurePiece4 start, final List pieces, final Random random) {
    // The child keeps this component type and direction, one block past the face the box grows
    // toward, e.g. minZ - 1 for north.
    final int i = getComponentType();
    if (facing != null) {
      switch(DirectionOrdinalMap.ordinals[facing.ordinal()]) {
        case 1:
          PieceFactory.addPiece(start, pieces, random, boundingBox.minX, boundingBox.minY, boundingBox.minZ - 1,
              Direction3.NORTH,
              i);
          break;
        case 2:
          PieceFactory.addPiece(start, pieces, random, boundingBox.minX, boundingBox.minY, boundingBox.maxZ + 1,
              Direction3.SOUTH,
              i);
          break;
        case 3:
          PieceFactory.addPiece(start, pieces, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ,
              Direction3.WEST,
              i);
          break;
        case 4:
          PieceFactory.addPiece(start, pieces, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ,
              Direction3.EAST,
              i);
      }
    }
  }
  
  @Override
  public boolean postProcess(final World world, final Random random, final BoundingBox2 box) {
    // Liquid in the area aborts the piece without touching the world.
    if (isLiquidInBox(world, box)) {
      return false;
    } else {
      // Upper landing at local y 5 to 7 on rows 0 and 1; the next call clears the lower landing at
      // y 0 to 2 on rows 7 and 8.
      fillWithBlocks(world, box, 0, 5, 0, 2, 7, 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      fillWithBlocks(world, box, 0, 0, 7, 2, 2, 8, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      // Carve the descending steps
      for(int i = 0; i < 5; ++i) {
        // i = 0 clears y 4 to 7 at row 2, i = 3 clears y 1 to 4 at row 5, and i = 4 keeps floor 1,
        // clearing y 1 to 3 at row 6.
        fillWithBlocks(world, box, 0, 5 - i - (i < 4 ? 1 : 0), 2 + i, 2, 7 - i, 2 + i, Blocks.AIR.getDefaultState(),
            Blocks.AIR.getDefaultState(), false);
      }
      return true;
    }
  }

  /** The name the mine's piece table uses for findPieceBox. */
  public static BoundingBox2 findBoundingBox(final List pieces, final Random random, final int x, final int y, final int z, final Direction3 direction) {
    return findPieceBox(pieces, random, x, y, z, direction);
  }
}
