package client;

/**
 * The shape of a rail (and of the wire that follows the same rules): straight north-south or east-west, rising
 * towards one side, or a curve joining two sides. The metadata of a shape is its position.
 */
public enum Block {
    /**
     * The declaration order is the metadata, because getMetadata returns the ordinal. Reordering
     * or inserting a constant changes what every stored or sent value decodes to.
     */
    NORTH_SOUTH(false),
    EAST_WEST(false),
    ASCENDING_EAST(true),
    ASCENDING_WEST(true),
    ASCENDING_NORTH(true),
    ASCENDING_SOUTH(true),
    SOUTH_EAST(false),
    SOUTH_WEST(false),
    NORTH_WEST(false),
    NORTH_EAST(false);

    /* The same shapes under the other names callers use. */
    public static final Block SHAPE_1 = NORTH_SOUTH;
    public static final Block SHAPE_2 = EAST_WEST;
    public static final Block SHAPE_3 = ASCENDING_EAST;
    public static final Block SHAPE_4 = ASCENDING_WEST;
    public static final Block SHAPE_5 = ASCENDING_NORTH;
    public static final Block SHAPE_6 = ASCENDING_SOUTH;
    public static final Block SHAPE_7 = SOUTH_EAST;
    public static final Block SHAPE_8 = SOUTH_WEST;
    public static final Block SHAPE_9 = NORTH_WEST;
    public static final Block SHAPE_10 = NORTH_EAST;
    /**
     * NONE, DEFAULT and FLAT are the same constant as NORTH_SOUTH, so == holds between them. The
     * aliases add no metadata values.
     */
    public static final Block NONE = NORTH_SOUTH;
    public static final Block DEFAULT = NORTH_SOUTH;
    public static final Block FLAT = NORTH_SOUTH;
    public static final Block UP = EAST_WEST;
    public static final Block TURN_B = ASCENDING_EAST;
    public static final Block ON = ASCENDING_EAST;
    public static final Block TURN_C = ASCENDING_WEST;
    public static final Block OFF_B = ASCENDING_WEST;
    public static final Block TURN_D = ASCENDING_NORTH;
    public static final Block OFF_A = ASCENDING_NORTH;
    public static final Block TURN_A = ASCENDING_SOUTH;
    public static final Block OFF_C = ASCENDING_SOUTH;
    public static final Block EXCLUDED_FIRST = SOUTH_EAST;
    public static final Block EXCLUDED_SECOND = SOUTH_WEST;
    public static final Block EXCLUDED_THIRD = NORTH_WEST;
    public static final Block EXCLUDED_FOURTH = NORTH_EAST;

    /**
     * values() is read once here, so index i is the shape whose ordinal, and metadata, is i.
     */
    private static final Block[] META_LOOKUP = values();
    private final boolean ascending;

    Block(boolean ascending) {
        this.ascending = ascending;
    }

    public int getMetadata() {
        return this.ordinal();
    }

    public boolean isAscending() {
        return this.ascending;
    }

    /**
     * isActive and isSloped read the same flag as isAscending, which is true only for the four
     * ASCENDING shapes.
     */
    public boolean isActive() {
        return this.ascending;
    }

    public boolean isSloped() {
        return this.ascending;
    }

    /**
     * The shape of a metadata value; out-of-range values give the first.
     */
    public static Block byMetadata(int meta) {
        // Out-of-range values, such as -1 or 10, fall back to index 0 (NORTH_SOUTH) instead of
        // throwing.
        if (meta < 0 || meta >= META_LOOKUP.length) {
            meta = 0;
        }
        return META_LOOKUP[meta];
    }
}
