package structure;

import java.util.Random;
import game.Filter;
import game.Marker2;
import game.StructurePiece5;
import game.RoomPiece;
import Brarolix.Node;
import game.StructurePiece;
import game.Direction3;

public class SlotRule implements Filter {

    private SlotRule() {
    }

    // Fits when the node, its side neighbour, the node above it and the node above the side neighbour are all open and unclaimed.
    @Override
    public boolean test(Node node) {
        // Each link is checked as open before its neighbour's flag is read, so an unlinked
        // neighbour is never touched.
        if (!node.connected[Direction3.EAST.getIndex()] ||
                node.neighbors[Direction3.EAST.getIndex()].claimed)
            return false;
        if (!node.connected[Direction3.UP.getIndex()] ||
                node.neighbors[Direction3.UP.getIndex()].claimed)
            return false;
        Node sideNeighbor = node.neighbors[Direction3.EAST.getIndex()];
        return sideNeighbor.connected[Direction3.UP.getIndex()] &&
                !sideNeighbor.neighbors[Direction3.UP.getIndex()].claimed;
    }

    @Override
    public StructurePiece5 create(Direction3 d1, Node n, Random rand) {
        // Call only after test returned true. This claims the same four nodes that test checked,
        // so no later piece can reuse them.
        n.claimed = true;
        n.neighbors[Direction3.EAST.getIndex()].claimed = true;
        n.neighbors[Direction3.UP.getIndex()].claimed = true;
        n.neighbors[Direction3.EAST.getIndex()].neighbors[Direction3.UP.getIndex()].claimed = true;
        return new RoomPiece(d1, n, rand);
    }

    /** The constructor the monument's layout calls (the marker is unused). */
    public SlotRule(Marker2 marker) {
        this();
    }
}
