package game;

public class NibbleArray
{
    public final byte[] data;
    private final int zShift;
    private final int xShift;

    public NibbleArray(byte[] data, int zShift)
    {
        this.data = data;
        this.zShift = zShift;
        this.xShift = zShift + 4;
    }

    public int get(int x, int y, int z)
    {
        int index = x << this.xShift | z << this.zShift | y;
        int byteIndex = index >> 1;
        int half = index & 1;
        return half == 0 ? this.data[byteIndex] & 15 : this.data[byteIndex] >> 4 & 15;
    }
}
