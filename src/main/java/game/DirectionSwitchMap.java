package game;

/**
 * Maps Direction3 ordinals to case numbers 1 to 4. A constant whose lookup throws NoSuchFieldError
 * keeps slot 0.
 */
public final class DirectionSwitchMap {

    static final int[] switchMap;

    static {
        switchMap = new int[Direction3.values().length];
        try {
            switchMap[Direction3.NORTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[Direction3.EAST.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            switchMap[Direction3.SOUTH.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            switchMap[Direction3.WEST.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }

    /** The six faces numbered DOWN 1, UP 2, NORTH 3, SOUTH 4, WEST 5, EAST 6 (the block model element's UV table reads it). */
    public static final int[] ordinalMap = new int[Direction3.values().length];

    static {
        ordinalMap[Direction3.DOWN.ordinal()] = 1;
        ordinalMap[Direction3.UP.ordinal()] = 2;
        ordinalMap[Direction3.NORTH.ordinal()] = 3;
        ordinalMap[Direction3.SOUTH.ordinal()] = 4;
        ordinalMap[Direction3.WEST.ordinal()] = 5;
        ordinalMap[Direction3.EAST.ordinal()] = 6;
    }

    /** The wall facings numbered NORTH 1, SOUTH 2, WEST 3, EAST 4 (the skull renderer places a wall skull with it). */
    public static final int[] ordinals = new int[Direction3.values().length];

    static {
        ordinals[Direction3.NORTH.ordinal()] = 1;
        ordinals[Direction3.SOUTH.ordinal()] = 2;
        ordinals[Direction3.WEST.ordinal()] = 3;
        ordinals[Direction3.EAST.ordinal()] = 4;
    }

    /**
     * The wall facings numbered NORTH 1, SOUTH 2, WEST 3, EAST 4 under the names the structure pieces read (the
     * village piece's side children, the temple piece base: cases 1 and 2 lay the piece along z).
     */
    static final int[] INDEX = ordinals;
    static final int[] CASES = ordinals;
}
