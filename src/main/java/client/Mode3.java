package client;

/**
 * What a world-border packet sets: the size, a size change over time, the centre, the warning time, the
 * warning distance, or all of them.
 */
public enum Mode3 {
    ASCENDING,
    ADJUSTABLE,
    STANDARD,
    OFFSET,
    INDEX,
    FULL;
}
