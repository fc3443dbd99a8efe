package client;

import game.Direction3;

/** The case each horizontal direction takes in the switches of this package's structure pieces: NORTH 1, SOUTH 2, WEST 3, EAST 4. */
final class FacingSwitchMap {
    /**
     * Other directions keep 0, which matches none of the cases.
     */
    static final int[] CASES = new int[Direction3.values().length];
    /**
     * All these names share one array, so a write through any of them shows through all of them.
     */
    static final int[] ordinals = CASES;
    /** = CASES (the wall banner's name). */
    static final int[] VALUES = CASES;
    /** = CASES (the ladder's name). */
    static final int[] SWITCH_MAP = CASES;

    static {
        CASES[Direction3.NORTH.ordinal()] = 1;
        CASES[Direction3.SOUTH.ordinal()] = 2;
        CASES[Direction3.WEST.ordinal()] = 3;
        CASES[Direction3.EAST.ordinal()] = 4;
    }
}
