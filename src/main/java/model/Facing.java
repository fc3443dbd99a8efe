package model;

import game.Direction3;

/**
 * The four edges of a pixel in a flat item sprite, for building the item's side faces: which block
 * face the edge's quad looks to, and where the neighbouring pixel lies.
 */
public enum Facing {
	/**
	 * y grows downward in the sprite, so the pixel above lies at y - 1; the left edge's quad faces
	 * east and the right edge's west.
	 */
	UP(Direction3.UP, 0, -1),
	DOWN(Direction3.DOWN, 0, 1),
	LEFT(Direction3.EAST, -1, 0),
	RIGHT(Direction3.WEST, 1, 0);

	private final Direction3 face;
	private final int xOffset;
	private final int yOffset;

	Facing(Direction3 face, int xOffset, int yOffset) {
		this.face = face;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	public Direction3 getFace() {
		return this.face;
	}

	public int getXOffset() {
		return this.xOffset;
	}

	public int getYOffset() {
		return this.yOffset;
	}

	/** Up and down edges run along x, so they gather pixels of one row. */
	public boolean isHorizontal() {
		// UP and DOWN are the only horizontal edges; LEFT and RIGHT gather pixels of one column.
		return this == DOWN || this == UP;
	}
}
