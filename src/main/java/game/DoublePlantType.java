package game;

/**
 * The two-block-tall plants (Blocks.doublePlant), by metadata: sunflower, lilac, double grass, large fern, rose bush,
 * peony.
 */
public enum DoublePlantType {
    SUNFLOWER,
    LILAC,
    DOUBLE_GRASS,
    LARGE_FERN,
    ROSE,
    PEONY;

    public int getMeta() {
        // The metadata is the ordinal, so reordering the constants changes what stored metadata
        // means.
        return this.ordinal();
    }

    /** The plant with this metadata (the sunflower for an unknown one). */
    public static DoublePlantType byMeta(int meta) {
        return meta >= 0 && meta < values().length ? values()[meta] : SUNFLOWER;
    }
}
