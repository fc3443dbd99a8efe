package game;

/**
 * The kinds of stone slab (their metadata, bits 0-2): the first set stone, sandstone, wood (the old stone-made wooden
 * slab), cobblestone, brick, stone brick, nether brick and quartz; the second set red sandstone.
 */
public enum SlabTypes {
    STONE(0, "stone"),
    SAND(1, "sand"),
    WOOD(2, "wood_old"),
    COBBLESTONE(3, "cobble"),
    BRICK(4, "brick"),
    SMOOTHBRICK(5, "smoothStoneBrick"),
    NETHERBRICK(6, "netherBrick"),
    QUARTZ(7, "quartz"),
    /**
     * RED_SANDSTONE shares meta 0 with STONE because it belongs to the second set. byMetadata
     * skips it, so 0 always means STONE.
     */
    RED_SANDSTONE(0, "red_sandstone");

    private final int meta;
    private final String name;

    SlabTypes(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    /**
     * getMetadata, getValue and getMeta all return the same number.
     */
    public int getMetadata() {
        return this.meta;
    }

    public int getValue() {
        return this.meta;
    }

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

    /** The kind of the first set with this metadata (stone for an unknown one). */
    public static SlabTypes byMetadata(int meta) {
        for (SlabTypes type : values()) {
            // Bits above 2 are dropped, so meta 11 reads as 3, COBBLESTONE. Every value from 0 to
            // 7 matches a first-set kind.
            if (type != RED_SANDSTONE && type.meta == (meta & 7)) {
                return type;
            }
        }
        return STONE;
    }
}
