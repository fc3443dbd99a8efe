/*
 * Tag holding a single 16-bit signed value. It is written and read as two bytes and exposed
 * through the numeric conversions.
 */
package client;

import game.LongCounter;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private short value;

    public ShortTag() {
    }

    public ShortTag(short value) {
        this.value = value;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeShort(this.value);
    }

    @Override
    public void read(DataInput input, int depth, LongCounter accounter) throws IOException {
        // Charges 16 to the accounter before reading the value.
        accounter.account(16L);
        this.value = input.readShort();
    }

    @Override
    public byte getId() {
        // The type id that identifies this tag kind.
        return 2;
    }

    @Override
    public String toString() {
        return this.value + "";
    }

    @Override
    public Tag copy() {
        return new ShortTag(this.value);
    }

    @Override
    public boolean equals(Object the) {
        if (!super.equals(the)) {
            return false;
        }
        else {
            // This cast is reached only after super.equals returned true.
            ShortTag ShortTag = (ShortTag) the;
            return this.value == ShortTag.value;
        }
    }

    @Override
    public int hashCode() {
        // The short is sign-extended before the XOR, so a value of -1 flips every bit of the base
        // hash.
        return super.hashCode() ^ this.value;
    }

    @Override
    public long longValue() {
        return this.value;
    }

    @Override
    public int intValue() {
        return this.value;
    }

    @Override
    public short shortValue() {
        return this.value;
    }

    @Override
    public byte byteValue() {
        // Keeps only the low eight bits. For example, 300 & 255 gives 44, and -1 gives 255, which
        // casts back to byte -1.
        return (byte) (this.value & 255);
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
        return this.value;
    }
}
