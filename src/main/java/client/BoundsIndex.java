package client;

/**
 * Where the face baker keeps a box's bounds in its six-float array: by the face each bound lies on
 * (DOWN 0, UP 1, NORTH 2, SOUTH 3, WEST 4, EAST 5), so minimum x is the west bound and so on.
 */
public final class BoundsIndex {
	/**
	 * The minimum and maximum on one axis sit side by side (0/1, 2/3, 4/5), so index ^ 1 gives the
	 * opposite bound.
	 */
	public static final int MIN_Y = 0;
	public static final int MAX_Y = 1;
	public static final int MIN_Z = 2;
	public static final int MAX_Z = 3;
	public static final int MIN_X = 4;
	public static final int MAX_X = 5;

	private BoundsIndex() {
	}
}
