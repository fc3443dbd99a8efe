package game;

import java.util.Locale;

/**
 * The sixteen colours of wool, dye, stained glass and clay. The metadata of a coloured block is the colour's index;
 * the damage of a dye item counts the other way (15 - index).
 */
public enum DyeColor {
    WHITE,
    ORANGE,
    MAGENTA,
    LIGHT_BLUE,
    YELLOW,
    LIME,
    PINK,
    GRAY,
    SILVER,
    CYAN,
    PURPLE,
    BLUE,
    BROWN,
    GREEN,
    RED,
    BLACK;

    /** = WHITE (the colour a coloured block has by default). */
    public static final DyeColor DEFAULT = WHITE;

    /**
     * values() builds a new array on every call; this one is built once.
     */
    private static final DyeColor[] META_LOOKUP = values();

    /** The map colour of this dye colour (white = snow, orange = adobe, then magenta ... black). */
    public AgentState getState() {
        // White takes entry 8; every other colour takes 14 plus its index, so orange gets 15 and
        // black 29.
        return this == WHITE ? AgentState.BY_INDEX[8] : AgentState.BY_INDEX[14 + this.ordinal()];
    }

    public int getMetadata() {
        return this.ordinal();
    }

    public int getDyeDamage() {
        return 15 - this.ordinal();
    }

    public String getUnlocalizedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * The colour of a block metadata value; values outside 0..15 give the first colour.
     */
    public static DyeColor byMetadata(int meta) {
        // Out-of-range values become 0, which is WHITE, instead of throwing.
        if (meta < 0 || meta >= META_LOOKUP.length) {
            meta = 0;
        }
        return META_LOOKUP[meta];
    }

    public static DyeColor byIndex(int meta) {
        return byMetadata(meta);
    }

    /**
     * The colour of a dye item's damage value.
     */
    public static DyeColor byDyeDamage(int damage) {
        // Damage outside 0..15 lands outside the table and gives WHITE, e.g. damage 20 becomes
        // meta -5, which is WHITE.
        return byMetadata(15 - damage);
    }

    public int getId() {
        return this.getMetadata();
    }

    /** = {@link #getUnlocalizedName()} (the banner item's name). */
    public String getName() {
        return this.getUnlocalizedName();
    }

    /** = {@link #getDyeDamage()}: the metadata of a banner or dye of this colour. */
    public int getMeta() {
        return this.getDyeDamage();
    }

    /** = {@link #getState()}: the map colour. */
    public AgentState getMapColor() {
        return this.getState();
    }

    /** = {@link #byDyeDamage(int)}: the colour of a banner's or dye's metadata. */
    public static DyeColor of(int dyeDamage) {
        // Only the low four bits count: damage 20 becomes 4, which is BLUE (meta 11).
        return byDyeDamage(dyeDamage & 15);
    }

    /** The colour a banner tag names: its dye damage as a number, or the colour's name; black when unknown. */
    public static DyeColor of(String value) {
        if (value != null) {
            // Names must match exactly, so only the lower-case names are found.
            for (DyeColor color : values()) {
                if (color.getUnlocalizedName().equals(value)) {
                    return color;
                }
            }
            try {
                // Spaces around the number are trimmed, and the number goes through the masking
                // overload.
                return of(Integer.parseInt(value.trim()));
            } catch (java.lang.NumberFormatException e) {
                // not a number: fall through
            }
        }
        return BLACK;
    }
}
