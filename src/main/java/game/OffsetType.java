package game;

/**
 * How a block's model is shifted at random by its position (grass and flowers are, so a field of them does not look
 * laid on a grid): not at all, sideways only (STANDARD), or sideways and down.
 */
public enum OffsetType {
    NONE,
    STANDARD,
    /**
     * XZ below is only another name for STANDARD, not a fourth value.
     */
    XYZ;

    /** = STANDARD (sideways only). */
    public static final OffsetType XZ = STANDARD;
}
