package game;

/**
 * The game mode of a player or a world, with what it lets the player do.
 */
public enum ColorType {
	/**
	 * byId never gives NOT_SET for an unknown id; an unknown id maps to SURVIVAL.
	 */
	NOT_SET(-1, ""),
	SURVIVAL(0, ""),
	CREATIVE(1, ""),
	ADVENTURE(2, ""),
	SPECTATOR(3, "");

	/** Other names some callers use for the modes above. */
	public static final ColorType DEFAULT = NOT_SET;
	public static final ColorType PRIVILEGED = CREATIVE;

	private final int id;
	private final String name;

	ColorType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	/** Sets flying, damage, instant building and editing as the mode allows them. */
	public void configurePlayerCapabilities(Capabilities capabilities) {
		if (this == CREATIVE) {
			capabilities.allowFlying = true;
			capabilities.isCreativeMode = true;
			capabilities.disableDamage = true;
		} else if (this == SPECTATOR) {
			capabilities.allowFlying = true;
			capabilities.isCreativeMode = false;
			capabilities.disableDamage = true;
			// Only spectator forces flying on; creative allows flying but leaves isFlying as it
			// was.
			capabilities.isFlying = true;
		} else {
			capabilities.allowFlying = false;
			capabilities.isCreativeMode = false;
			capabilities.disableDamage = false;
			capabilities.isFlying = false;
		}
		// Set for every mode after the branch, so adventure and spectator both lose editing.
		capabilities.allowEdit = !this.isAdventure();
	}

	/** Adventure and spectator players may not change blocks. */
	public boolean isAdventure() {
		return this == ADVENTURE || this == SPECTATOR;
	}

	/** The mode with the given id; survival for an unknown id. */
	public static ColorType byId(int id) {
		for (ColorType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return SURVIVAL;
	}

	/** The mode of the given name; survival for an unknown name. */
	public static ColorType byName(String name) {
		for (ColorType type : values()) {
			if (type.name.equals(name)) {
				return type;
			}
		}
		return SURVIVAL;
	}

	public static ColorType byIndex(int id) {
		return byId(id);
	}

	public static ColorType fromId(int id) {
		return byId(id);
	}
}
