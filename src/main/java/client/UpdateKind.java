package client;

/**
 * What a world-border packet sets: the size, a size change over time, the centre, the warning time, the
 * warning distance, or all of them.
 */
public enum UpdateKind {
    ASCENDING,
    ADJUSTABLE,
    STANDARD,
    OFFSET,
    INDEX,
    FULL;

    /**
     * Aliases of the constants above, not new values: SET_SIZE == ASCENDING, and SET_SIZE.name()
     * is "ASCENDING".
     */
    public static final UpdateKind SET_SIZE = ASCENDING;
    public static final UpdateKind START_TRANSITION = ADJUSTABLE;
    public static final UpdateKind SET_CENTER = STANDARD;
    public static final UpdateKind SET_TIME = OFFSET;
    public static final UpdateKind SET_DISTANCE = INDEX;
    public static final UpdateKind INITIALIZE = FULL;
}
