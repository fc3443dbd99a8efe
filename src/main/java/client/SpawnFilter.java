/*
 * Reserves a group of four grid nodes for a Generator piece: matches checks the PRIMARY and
 * SECONDARY openings and that the three other nodes are unclaimed, and create marks all four
 * claimed before building the piece.
 */
package client;

import game.Marker2;
import java.util.Random;
import game.Filter;
import game.Generator;
import Brarolix.Node;
import game.StructurePiece5;
import game.Direction3;

public class SpawnFilter implements Filter {
	private SpawnFilter() {
	}

	@Override
	public boolean matches(Node node) {
		// With Config.flag nonzero only the PRIMARY opening is tested and every claim check is
		// skipped.
		if (0 != Config.flag) {
			return node.openings[Direction3.PRIMARY.getIndex()];
		}
		return node.openings[Direction3.PRIMARY.getIndex()]
				&& !node.neighbors[Direction3.PRIMARY.getIndex()].claimed
				&& node.openings[Direction3.SECONDARY.getIndex()]
				&& !node.neighbors[Direction3.SECONDARY.getIndex()].claimed
				&& node.neighbors[Direction3.PRIMARY.getIndex()].openings[Direction3.SECONDARY.getIndex()]
				&& !node.neighbors[Direction3.PRIMARY.getIndex()].neighbors[Direction3.SECONDARY.getIndex()].claimed;
	}

	@Override
	public StructurePiece5 create(Direction3 direction3, Node node, Random random) {
		// Claims exactly the nodes matches looked at, so a later matches call that reaches any of
		// them finds it taken.
		node.claimed = true;
		node.neighbors[Direction3.PRIMARY.getIndex()].claimed = true;
		node.neighbors[Direction3.SECONDARY.getIndex()].claimed = true;
		node.neighbors[Direction3.PRIMARY.getIndex()].neighbors[Direction3.SECONDARY.getIndex()].claimed = true;
		return new Generator(direction3, node, random);
	}

	/**
	 * The marker is ignored; this only exposes the private constructor.
	 */
	public SpawnFilter(Marker2 marker) {
		this();
	}
}
