package game;

/**
 * How hard the world is, by id from peaceful (0) to hard (3).
 */
public enum Difficulty {
	PEACEFUL(0),
	EASY(1),
	NORMAL(2),
	HARD(3);

	/** The difficulty some callers name for no hunger. */
	public static final Difficulty NO_HUNGER = PEACEFUL;

	private final int id;

	Difficulty(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/** The translation key of the difficulty's name. */
	public String getKey() {
		// The key is the constant's name in lower case, e.g. "peaceful".
		return this.name().toLowerCase();
	}

	/** The difficulty with the given id, wrapping around past hard. */
	public static Difficulty byId(int id) {
		// Wraps by the number of difficulties: id 5 gives EASY (5 % 4 = 1). A negative id leaves a
		// negative index and throws.
		return values()[id % values().length];
	}

	public int getDifficultyId() {
		return this.getId();
	}

	public static Difficulty fromId(int id) {
		return byId(id);
	}
}
