package game;

/** The case each horizontal direction takes in the switches of the village road piece: NORTH 1, SOUTH 2, WEST 3, EAST 4. */
final class TbOrdinalMap4 {
    /**
     * The array is sized by values(), so every direction has a slot. Directions not listed stay 0
     * and match no case.
     */
    static final int[] ordinalToIndex = new int[Direction3.values().length];

    static {
        ordinalToIndex[Direction3.NORTH.ordinal()] = 1;
        ordinalToIndex[Direction3.SOUTH.ordinal()] = 2;
        ordinalToIndex[Direction3.WEST.ordinal()] = 3;
        ordinalToIndex[Direction3.EAST.ordinal()] = 4;
    }
}
