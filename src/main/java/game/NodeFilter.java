/*
 * Accepts a node only if it connects upward to a node that is still unclaimed. It then claims both
 * nodes and builds a RoomPiece2 from the lower one.
 */
package game;

import java.util.Random;
import Brarolix.Node;
import client.RoomPiece2;

class NodeFilter implements Filter {
	private NodeFilter() {
	}

	@Override
	public boolean test(Node node) {
		// The up neighbour is read only when connected is set for that direction.
		return node.connected[Direction3.UP.getIndex()] && !node.neighbors[Direction3.UP.getIndex()].claimed;
	}

	@Override
	public StructurePiece5 createPiece(Direction3 facing, Node node, Random rand) {
		// Both nodes are claimed so that later tests reject the upper node.
		node.claimed = true;
		node.neighbors[Direction3.UP.getIndex()].claimed = true;
		return new RoomPiece2(facing, node, rand);
	}

	/** The constructor the monument's layout calls (the marker is unused). */
	NodeFilter(Marker2 marker) {
		this();
	}
}
