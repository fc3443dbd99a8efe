package structure;

import java.util.Random;

class NodeWalker implements Filter {
    private NodeWalker() {}

    @Override
    public boolean matches(Node node) {
        return node.openings[Direction3.PRIMARY.index()]
                && !node.neighbors[Direction3.PRIMARY.index()].claimed;
    }

    @Override
    public StructurePiece5 create(Direction3 direction, Node node, Random random) {
        Node node1 = node;

        // Use the secondary neighbour when the primary side is closed or its neighbour is already claimed
        if (node.openings[Direction3.PRIMARY.index()]) {
            if (node.neighbors[Direction3.PRIMARY.index()].claimed) {
                node1 = node.neighbors[Direction3.SECONDARY.index()];
            }
        } else {
            node1 = node.neighbors[Direction3.SECONDARY.index()];
        }

        // Both the chosen node and its primary neighbour are marked claimed, so the room spans two
        // nodes and later matches calls treat them as taken.
        node1.claimed = true;
        node1.neighbors[Direction3.PRIMARY.index()].claimed = true;
        return new SmallRoomPiece(direction, node1, random);
    }

    /**
     * The marker argument is ignored.
     */
    NodeWalker(Marker2 marker) {
        this();
    }
}
