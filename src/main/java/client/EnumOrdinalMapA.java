/*
 * Fills a table, indexed by Direction3 ordinal, with case numbers 1 to 4 for DOWN, UP, NORTH and
 * SOUTH; every other direction keeps the int default of 0.
 */
package client;

import game.Direction3;

// Switch table mapping Direction3 constants to case indexes.
public final class EnumOrdinalMapA {
    static final int[] ordinals = new int[Direction3.values().length];

    static {
        // Each write has its own try, so a missing constant leaves only its own slot at 0 instead
        // of failing class initialisation.
        try {
            ordinals[Direction3.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Direction3.UP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Direction3.NORTH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Direction3.SOUTH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
