/*
 * A numeric tag that holds one float, written and read as a single float through DataOutput and
 * DataInput, with type id 5. The integer conversions differ in rounding. asLong truncates toward
 * zero, while asInt, asShort and asByte floor first, and the two narrow ones then mask the floored
 * value down to their width.
 */
package game;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.NumericTag;
import client.Tag;

public class FloatTag extends NumericTag {
    /** The float value of this tag */
    private float value;

    public FloatTag() {
    }

    public FloatTag(float data) {
        this.value = data;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeFloat(this.value);
    }

    @Override
    public void read(DataInput input, int depth, LongCounter sizeTracker) throws IOException {
        // Adds 32 to the size tracker before the value is read.
        sizeTracker.account(32L);
        this.value = input.readFloat();
    }

    @Override
    public byte getId() {
        return (byte)5;
    }

    @Override
    public String toString() {
        return this.value + "f";
    }

    @Override
    public Tag copy() {
        return new FloatTag(this.value);
    }

    @Override
    public boolean equals(Object other) {
        if(super.equals(other)) {
            FloatTag floattag = (FloatTag)other;
            // Compares with ==, so a NaN value never equals another FloatTag, even one holding
            // NaN.
            return this.value == floattag.value;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Float.floatToIntBits(this.value);
    }

    @Override
    public long asLong() {
        // A plain cast truncates toward zero, so -1.5f gives -1 here but -2 from asInt.
        return (long)this.value;
    }

    @Override
    public int asInt() {
        return MathHelper.floor(this.value);
    }

    @Override
    public short asShort() {
        // Keeps the low 16 bits of the floored value. For example, 70000.7f floors to 70000, and
        // 70000 & 65535 = 4464.
        return (short)(MathHelper.floor(this.value) & 65535);
    }

    @Override
    public byte asByte() {
        // Keeps the low 8 bits. For example, 300.2f floors to 300, and 300 & 255 = 44.
        return (byte)(MathHelper.floor(this.value) & 255);
    }

    @Override
    public double asDouble() {
        return (double)this.value;
    }

    @Override
    public float asFloat() {
        return this.value;
    }

    /** The value, under the name some callers use. */
    public float getValue() {
        return this.asFloat();
    }
}
