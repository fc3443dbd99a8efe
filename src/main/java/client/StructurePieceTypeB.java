/*
 * Generates a multi-piece structure for one chunk. A BuildingStart is placed two blocks inside the
 * chunk's corner, and its buildComponent queues further pieces in pendingPieces. Those pieces are
 * then built in random order until the queue is empty, and any piece may queue more as it is
 * built. After that, the bounding box is recomputed and the whole structure is placed within the
 * height range 48 to 70.
 */
package client;

import java.util.List;
import java.util.Random;
import game.StructurePiece;
import game.StructureStart;
import game.World;
import game.StructurePiece4;

public class StructurePieceTypeB extends StructureStart {
    /**
     * Builds no pieces and leaves the component list empty.
     */
    public StructurePieceTypeB() {
    }

    public StructurePieceTypeB(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        int mode = Config.MODE;
        // A shift by 4 turns chunk coordinates into block coordinates. For example, chunk x 3
        // gives 48 + 2 = block x 50.
        BuildingStart start = new BuildingStart(random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.components.add(start);
        start.buildComponent(start, this.components, random);
        List pending = start.pendingPieces;
        boolean checkEmpty = mode == 0;
        while (true) {
            if (checkEmpty) {
                // The bounding box is updated only after every piece exists, so the height
                // placement covers the whole structure.
                if (pending.isEmpty()) {
                    updateBoundingBox();
                    placeInHeightRange(world, random, 48, 70);
                    return;
                }
                checkEmpty = false;
                continue;
            }
            // Build the pending pieces in random order
            ((StructurePiece4) pending.remove(random.nextInt(pending.size()))).buildPiece(start, this.components, random);
            checkEmpty = true;
        }
    }
}
