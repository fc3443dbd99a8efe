package game;

/**
 * The ocean monument's pieces and fitting rules: the case each horizontal direction takes in the switch of the piece
 * base (NORTH 1, SOUTH 2, WEST 3, EAST 4); the rules' constructors also take this type as their only argument.
 */
public final class Marker2 {
    /**
     * Indexed by Direction3 ordinal; up and down stay 0.
     */
    static final int[] directionOrdinals = new int[Direction3.values().length];

    static {
        directionOrdinals[Direction3.NORTH.ordinal()] = 1;
        directionOrdinals[Direction3.SOUTH.ordinal()] = 2;
        directionOrdinals[Direction3.WEST.ordinal()] = 3;
        directionOrdinals[Direction3.EAST.ordinal()] = 4;
    }

    /**
     * No instances; only the static table is used.
     */
    private Marker2() {
    }
}
