/*
 * Maps each Direction3 constant's ordinal to a case number from 1 to 4 so switches can branch on a
 * plain int; slots for unlisted constants stay 0.
 */
package client;

import game.Direction3;

// Lookup table used by switch statements over Direction3.
final class Direction3SwitchMap {

	static final int[] ordinals;

	static {
		ordinals = new int[Direction3.values().length];

		// Each store is guarded on its own, so a constant absent at run time leaves its slot 0
		// instead of failing class initialisation.
		try {
			ordinals[Direction3.NORTH.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
			;
		}

		try {
			ordinals[Direction3.SOUTH.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
			;
		}

		try {
			ordinals[Direction3.WEST.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
			;
		}

		try {
			ordinals[Direction3.EAST.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
			;
		}

	}
}
