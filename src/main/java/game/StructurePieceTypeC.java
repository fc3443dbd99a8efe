/*
 * Builds a chunk's structure by growing a piece tree from a start piece, then fitting the overall
 * bounding box to the terrain.
 */
package game;

import java.util.List;
import java.util.Random;
import core.RegistryInitC;

public class StructurePieceTypeC extends StructureStart
{
    public StructurePieceTypeC() {
    }
    
    public StructurePieceTypeC(final World world, final Random random, final int chunkX, final int chunkZ) {
        super(chunkX, chunkZ);
        RegistryInitC.pieceList();
        // The start sits two blocks into the chunk: chunkX 3 gives x 50.
        final StartPiece2 start = new StartPiece2(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.components.add(start);
        start.buildComponent(start, this.components, random);
        final List pending = start.pendingChildren;
        while (!pending.isEmpty()) {
            // Children are expanded in random order until the pending list, which building a piece
            // may extend, is empty.
            final int index = random.nextInt(pending.size());
            final StructurePiece4 piece = (StructurePiece4)pending.remove(index);
            piece.buildComponent(start, this.components, random);
        }
        this.updateBoundingBox();
        this.adjustHeight(world, random, 10);
    }
}
