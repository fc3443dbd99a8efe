/*
 * Decides whether a node's primary opening leads to an unclaimed neighbour, and builds a small
 * room piece over two adjacent nodes. It claims both nodes so that later checks pass over them.
 */
package structure;

import game.Marker2;
import java.util.Random;
import game.Filter;
import Brarolix.Node;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SmallRoomPiece;
import game.StructurePiece5;
import game.Direction3;

public class NodeWalker implements Filter {
    private NodeWalker() {}

    @Override
    public boolean matches(Node node) {
        return node.openings[Direction3.PRIMARY.index()]
                && !node.neighbors[Direction3.PRIMARY.index()].claimed;
    }

    @Override
    public StructurePiece5 create(Direction3 direction, Node node, Random random) {
        // The given node is kept only when matches would return true; in every other case the
        // branches below switch to the south neighbour.
        Node node1 = node;

        // Use the secondary neighbour when the primary side is closed or its neighbour is already claimed
        if (node.openings[Direction3.PRIMARY.index()]) {
            if (node.neighbors[Direction3.PRIMARY.index()].claimed) {
                node1 = node.neighbors[Direction3.SOUTH.index()];
            }
        } else {
            node1 = node.neighbors[Direction3.SOUTH.index()];
        }

        // Marking the chosen node and its primary neighbour as claimed makes matches reject this
        // pair from now on.
        node1.claimed = true;
        node1.neighbors[Direction3.PRIMARY.index()].claimed = true;
        return new SmallRoomPiece(direction, node1, random);
    }

    public NodeWalker(Marker2 marker) {
        this();
    }
}
