package game;

/**
 * The kinds of stone (the stone block's variant; its metadata): plain stone, then granite, diorite and andesite,
 * each also polished ("smooth").
 */
public enum StoneType {
    STONE(0, "stone"),
    GRANITE(1, "granite"),
    SMOOTH_GRANITE(2, "smooth_granite"),
    DIORITE(3, "diorite"),
    SMOOTH_DIORITE(4, "smooth_diorite"),
    ANDESITE(5, "andesite"),
    SMOOTH_ANDESITE(6, "smooth_andesite");

    /** = STONE (plain stone). */
    public static final StoneType BASE = STONE;
    /** = STONE (the stone block's name for plain stone, the kind that drops cobblestone). */
    public static final StoneType ON = STONE;
    /** The three kinds the world's stone veins are made of (granite, diorite, andesite). */
    public static final StoneType PROVIDER_A = GRANITE;
    public static final StoneType PROVIDER_B = DIORITE;
    public static final StoneType PROVIDER_C = ANDESITE;

    /**
     * Indexed by metadata. The values 0 to 6 run in declaration order, so every slot gets filled.
     */
    private static final StoneType[] BY_META = new StoneType[values().length];

    static {
        for (StoneType type : values()) {
            BY_META[type.meta] = type;
        }
    }

    private final int meta;
    private final String name;

    StoneType(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMetadata() {
        return this.meta;
    }

    /**
     * This returns the same value as getMetadata.
     */
    public int getMeta() {
        return this.meta;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /** = {@link #byMetadata(int)}. */
    public static StoneType fromMeta(int meta) {
        return byMetadata(meta);
    }

    /** The kind with this metadata (plain stone for an unknown one). */
    public static StoneType byMetadata(int meta) {
        // Out-of-range metadata such as 7 or -1 falls back to STONE rather than throwing.
        return meta >= 0 && meta < BY_META.length ? BY_META[meta] : STONE;
    }
}
