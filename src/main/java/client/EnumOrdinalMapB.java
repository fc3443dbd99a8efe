/*
 * Builds a package-private table, indexed by Direction3 ordinal, that numbers SOUTH, NORTH, UP,
 * DOWN, WEST and EAST as 1 to 6 in that order. These numbers differ from EnumOrdinalMapA's, so a
 * case index from one table means a different direction in the other.
 */
package client;

import game.Direction3;

// Switch table mapping Direction3 constants to case indexes.
final class EnumOrdinalMapB {
    /**
     * Any ordinal not set below stays 0.
     */
    static final int[] ordinals = new int[Direction3.values().length];

    static {
        try {
            ordinals[Direction3.SOUTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Direction3.NORTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Direction3.UP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Direction3.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Direction3.WEST.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Direction3.EAST.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
