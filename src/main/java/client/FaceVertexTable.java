/*
 * Gives, for each face of a box, its four corners as VertexIndices; forFacing picks the face by
 * the Direction3 name, and indicesFor returns one corner by vertex number 0 to 3.
 */
package client;

import game.Direction3;

/**
 * The four corners of each face of a box, in the order the quad's vertices are stored (counter-clockwise
 * seen from outside), as indices into the box's bounds.
 */
public enum FaceVertexTable {
	/**
	 * Every corner of a face shares that face's fixed bound: all four DOWN corners use MIN_Y, all
	 * NORTH corners use MIN_Z, all EAST corners use MAX_X, and so on.
	 */
	DOWN(c(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), c(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), c(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), c(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z)),
	UP(c(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z), c(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z), c(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z), c(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z)),
	NORTH(c(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z), c(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), c(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), c(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z)),
	SOUTH(c(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z), c(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), c(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), c(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z)),
	WEST(c(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z), c(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), c(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), c(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z)),
	EAST(c(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z), c(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), c(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), c(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z));

	private final VertexIndices[] corners;

	FaceVertexTable(VertexIndices... corners) {
		this.corners = corners;
	}

	private static VertexIndices c(int x, int y, int z) {
		return new VertexIndices(x, y, z);
	}

	public static FaceVertexTable forFacing(Direction3 facing) {
		// valueOf throws IllegalArgumentException when the direction's name matches no constant
		// here, so these names must stay the same as Direction3's.
		return valueOf(facing.name());
	}

	public VertexIndices indicesFor(int vertex) {
		// A vertex outside 0 to 3 throws ArrayIndexOutOfBoundsException; NORTH with vertex 1 gives
		// (MAX_X, MIN_Y, MIN_Z).
		return this.corners[vertex];
	}
}
