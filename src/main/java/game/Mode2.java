package game;

/**
 * The painting's art: its name (kept in the entity's NBT and sent in the spawn packet), its size in pixels
 * (16 per block) and where it lies on the paintings texture.
 */
public enum Mode2 {
	/**
	 * The fields are name, width, height, then U and V on the texture. Names are saved with
	 * paintings, so renaming one loses it in saved worlds.
	 */
	KEBAB("Kebab", 16, 16, 0, 0),
	AZTEC("Aztec", 16, 16, 16, 0),
	ALBAN("Alban", 16, 16, 32, 0),
	AZTEC_2("Aztec2", 16, 16, 48, 0),
	BOMB("Bomb", 16, 16, 64, 0),
	PLANT("Plant", 16, 16, 80, 0),
	WASTELAND("Wasteland", 16, 16, 96, 0),
	POOL("Pool", 32, 16, 0, 32),
	COURBET("Courbet", 32, 16, 32, 32),
	SEA("Sea", 32, 16, 64, 32),
	SUNSET("Sunset", 32, 16, 96, 32),
	CREEBET("Creebet", 32, 16, 128, 32),
	WANDERER("Wanderer", 16, 32, 0, 64),
	GRAHAM("Graham", 16, 32, 16, 64),
	MATCH("Match", 32, 32, 0, 128),
	BUST("Bust", 32, 32, 32, 128),
	STAGE("Stage", 32, 32, 64, 128),
	VOID("Void", 32, 32, 96, 128),
	SKULL_AND_ROSES("SkullAndRoses", 32, 32, 128, 128),
	WITHER("Wither", 32, 32, 160, 128),
	/**
	 * For example, Fighters at 64 by 32 pixels covers 4 by 2 blocks.
	 */
	FIGHTERS("Fighters", 64, 32, 0, 96),
	POINTER("Pointer", 64, 64, 0, 192),
	PIGSCENE("Pigscene", 64, 64, 64, 192),
	BURNING_SKULL("BurningSkull", 64, 64, 128, 192),
	SKELETON("Skeleton", 64, 48, 192, 64),
	DONKEY_KONG("DonkeyKong", 64, 48, 192, 112);

	/** The art a painting read without a known name shows. */
	public static final Mode2 DEFAULT = KEBAB;
	/** The longest art name (the spawn packet reads the name up to this length). */
	public static final int MAX_NAME_LENGTH = "SkullAndRoses".length();

	public final String name;
	public final int width;
	public final int height;
	public final int textureU;
	public final int textureV;

	Mode2(String name, int width, int height, int textureU, int textureV) {
		this.name = name;
		this.width = width;
		this.height = height;
		this.textureU = textureU;
		this.textureV = textureV;
	}

	public String getName() {
		return this.name;
	}

	/** The art of this name, or null. */
	public static Mode2 byName(String name) {
		// The match is exact and case-sensitive. A null or unknown name returns null, and the
		// caller must apply DEFAULT itself.
		for (Mode2 mode : values()) {
			if (mode.name.equals(name)) {
				return mode;
			}
		}
		return null;
	}
}
