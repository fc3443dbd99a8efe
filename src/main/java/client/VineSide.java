package client;

/**
 * Vine metadata for a vine placed on one side of a trunk: the vine hangs on the face that looks back at the trunk
 * (vine metadata bits: 1 south, 2 west, 4 north, 8 east face).
 */
public final class VineSide {
    /** West of the trunk: attached on its east face. */
    public static final int WEST = 8;
    /** North of the trunk: attached on its south face. */
    public static final int NORTH = 1;
    /** East of the trunk: attached on its west face. */
    public static final int EAST = 2;
    /** South of the trunk: attached on its north face. */
    public static final int SOUTH = 4;

    /**
     * Holds only constants and is never instantiated. Each value equals the VineFace constant for
     * the same direction, such as WEST and NEG_X.
     */
    private VineSide() {
    }
}
