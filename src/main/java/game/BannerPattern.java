/*
 * Lists 39 banner patterns, each with a long name and a short id. byId finds a pattern by scanning
 * the constants in declaration order, and of applies that lookup to the "Pattern" string of a
 * banner layer tag, so changing an id changes which pattern a stored layer resolves to.
 */
package game;

import client.CompoundTag;

/**
 * The patterns a banner can carry, each with its name (as in "item.banner.<name>.<colour>") and the short id a
 * banner's tag stores under "Pattern".
 */
public enum BannerPattern {
    /**
     * Ids must stay distinct: byId returns the first constant whose id matches, so a duplicate
     * would hide the later one.
     */
    BASE("base", "b"),
    SQUARE_BOTTOM_LEFT("square_bottom_left", "bl"),
    SQUARE_BOTTOM_RIGHT("square_bottom_right", "br"),
    SQUARE_TOP_LEFT("square_top_left", "tl"),
    SQUARE_TOP_RIGHT("square_top_right", "tr"),
    STRIPE_BOTTOM("stripe_bottom", "bs"),
    STRIPE_TOP("stripe_top", "ts"),
    STRIPE_LEFT("stripe_left", "ls"),
    STRIPE_RIGHT("stripe_right", "rs"),
    STRIPE_CENTER("stripe_center", "cs"),
    STRIPE_MIDDLE("stripe_middle", "ms"),
    STRIPE_DOWNRIGHT("stripe_downright", "drs"),
    STRIPE_DOWNLEFT("stripe_downleft", "dls"),
    STRIPE_SMALL("small_stripes", "ss"),
    CROSS("cross", "cr"),
    STRAIGHT_CROSS("straight_cross", "sc"),
    TRIANGLE_BOTTOM("triangle_bottom", "bt"),
    TRIANGLE_TOP("triangle_top", "tt"),
    TRIANGLES_BOTTOM("triangles_bottom", "bts"),
    TRIANGLES_TOP("triangles_top", "tts"),
    DIAGONAL_LEFT("diagonal_left", "ld"),
    DIAGONAL_RIGHT("diagonal_up_right", "rd"),
    DIAGONAL_LEFT_MIRROR("diagonal_up_left", "lud"),
    DIAGONAL_RIGHT_MIRROR("diagonal_right", "rud"),
    CIRCLE_MIDDLE("circle", "mc"),
    RHOMBUS_MIDDLE("rhombus", "mr"),
    HALF_VERTICAL("half_vertical", "vh"),
    HALF_HORIZONTAL("half_horizontal", "hh"),
    HALF_VERTICAL_MIRROR("half_vertical_right", "vhr"),
    HALF_HORIZONTAL_MIRROR("half_horizontal_bottom", "hhb"),
    BORDER("border", "bo"),
    CURLY_BORDER("curly_border", "cbo"),
    CREEPER("creeper", "cre"),
    GRADIENT("gradient", "gra"),
    GRADIENT_UP("gradient_up", "gru"),
    BRICKS("bricks", "bri"),
    SKULL("skull", "sku"),
    FLOWER("flower", "flo"),
    MOJANG("mojang", "moj");

    private final String name;
    private final String id;

    BannerPattern(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public String getId() {
        return this.id;
    }

    /** The pattern with this short id, or null. */
    public static BannerPattern byId(String id) {
        // values() returns a fresh copy of the constant array on each call, so every lookup
        // allocates and scans up to all 39 entries.
        for (BannerPattern pattern : values()) {
            // Calling equals on the stored id means a null argument simply matches nothing and the
            // method returns null.
            if (pattern.id.equals(id)) {
                return pattern;
            }
        }
        return null;
    }

    /** The pattern a banner layer's tag names (its "Pattern" id), or null. */
    public static BannerPattern of(CompoundTag layer) {
        // A null layer returns null without touching the tag.
        return layer == null ? null : byId(layer.getString("Pattern"));
    }
}
