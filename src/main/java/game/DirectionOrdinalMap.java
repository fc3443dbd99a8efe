package game;

/** The case each horizontal direction takes in the switches of the mine stairs piece: NORTH 1, SOUTH 2, WEST 3, EAST 4. */
final class DirectionOrdinalMap {
    /**
     * The array is sized for all six facings. UP and DOWN stay 0, which matches no numbered case.
     */
    static final int[] ordinals = new int[Direction3.values().length];

    static {
        ordinals[Direction3.NORTH.ordinal()] = 1;
        ordinals[Direction3.SOUTH.ordinal()] = 2;
        ordinals[Direction3.WEST.ordinal()] = 3;
        ordinals[Direction3.EAST.ordinal()] = 4;
    }
}
