package game;

/**
 * The jungle bush (one log with a mound of leaves), the shrub generator under the name the jungle biome uses.
 */
public class PineTreeFeature extends Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CanopyTreeFeature {

    public PineTreeFeature(int logMeta, int leafMeta) {
        // Adds nothing of its own: both values go straight to the parent generator, which alone
        // decides their meaning.
        super(logMeta, leafMeta);
    }
}
