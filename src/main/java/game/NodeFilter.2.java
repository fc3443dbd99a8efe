/*
 * Matches a node whose upward opening leads to an unclaimed neighbour, then claims both nodes and
 * builds a ChunkProvider piece from them, so later tests reject that pair.
 */
package game;

import java.util.Random;
import client.ChunkProvider;
import Brarolix.Node;

class NodeFilter implements Filter {
    @Override
    public boolean test(final Node node) {
        boolean flag = node.openings[Direction3.UP.getIndex()];
        flag = (flag && !node.neighbors[Direction3.UP.getIndex()].claimed);
        return flag;
    }

    @Override
    public StructurePiece5 create(final Direction3 direction, final Node node, final Random random) {
        node.claimed = true;
        node.neighbors[Direction3.UP.getIndex()].claimed = true;
        return new ChunkProvider(direction, node, random);
    }
}
