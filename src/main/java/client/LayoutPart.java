/*
 * Describes one part of a data layout: a primitive element type, a usage kind, a start index, an
 * element count and a mutable offset. The constructor forces the kind to UV and logs a warning
 * whenever the start index and kind fail isValid, so every stored part keeps that rule. total
 * gives the part's extent as element size times count, and isSpecial flags the POSITION kind.
 * equals and hashCode use all five fields.
 */
package client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LayoutPart
{
    private static final Logger LOGGER;
    private final PrimitiveType strings;
    private final DataUsage kind;
    private int start;
    private int size;
    private int offset;
    
    public LayoutPart(final int start, final PrimitiveType strings, final DataUsage encodedStrings2, final int size) {
        // Example: start 2 with POSITION fails the check, so the kind becomes UV. Start 0 keeps
        // any kind.
        if (!isValid(start, encodedStrings2)) {
            LayoutPart.LOGGER.warn("");
            this.kind = DataUsage.UV;
        }
        else {
            this.kind = encodedStrings2;
        }
        this.strings = strings;
        this.start = start;
        this.size = size;
        this.offset = 0;
    }
    
    /**
     * Offset is the only field that changes after construction, and it takes part in equals and
     * hashCode. Changing it while the part sits in a hash-based collection means the part can no
     * longer be found there.
     */
    public void setOffset(final int offset) {
        this.offset = offset;
    }
    
    public int getOffset() {
        return this.offset;
    }
    
    // Only the repeatable kind may appear at a non-zero index.
    private final boolean isValid(final int flag, final DataUsage kind) {
        if (flag != 0 && kind != DataUsage.UV) {
            return false;
        }
        return true;
    }
    
    public final PrimitiveType getStrings() {
        return this.strings;
    }
    
    public final DataUsage getKind() {
        return this.kind;
    }
    
    public final int getSize() {
        return this.size;
    }
    
    public final int getStart() {
        return this.start;
    }
    
    @Override
    public String toString() {
        return new StringBuilder(String.valueOf(this.size)).append("").append(this.kind.getDisplayName()).append("").append(this.strings.getName()).toString();
    }
    
    public final int total() {
        // Example: an element type whose getSize returns 4, with a size of 3, gives 12.
        return this.strings.getSize() * this.size;
    }
    
    public final boolean isSpecial() {
        if (this.kind == DataUsage.POSITION) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean equals(final Object o) {
        // With Config.mode at 0, the checks run in this order: identity, null, exact class, size,
        // start, offset, element type by reference, then kind.
        final int flag = Config.mode;
        Object self = this;
        if (flag == 0) {
            if (self == o) {
                return true;
            }
            self = o;
        }
        if (self != null) {
            Object other = this.getClass();
            if (flag == 0) {
                if (other != o.getClass()) {
                    return false;
                }
                other = o;
            }
            final LayoutPart layoutPart = (LayoutPart)other;
            int left = this.size;
            int right = layoutPart.size;
            if (flag == 0) {
                if (left != right) {
                    return false;
                }
                left = this.start;
                right = layoutPart.start;
            }
            LayoutPart current;
            compare: {
                if (flag == 0) {
                    if (left != right) {
                        return false;
                    }
                    current = this;
                    if (flag != 0) {
                        break compare;
                    }
                    left = current.offset;
                    right = layoutPart.offset;
                }
                if (left != right) {
                    return false;
                }
                current = this;
            }
            if (flag == 0) {
                if (current.strings != layoutPart.strings) {
                    return false;
                }
                current = this;
            }
            return current.kind == layoutPart.kind;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, using the usual multiplier of 31, so
        // equal parts get equal hashes.
        return 31 * (31 * (31 * (31 * this.strings.hashCode() + this.kind.hashCode()) + this.start) + this.size) + this.offset;
    }
    
    static {
        LOGGER = LogManager.getLogger();
    }
}
