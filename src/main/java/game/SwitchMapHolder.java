/*
 * Holds lookup tables that turn enum ordinals into small case numbers, for Axis,
 * LeverBlock.Orientation and Direction3. Each array has one slot per constant of its enum, and
 * Java zero-fills it, so any constant not listed reads as 0. Each write sits in its own try block,
 * so a constant missing at run time leaves only its slot at 0. The rest of the table still builds,
 * and the class initializer does not fail.
 */
package game;

final class SwitchMapHolder {
    static final int[] axisMap;
    static final int[] orientationMap;
    static final int[] directionMap;

    static {
        // Only X and Z get numbers (1 and 2); every other Axis constant reads 0.
        axisMap = new int[Axis.values().length];

        try {
            axisMap[Axis.X.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Swallowing the error keeps this slot at 0 and moves on to the next assignment.
            ;
        }

        try {
            axisMap[Axis.Z.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        // The eight orientations get 1 through 8 in the order written, from EAST to DOWN_Z.
        orientationMap = new int[LeverBlock.Orientation.values().length];

        try {
            orientationMap[LeverBlock.Orientation.EAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            orientationMap[LeverBlock.Orientation.WEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            orientationMap[LeverBlock.Orientation.SOUTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            orientationMap[LeverBlock.Orientation.NORTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            orientationMap[LeverBlock.Orientation.UP_Z.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            orientationMap[LeverBlock.Orientation.UP_X.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            orientationMap[LeverBlock.Orientation.DOWN_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            orientationMap[LeverBlock.Orientation.DOWN_Z.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
            ;
        }

        // The six directions get 1 through 6 in the order DOWN, UP, NORTH, SOUTH, WEST, EAST.
        directionMap = new int[Direction3.values().length];

        try {
            directionMap[Direction3.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            directionMap[Direction3.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            directionMap[Direction3.NORTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            directionMap[Direction3.SOUTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            directionMap[Direction3.WEST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            directionMap[Direction3.EAST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
