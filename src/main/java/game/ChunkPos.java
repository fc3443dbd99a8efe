/*
 * Holds an immutable pair of chunk coordinates and converts them to block coordinates, where each
 * chunk spans 16 blocks on x and z, so a block coordinate is the chunk coordinate shifted left by
 * 4. The static toLong packs a pair into one long with x in the low 32 bits and z in the high 32
 * bits. When Config.flowGuard is 0, hashCode is computed once and cached in the hash field, and
 * equals compares both coordinates.
 */
package game;

import client.Config;

public class ChunkPos
{
    /** X position of this ChunkPos */
    public final int x;
    /** Z position of this ChunkPos */
    public final int z;
    /**
     * Cached hash code, where 0 means not yet computed; a position whose mixed hash is itself 0 is
     * mixed again on every call.
     */
    private int hash = 0;
    /**
     * Inserted between x and z in toString.
     */
    private static final String text = decode("");

    // Strings are stored XOR-encoded and decoded when the class loads
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ChunkPos(int x, int z)
    {
        this.x = x;
        this.z = z;
    }

    /** The packed position, under the name some callers use. */
    public static long asLong(int x, int z)
    {
        return toLong(x, z);
    }

    public static long toLong(int x, int z)
    {
        // The mask stops sign extension: for x = -1 the low half is 0x00000000FFFFFFFF rather than
        // all ones, so x cannot overwrite z's bits. For example, toLong(1, 2) gives
        // 0x0000000200000001.
        long low = (long)x & 4294967295L;
        long high = ((long)z & 4294967295L) << 32;
        return low | high;
    }

    public int hashCode()
    {
        int h = this.hash;
        if (Config.flowGuard == 0)
        {
            // Because + binds tighter than ^, this is (1664525*x + 1013904223) XOR (1664525*(z ^
            // 0xDEADBEEF) + 1013904223), with int overflow wrapping.
            if (h == 0)
                this.hash = 1664525 * this.x + 1013904223 ^ 1664525 * (this.z ^ 0xDEADBEEF) + 1013904223;
            h = this.hash;
        }
        return h;
    }

    public boolean equals(Object other)
    {
        if (Config.flowGuard == 0)
        {
            if (this == other)
            {
                return true;
            }
            if (!(other instanceof ChunkPos))
            {
                return false;
            }
            ChunkPos pos = (ChunkPos) other;
            return this.x == pos.x && this.z == pos.z;
        }
        return (this.x & 1) != 0;
    }

    public int getCenterX()
    {
        // For chunk 2, the blocks run from 32 to 47 and the center is 40. The shift stays
        // arithmetic for negative chunks, so chunk -1 covers blocks -16 to -1.
        return (this.x << 4) + 8;
    }

    public int getCenterZ()
    {
        return (this.z << 4) + 8;
    }

    public int getMinX()
    {
        return this.x << 4;
    }

    public int getMinZ()
    {
        return this.z << 4;
    }

    public int getMaxX()
    {
        return (this.x << 4) + 15;
    }

    public int getMaxZ()
    {
        return (this.z << 4) + 15;
    }

    public BlockPos3 getBlockPos(int offsetX, int y, int offsetZ)
    {
        // The offsets are not range-checked, so an offsetX of 16 lands on the first block of the
        // next chunk.
        return new BlockPos3((this.x << 4) + offsetX, y, (this.z << 4) + offsetZ);
    }

    public BlockPos3 getBlockPos(int y)
    {
        return new BlockPos3(this.getCenterX(), y, this.getCenterZ());
    }

    public String toString()
    {
        return "[" + this.x + text + this.z + "]";
    }

    /** The block at the given position inside this chunk (x and z from 0 to 15), under the name game/Cell uses. */
    public BlockPos3 localToWorld(int x, int y, int z)
    {
        return this.getBlockPos(x, y, z);
    }
}
