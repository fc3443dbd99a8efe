package game;

import Lorvilix.Blocks;
import mod.Items;

/**
 * The banner patterns: each has a name (its texture, textures/entity/banner/<name>.png), a short id (what
 * a banner's NBT stores), and how it is made on the crafting table: dye laid out in three rows (# = dye),
 * or a banner with a key item (vine, brick, flower, skull, golden apple).
 */
public enum GameProfileEntry {
	BASE("base", "b"),
	SQUARE_BOTTOM_LEFT("square_bottom_left", "bl", "   ", "   ", "#  "),
	SQUARE_BOTTOM_RIGHT("square_bottom_right", "br", "   ", "   ", "  #"),
	SQUARE_TOP_LEFT("square_top_left", "tl", "#  ", "   ", "   "),
	SQUARE_TOP_RIGHT("square_top_right", "tr", "  #", "   ", "   "),
	STRIPE_BOTTOM("stripe_bottom", "bs", "   ", "   ", "###"),
	STRIPE_TOP("stripe_top", "ts", "###", "   ", "   "),
	STRIPE_LEFT("stripe_left", "ls", "#  ", "#  ", "#  "),
	STRIPE_RIGHT("stripe_right", "rs", "  #", "  #", "  #"),
	STRIPE_CENTER("stripe_center", "cs", " # ", " # ", " # "),
	STRIPE_MIDDLE("stripe_middle", "ms", "   ", "###", "   "),
	STRIPE_DOWNRIGHT("stripe_downright", "drs", "#  ", " # ", "  #"),
	STRIPE_DOWNLEFT("stripe_downleft", "dls", "  #", " # ", "#  "),
	STRIPE_SMALL("small_stripes", "ss", "# #", "# #", "   "),
	CROSS("cross", "cr", "# #", " # ", "# #"),
	STRAIGHT_CROSS("straight_cross", "sc", " # ", "###", " # "),
	TRIANGLE_BOTTOM("triangle_bottom", "bt", "   ", " # ", "# #"),
	TRIANGLE_TOP("triangle_top", "tt", "# #", " # ", "   "),
	TRIANGLES_BOTTOM("triangles_bottom", "bts", "   ", "# #", " # "),
	TRIANGLES_TOP("triangles_top", "tts", " # ", "# #", "   "),
	DIAGONAL_LEFT("diagonal_left", "ld", "## ", "#  ", "   "),
	DIAGONAL_RIGHT("diagonal_up_right", "rd", "   ", "  #", " ##"),
	DIAGONAL_LEFT_MIRROR("diagonal_up_left", "lud", "   ", "#  ", "## "),
	DIAGONAL_RIGHT_MIRROR("diagonal_right", "rud", " ##", "  #", "   "),
	CIRCLE_MIDDLE("circle", "mc", "   ", " # ", "   "),
	RHOMBUS_MIDDLE("rhombus", "mr", " # ", "# #", " # "),
	HALF_VERTICAL("half_vertical", "vh", "## ", "## ", "## "),
	HALF_HORIZONTAL("half_horizontal", "hh", "###", "###", "   "),
	HALF_VERTICAL_MIRROR("half_vertical_right", "vhr", " ##", " ##", " ##"),
	HALF_HORIZONTAL_MIRROR("half_horizontal_bottom", "hhb", "   ", "###", "###"),
	BORDER("border", "bo", "###", "# #", "###"),
	/**
	 * For key-item patterns the first number picks the item in getKeyItem (1 vine, 2 skull, 3
	 * brick, 4 red flower, 5 golden apple) and the second is its metadata.
	 */
	CURLY_BORDER("curly_border", "cbo", 1, 0),
	CREEPER("creeper", "cre", 2, 4),
	/**
	 * Banners store these short ids, so changing one leaves existing banners' patterns
	 * unrecognised by byId.
	 */
	GRADIENT("gradient", "gra", "# #", " # ", " # "),
	GRADIENT_UP("gradient_up", "gru", " # ", " # ", "# #"),
	BRICKS("bricks", "bri", 3, 0),
	SKULL("skull", "sku", 2, 1),
	FLOWER("flower", "flo", 4, 8),
	MOJANG("mojang", "moj", 5, 1);

	/** The plain banner (its base colour only), the first entry of every banner's pattern list. */
	public static final GameProfileEntry DEFAULT = BASE;

	private final String name;
	private final String id;
	private final String[] rows;
	private final int keyItem;
	private final int keyMeta;

	GameProfileEntry(String name, String id) {
		// No rows and no key item, so isAllowed is false.
		this(name, id, null, 0, 0);
	}

	GameProfileEntry(String name, String id, String top, String middle, String bottom) {
		// Rows run top to bottom, three characters each, '#' a dye cell and a space an empty one.
		this(name, id, new String[] {top, middle, bottom}, 0, 0);
	}

	GameProfileEntry(String name, String id, int keyItem, int keyMeta) {
		this(name, id, null, keyItem, keyMeta);
	}

	GameProfileEntry(String name, String id, String[] rows, int keyItem, int keyMeta) {
		this.name = name;
		this.id = id;
		this.rows = rows;
		this.keyItem = keyItem;
		this.keyMeta = keyMeta;
	}

	/** The texture name (the banner renderer: textures/entity/banner/<name>.png). */
	public String getName() {
		return this.name;
	}

	/**
	 * Returns the texture name, not the short id; getPatternName returns the short id.
	 */
	public String id() {
		return this.name;
	}

	/** The short id a banner's NBT stores. */
	public String getId() {
		return this.id;
	}

	public String getPatternName() {
		return this.id;
	}

	/** The three rows of the dye layout, or null for a key-item pattern (or the base). */
	public String[] getPatternRows() {
		return this.rows;
	}

	/** Whether the pattern can be put on a banner on the crafting table at all (the base cannot). */
	public boolean isAllowed() {
		// A key item of 0 means none, which is why the constructors pass 0 for patterns without
		// one.
		return this.rows != null || this.keyItem != 0;
	}

	public boolean hasKeyItem() {
		return this.keyItem != 0;
	}

	/** The item that, next to a banner, makes this pattern (or null). */
	public ItemStack getKeyItem() {
		switch (this.keyItem) {
		case 1:
			return new ItemStack(Blocks.VINE);
		case 2:
			return new ItemStack(Items.SKULL, 1, this.keyMeta);
		case 3:
			return new ItemStack(Blocks.BRICK_BLOCK);
		case 4:
			return new ItemStack(Blocks.RED_FLOWER, 1, this.keyMeta);
		case 5:
			return new ItemStack(Items.GOLDEN_APPLE, 1, this.keyMeta);
		default:
			return null;
		}
	}

	/** The pattern with that short id, or null. */
	public static GameProfileEntry byId(String id) {
		for (GameProfileEntry pattern : values()) {
			// A null id matches nothing and gives null. Short ids must be unique, or the first
			// declared wins.
			if (pattern.id.equals(id)) {
				return pattern;
			}
		}

		return null;
	}
}
