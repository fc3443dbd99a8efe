package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.Direction3;

/** The case each horizontal direction takes in the switches of the mine crossing piece: NORTH 1, SOUTH 2, WEST 3, EAST 4. */
final class DirectionOrdinalMap3 {
    /**
     * Sized by every Direction3 value. Directions not set below keep the default 0, which matches
     * none of the cases 1 to 4.
     */
    static final int[] directionIndex = new int[Direction3.values().length];

    static {
        directionIndex[Direction3.NORTH.ordinal()] = 1;
        directionIndex[Direction3.SOUTH.ordinal()] = 2;
        directionIndex[Direction3.WEST.ordinal()] = 3;
        directionIndex[Direction3.EAST.ordinal()] = 4;
    }
}
