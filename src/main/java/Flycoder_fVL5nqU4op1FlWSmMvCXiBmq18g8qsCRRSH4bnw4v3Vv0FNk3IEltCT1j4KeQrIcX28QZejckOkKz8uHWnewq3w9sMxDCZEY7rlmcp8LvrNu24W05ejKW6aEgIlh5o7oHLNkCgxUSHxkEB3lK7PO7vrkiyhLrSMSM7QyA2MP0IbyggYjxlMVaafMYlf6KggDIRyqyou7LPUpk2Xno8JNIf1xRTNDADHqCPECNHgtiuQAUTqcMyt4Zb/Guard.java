package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

/**
 * The generation layers' array cache reset, called before each biome query. client/IntArrays hands out fresh arrays
 * and keeps none, so there is nothing to reset.
 */
public final class Guard {

    private Guard() {
    }

    /**
     * This does nothing, but callers still call it before each biome query, so it must keep
     * existing.
     */
    public static void check() {
    }
}
