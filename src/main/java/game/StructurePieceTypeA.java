package game;

import java.util.Random;

/**
 * The start of a mine: a room in the middle of the chunk with its tunnels, crossings and stairs leading away; once
 * laid out, the whole mine is moved down to lie at least 10 blocks below the sea.
 */
public class StructurePieceTypeA extends StructureStart {

   public StructurePieceTypeA() {
   }

   public StructurePieceTypeA(World world, Random random, int chunkX, int chunkZ) {
      super(chunkX, chunkZ);
      // The room starts two blocks in from the chunk's corner: chunk 3 gives block 50 (3 << 4 is
      // 48, plus 2).
      BranchingCorridorPiece room = new BranchingCorridorPiece(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
      this.children.add(room);
      room.buildComponent(room, this.children, random);
      // The box is brought up to date only after every child has been added, so it holds the whole
      // mine when the mine is moved down.
      this.updateBoundingBox();
      this.moveBelow(world, random, 10);
   }
}
