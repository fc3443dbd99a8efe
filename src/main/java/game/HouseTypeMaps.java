package game;

/** The case each horizontal direction takes in the switches of the stronghold's stairs: NORTH 1, SOUTH 2, WEST 3, EAST 4. */
final class HouseTypeMaps {
    /**
     * Sized for every direction. Unlisted ones, such as DOWN, stay 0 and match no case.
     */
    static final int[] facingMap = new int[Direction3.values().length];

    static {
        facingMap[Direction3.NORTH.ordinal()] = 1;
        facingMap[Direction3.SOUTH.ordinal()] = 2;
        facingMap[Direction3.WEST.ordinal()] = 3;
        facingMap[Direction3.EAST.ordinal()] = 4;
    }
}
