package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Comparator;

import client.Property2;

/**
 * Orders the properties of a block-state container by name.
 */
class PropertyComparator implements Comparator {
    final BlockStateContainer container;

    PropertyComparator(BlockStateContainer container) {
        this.container = container;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((Property2) a).getName().compareTo(((Property2) b).getName());
    }
}
