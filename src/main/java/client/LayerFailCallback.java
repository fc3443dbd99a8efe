package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;

/** The crash report line naming the particle layer that failed to draw (the same text as when it failed to tick). */
public class LayerFailCallback extends LayerDropCallback {
    /**
     * layer is the index of the particle layer that failed; LayerDropCallback builds the text.
     */
    public LayerFailCallback(ConfigHolder holder, int layer) {
        super(holder, layer);
    }
}
