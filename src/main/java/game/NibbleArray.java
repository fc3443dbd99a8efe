/*
 * Packs four-bit values two to a byte, addressed by x, y and z; get and set share one index
 * formula and both work directly on the public backing array, which callers may also read or
 * replace through the constructor.
 */
package game;

public class NibbleArray
{
    public final byte[] data;
    private final int zShift;
    private final int xShift;

    /** An empty array of 4096 four-bit values (one chunk section). */
    public NibbleArray()
    {
        this(new byte[2048], 4);
    }

    public NibbleArray(byte[] data, int zShift)
    {
        this.data = data;
        this.zShift = zShift;
        // Bits for x sit four above those for z, so z must fit in four bits; with zShift 4, (x=1,
        // y=2, z=3) gives 256 | 48 | 2 = 306, byte 153, low nibble.
        this.xShift = zShift + 4;
    }

    public int get(int x, int y, int z)
    {
        int index = x << this.xShift | z << this.zShift | y;
        int byteIndex = index >> 1;
        int half = index & 1;
        // An even index uses the low nibble and an odd index the high one.
        return half == 0 ? this.data[byteIndex] & 15 : this.data[byteIndex] >> 4 & 15;
    }

    public void set(int x, int y, int z, int value)
    {
        int index = x << this.xShift | z << this.zShift | y;
        int byteIndex = index >> 1;
        if ((index & 1) == 0)
        {
            // Keeps the neighbouring nibble; the value is masked to four bits, so 17 is stored as
            // 1.
            this.data[byteIndex] = (byte)(this.data[byteIndex] & 240 | value & 15);
        }
        else
        {
            this.data[byteIndex] = (byte)(this.data[byteIndex] & 15 | (value & 15) << 4);
        }
    }

    public byte[] getData()
    {
        return this.data;
    }
}
