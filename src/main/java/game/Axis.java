/*
 * Three axes with lowercase names, X and Z flagged horizontal; the static block, which runs after
 * the constants exist, fills the name map that byName reads.
 */
package game;

import java.util.HashMap;
import java.util.Map;

/**
 * The three axes a facing lies along.
 */
public enum Axis {
	X("x", true),
	Y("y", false),
	Z("z", true);

	private static final Map<String, Axis> NAME_LOOKUP = new HashMap<String, Axis>();

	private final String name;
	private final boolean horizontal;

	Axis(String name, boolean horizontal) {
		this.name = name;
		this.horizontal = horizontal;
	}

	public static Axis byName(String name) {
		// Lowercasing makes the lookup case-insensitive, so "Y" finds Y; null or an unknown name
		// gives null.
		return name == null ? null : NAME_LOOKUP.get(name.toLowerCase());
	}

	public String getName() {
		return this.name;
	}

	public boolean isHorizontal() {
		return this.horizontal;
	}

	public boolean isVertical() {
		return !this.horizontal;
	}

	@Override
	public String toString() {
		return this.name;
	}

	static {
		for (Axis axis : values()) {
			NAME_LOOKUP.put(axis.name, axis);
		}
	}
}
