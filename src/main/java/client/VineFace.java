package client;

/**
 * Vine metadata for a vine placed next to leaves, by the direction from the leaves to the vine: the vine hangs on
 * the face that looks back at the leaves (vine metadata bits: 1 south, 2 west, 4 north, 8 east face).
 */
public final class VineFace {
    /** Towards -x (west): attached on its east face. */
    public static final int NEG_X = 8;
    /** Towards +x (east): attached on its west face. */
    public static final int POS_X = 2;
    /** Towards -z (north): attached on its south face. */
    public static final int NEG_Z = 1;
    /** Towards +z (south): attached on its north face. */
    public static final int POS_Z = 4;

    /**
     * Holds only constants, so it is never instantiated. For example, a vine one block west of the
     * leaves gets 8 and hangs on its east face.
     */
    private VineFace() {
    }
}
