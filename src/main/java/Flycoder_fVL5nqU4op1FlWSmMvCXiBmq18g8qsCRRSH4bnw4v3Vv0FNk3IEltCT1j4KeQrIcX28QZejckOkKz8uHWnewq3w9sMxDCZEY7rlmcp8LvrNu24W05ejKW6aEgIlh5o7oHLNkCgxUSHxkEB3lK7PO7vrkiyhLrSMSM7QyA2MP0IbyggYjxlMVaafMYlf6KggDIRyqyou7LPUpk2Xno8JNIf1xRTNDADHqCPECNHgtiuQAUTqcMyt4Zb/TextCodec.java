package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.Component;

/** The chat text a command block keeps as JSON in its watched data (its last output). */
final class TextCodec {
    private TextCodec() {
    }

    static String convert(Component component) {
        return ComponentAdapter.toJson(component);
    }

    static Component convert(String json) {
        return ComponentAdapter.fromJson(json);
    }
}
