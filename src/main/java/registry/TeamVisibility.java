package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * For whom a team shows its members' name tags or death messages.
 */
public enum TeamVisibility {
	ALWAYS,
	NEVER,
	HIDE_FOR_OTHER_TEAMS,
	HIDE_FOR_OWN_TEAM;

	/**
	 * Constants are built before this map exists, so the static block fills it.
	 */
	private static final Map<String, TeamVisibility> BY_NAME = new HashMap<String, TeamVisibility>();

	private final String name;
	/** The same name, under the field name some callers read. */
	public final String key;

	/** Named by its constant in lower case, as commands and packets write it. */
	TeamVisibility() {
		this.name = this.name().toLowerCase();
		this.key = this.name;
	}

	public String getName() {
		return this.name;
	}

	public static String[] getNames() {
		// Order follows the HashMap, not the declaration order.
		return BY_NAME.keySet().toArray(new String[BY_NAME.size()]);
	}

	public static TeamVisibility byName(String name) {
		// Null for an unknown name, unlike Kind.byName, which falls back to a kind.
		return BY_NAME.get(name);
	}

	static {
		for (TeamVisibility visibility : values()) {
			BY_NAME.put(visibility.name, visibility);
		}
	}
}
