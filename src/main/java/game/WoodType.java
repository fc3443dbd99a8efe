package game;

import java.util.Locale;

/**
 * The kinds of wood of logs, planks, leaves, saplings and wooden slabs; the metadata is the variant's index.
 */
public enum WoodType {
    OAK(0),
    SPRUCE(1),
    BIRCH(2),
    JUNGLE(3),
    ACACIA(4),
    DARK_OAK(5);

    private static final WoodType[] META_LOOKUP = new WoodType[values().length];
    private final int meta;

    WoodType(int meta) {
        this.meta = meta;
    }

    public int getMetadata() {
        return this.meta;
    }

    public int getVariant() {
        return this.getMetadata();
    }

    public int getMeta() {
        return this.getMetadata();
    }

    public String getUnlocalizedName() {
        // Locale.ROOT keeps the result the same in every default locale: DARK_OAK gives
        // "dark_oak".
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * The wood type of a metadata value; out-of-range values give the first.
     */
    public static WoodType byMetadata(int meta) {
        // For example, -1 or 6 gives OAK.
        if (meta < 0 || meta >= META_LOOKUP.length) {
            meta = 0;
        }
        return META_LOOKUP[meta];
    }

    public static WoodType byMeta(int meta) {
        return byMetadata(meta);
    }

    static {
        // This runs after every constant exists and files each one under its metadata. The
        // metadata values must stay distinct and run from 0 to length - 1, or byMetadata returns
        // null or the wrong wood.
        for (WoodType type : values()) {
            META_LOOKUP[type.getMetadata()] = type;
        }
    }
}
