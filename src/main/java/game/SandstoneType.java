package game;

/**
 * The kinds of sandstone (and red sandstone), by metadata: plain, chiseled, smooth.
 */
public enum SandstoneType {
    DEFAULT(0, "sandstone"),
    CHISELED(1, "chiseled_sandstone"),
    SMOOTH(2, "smooth_sandstone");

    private final int meta;
    private final String name;

    SandstoneType(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMetadata() {
        return this.meta;
    }

    public int getMeta() {
        return this.meta;
    }

    public String getName() {
        return this.name;
    }

    /** The kind with this metadata (plain for an unknown one). */
    public static SandstoneType byMetadata(int meta) {
        // Any other value, negatives included, gives DEFAULT, so only 0 to 2 come back as they
        // went in.
        return meta == 1 ? CHISELED : (meta == 2 ? SMOOTH : DEFAULT);
    }
}
