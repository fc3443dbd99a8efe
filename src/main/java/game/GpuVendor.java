package game;

/** The kinds game/GpuCheck tells apart by a system property's text (the last one when none matches). */
public enum GpuVendor {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    OTHER;
}
