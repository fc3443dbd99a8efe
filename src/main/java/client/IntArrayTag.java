/*
 * Holds an int array as a tag with type byte 11. write emits the length followed by each value,
 * and read expects that same layout and charges its size to a LongCounter before allocating. copy,
 * equals and hashCode all work on the array contents rather than its identity.
 */
package client;

import game.LongCounter;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends Tag
{
    private int[] data;

    /**
     * Leaves data null, so read must fill it before the other methods use it.
     */
    IntArrayTag()
    {
    }

    /**
     * Keeps the caller's array itself, not a copy.
     */
    public IntArrayTag(int[] data)
    {
        this.data = data;
    }

    /**
     * Write the actual data contents of the tag, implemented in NBT extension classes
     */
    @Override
    public void write(DataOutput output) throws IOException
    {
        int mode = Config.mode;
        output.writeInt(this.data.length);
        int index = 0;
        boolean skipCheck = mode != 0;

        while (skipCheck || index < this.data.length)
        {
            skipCheck = false;
            output.writeInt(this.data[index]);
            ++index;
        }
    }

    /**
     * Read the actual data contents of the tag, implemented in NBT extension classes
     */
    @Override
    public void read(DataInput input, int depth, LongCounter accounter) throws IOException
    {
        int mode = Config.mode;
        int i = input.readInt();
        // Charges 32 per element before the array is allocated, so a count of 100 reports 3200; a
        // negative count then fails at new int[i].
        accounter.read(32 * i);
        this.data = new int[i];
        int j = 0;
        boolean skipCheck = mode != 0;

        while (skipCheck || j < i)
        {
            skipCheck = false;
            this.data[j] = input.readInt();
            ++j;
        }
    }

    /**
     * Gets the type byte for the tag.
     */
    @Override
    public byte getId()
    {
        return (byte)11;
    }

    @Override
    public String toString()
    {
        int mode = Config.mode;
        String s = "[";
        int[] values = this.data;
        int length = values.length;
        int i = 0;
        boolean skipCheck = mode != 0;

        // Each entry gets a trailing comma, so {1, 2} prints as [1,2,] and an empty array as [].
        while (skipCheck || i < length)
        {
            skipCheck = false;
            int j = values[i];
            s = s + "" + j + ",";
            ++i;
        }

        return s + "]";
    }

    /**
     * Creates a clone of the tag.
     */
    @Override
    public Tag copy()
    {
        // Copies into a fresh array so the clone and this tag never share storage.
        int[] values = new int[this.data.length];
        System.arraycopy(this.data, 0, values, 0, this.data.length);
        return new IntArrayTag(values);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean flag = super.equals(other);

        if (Config.mode == 0 && flag)
        {
            IntArrayTag intarraytag = (IntArrayTag)other;
            // Contents are compared element by element, which matches the Arrays.hashCode used in
            // hashCode.
            flag = Arrays.equals(this.data, intarraytag.data);
        }

        return flag;
    }

    @Override
    public int hashCode()
    {
        return super.hashCode() ^ Arrays.hashCode(this.data);
    }

    public int[] getValue()
    {
        // Returns the internal array, so changes made by the caller alter this tag.
        return this.data;
    }

    /** The ints, under the name some callers use. */
    public int[] getAsIntArray()
    {
        return this.getValue();
    }
}
