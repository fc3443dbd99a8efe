package client;

import game.Direction3;

/** The case numbers of the debug screen's switch over the facing: north 1, south 2, west 3, east 4. */
class DimensionIndex
{
    /**
     * Indexed by ordinal; directions not set below keep the default 0.
     */
    static final int[] FACING_INDEX = new int[Direction3.values().length];

    static
    {
        FACING_INDEX[Direction3.NORTH.ordinal()] = 1;
        FACING_INDEX[Direction3.SOUTH.ordinal()] = 2;
        FACING_INDEX[Direction3.WEST.ordinal()] = 3;
        FACING_INDEX[Direction3.EAST.ordinal()] = 4;
    }
}
