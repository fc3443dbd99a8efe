package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * How a scoreboard objective's scores are shown: as numbers or as hearts.
 */
public enum Kind {
	INTEGER,
	HEARTS;

	/** The kind some callers name for averaged values (shown as hearts). */
	public static final Kind AVERAGED = HEARTS;

	/**
	 * Constants are built before this map exists, so the static block fills it rather than the
	 * constructor.
	 */
	private static final Map<String, Kind> BY_NAME = new HashMap<String, Kind>();

	private final String name;

	/** Named by its constant in lower case, as packets write it. */
	Kind() {
		this.name = this.name().toLowerCase();
	}

	public String getName() {
		return this.name;
	}

	/** The kind of the given name; numbers for an unknown name. */
	public static Kind byName(String name) {
		Kind kind = BY_NAME.get(name);
		// byName("hearts") gives HEARTS; byName("HEARTS") or null gives INTEGER.
		return kind == null ? INTEGER : kind;
	}

	static {
		for (Kind kind : values()) {
			BY_NAME.put(kind.name, kind);
		}
	}
}
