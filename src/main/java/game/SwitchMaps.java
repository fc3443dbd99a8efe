/*
 * Lookup tables from an enum constant's ordinal to a small case number, so that a switch can
 * branch on the number. Each array has one slot per constant of its enum. Constants not set here
 * keep Java's default of 0, such as every AuthFailure other than INVALID.
 */
package game;

import client.AuthFailure;

/**
 * For the switches of this package's classes over enums: the case each constant takes (0 for none).
 */
class SwitchMaps {
    static final int[] errorType = new int[ErrorType.values().length];
    static final int[] osType = new int[OsUtil.OsType.values().length];
    static final int[] loginStatus = new int[AuthFailure.values().length];

    static {
        errorType[ErrorType.OS_TOO_OLD_PRIMARY.ordinal()] = 1;
        errorType[ErrorType.OS_TOO_OLD_SECONDARY.ordinal()] = 2;
        errorType[ErrorType.INVALID_USERNAME.ordinal()] = 3;
        errorType[ErrorType.USERNAME_OR_PASSWORD.ordinal()] = 4;
        errorType[ErrorType.MISSING_PLUGIN.ordinal()] = 5;
        errorType[ErrorType.TWITCH_ACCOUNT_DISABLED.ordinal()] = 6;
        errorType[ErrorType.TWITCH_LOGIN_FAILED.ordinal()] = 7;
        osType[OsUtil.OsType.WINDOWS.ordinal()] = 1;
        osType[OsUtil.OsType.OSX.ordinal()] = 2;
        loginStatus[AuthFailure.INVALID.ordinal()] = 1;
    }

    /**
     * These fields sit before the second static block so that their arrays exist when it runs,
     * because static initializers run in textual order.
     */
    static final int[] doorTypes = new int[DoorType.values().length];
    static final int[] directions = new int[Direction3.values().length];

    static {
        doorTypes[DoorType.OPENING.ordinal()] = 1;
        doorTypes[DoorType.WOOD_DOOR.ordinal()] = 2;
        doorTypes[DoorType.GRATES.ordinal()] = 3;
        doorTypes[DoorType.IRON_DOOR.ordinal()] = 4;
        directions[Direction3.NORTH.ordinal()] = 1;
        directions[Direction3.SOUTH.ordinal()] = 2;
        directions[Direction3.WEST.ordinal()] = 3;
        directions[Direction3.EAST.ordinal()] = 4;
    }
}
