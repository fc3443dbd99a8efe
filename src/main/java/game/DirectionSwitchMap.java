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

    /** The same table, under the name some callers read. */
    static final int[] INDEX = switchMap;
}
