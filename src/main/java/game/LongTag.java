/*
 * Holds one 64-bit integer as a tag. write and read move it as eight bytes, and read first charges
 * 64 bits to the counter. The narrowing getters keep only the low bits by masking, and the
 * floating getters use a plain cast.
 */
package game;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import client.NumericTag;
import client.Tag;

public class LongTag extends NumericTag
{
    private long value;

    public LongTag() {}
    public LongTag(long value)
    {
        this.value=value;
    }
    @Override
    public void write(DataOutput dataoutput)
            throws IOException
    {
        dataoutput.writeLong(value);
    }
    @Override
    public void read(DataInput datainput, int depth, LongCounter accounter)
            throws IOException
    {
        accounter.accountBits(64L);
        value=datainput.readLong();
    }
    @Override
    public byte getId()
    {
        return 4;
    }
    @Override
    public String toString()
    {
        return value+"";
    }
    @Override
    public Tag copy()
    {
        return new LongTag(value);
    }
    @Override
    public boolean equals(Object obj)
    {
        // The cast is reached only when super.equals is true, because && short-circuits.
        return super.equals(obj)&&(value==((LongTag)obj).value)?true:false;
    }
    @Override
    public int hashCode()
    {
        // Folds the high 32 bits onto the low ones before the xor with super.hashCode(), so 1L<<32
        // and 1 give the same folded value, 1.
        return super.hashCode()^(int)(value^value>>>32);
    }
    @Override
    public long getLong()
    {
        return value;
    }
    @Override
    public int getInt()
    {
        return(int)(value&0xffffffffL);
    }
    @Override
    public short getShort()
    {
        return(short)(int)(value&0xffffL);
    }
    @Override
    public byte getByte()
    {
        // Keeps only the low eight bits, so 300 (0x12C) becomes 44.
        return(byte)(int)(value&0xffL);
    }
    @Override
    public double getDouble()
    {
        return(double)value;
    }
    @Override
    public float getFloat()
    {
        return(float)value;
    }
}
