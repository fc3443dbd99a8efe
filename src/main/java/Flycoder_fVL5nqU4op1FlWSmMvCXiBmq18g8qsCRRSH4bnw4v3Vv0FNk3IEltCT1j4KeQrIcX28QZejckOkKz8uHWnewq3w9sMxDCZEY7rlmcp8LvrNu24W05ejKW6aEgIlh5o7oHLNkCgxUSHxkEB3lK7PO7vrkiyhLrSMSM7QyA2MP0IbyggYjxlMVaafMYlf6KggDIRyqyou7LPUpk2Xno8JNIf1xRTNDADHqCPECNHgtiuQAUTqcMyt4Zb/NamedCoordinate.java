/*
 * Holds a named point and orders points by x, then by name, with the rule picked on each
 * comparison from the shared FlowControl.mode.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.FlowControl;

public final class NamedCoordinate implements Comparable {
    public String name;
    public double x;
    public double y;

    public NamedCoordinate(String name, double x, double y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }

    @Override
    public int compareTo(Object o) {
        // A non-NamedCoordinate argument throws ClassCastException here.
        return compareToCoordinate((NamedCoordinate) o);
    }

    public int compareToCoordinate(NamedCoordinate namedCoordinate) {
        // The shared flow mode selects which ordering path is taken
        int mode = FlowControl.mode;
        // Mode 0 sorts by descending x: this.x 5 against other.x 3 returns -1.
        if (mode == 0) {
            if (namedCoordinate.x < x) {
                return -1;
            }
            if (namedCoordinate.x > x) {
                return 1;
            }
        } else if (!(namedCoordinate.x <= x)) {
            return 1;
        }
        // Names compare in reverse, other against this.
        return namedCoordinate.name.compareTo(name);
    }

    public int hash() {
        // Separate from hashCode, so hash-based collections never call it.
        return (((name.hashCode()) & (0xaaaaaa)) + (0x444444));
    }
}
