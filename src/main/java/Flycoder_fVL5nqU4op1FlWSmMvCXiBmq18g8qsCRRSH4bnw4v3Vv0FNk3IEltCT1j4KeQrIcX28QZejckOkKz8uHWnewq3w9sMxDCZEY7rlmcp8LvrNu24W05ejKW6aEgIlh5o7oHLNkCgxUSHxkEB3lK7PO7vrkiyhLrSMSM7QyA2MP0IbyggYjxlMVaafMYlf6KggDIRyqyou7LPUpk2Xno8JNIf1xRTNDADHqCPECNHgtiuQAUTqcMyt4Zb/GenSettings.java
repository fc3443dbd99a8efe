package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

public interface GenSettings {
    double getPrimary();

    double getSecondary();

    double getTertiary();

    /** The same values under the names the dispense behaviours use: the point's x, y, z. */
    default double getX() {
        return this.getPrimary();
    }

    default double getY() {
        return this.getSecondary();
    }

    default double getZ() {
        return this.getTertiary();
    }

    default double getOffsetX() {
        return this.getPrimary();
    }

    default double getOffsetY() {
        return this.getSecondary();
    }

    default double getOffsetZ() {
        return this.getTertiary();
    }
}
