/*
 * Represents one integer grid point in a path search, carrying its coordinates, g, h and f scores,
 * a heap index, a next link and a closed flag. The value from pack is stored as the hash, returned
 * by hashCode and, in mode 0, compared first in equals, so points can be looked up in hash-based
 * collections.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Config;

public class HeapNode
{
    public final int x;
    public final int y;
    public final int z;
    private final int hash;
    /**
     * Starts at -1; in mode 0, isInHeap treats any value of 0 or more as meaning the node is
     * currently in the heap.
     */
    public int heapIndex;
    public float fScore;
    public float gScore;
    public float hScore;
    public HeapNode next;
    public boolean closed;

    public HeapNode(int x, int y, int z)
    {
        heapIndex = -1;
        this.x = x;
        this.y = y;
        this.z = z;
        hash = pack(x, y, z);
    }

    public static int pack(int x, int y, int z)
    {
        // In mode 0, the low 8 bits of y, 15 bits of x from bit 8 and z from bit 24 are ORed with
        // sign flags; these fields overlap, so different points can share a hash, e.g. pack(1, 2,
        // 3) = 2 | 256 | 50331648 = 50331906.
        return Config.mode != 0 ? y & 0xff | (x & 0x7fff) << 8 | (z & 0x7fff) << 24 | x >>> 32 | z >>> 32 : y & 0xff | (x & 0x7fff) << 8 | (z & 0x7fff) << 24 | (x < 0 ? 0x80000000 : 0) | (z < 0 ? 0x8000 : 0);
    }

    public float distance(HeapNode pathpoint)
    {
        float f = (float)(pathpoint.x - x);
        float f1 = (float)(pathpoint.y - y);
        float f2 = (float)(pathpoint.z - z);
        return MathHelper.sqrt(f * f + f1 * f1 + f2 * f2);
    }

    /**
     * Skips the square root, which is enough when only comparing distances.
     */
    public float distanceSq(HeapNode pathpoint)
    {
        float f = (float)(pathpoint.x - x);
        float f1 = (float)(pathpoint.y - y);
        float f2 = (float)(pathpoint.z - z);
        return f * f + f1 * f1 + f2 * f2;
    }

    public boolean equals(Object obj)
    {
        if(Config.mode == 0 && !(obj instanceof HeapNode))
        {
            return false;
        } else
        {
            HeapNode pathpoint = (HeapNode)obj;
            // Coordinates are checked after the hash because equal hashes do not imply the same
            // point.
            return Config.mode == 0 ? pathpoint.hash == hash && pathpoint.x == x && pathpoint.y == y && pathpoint.z == z : (hash & 1) != 0;
        }
    }

    public int hashCode()
    {
        return hash;
    }

    public boolean isInHeap()
    {
        return Config.mode == 0 ? heapIndex >= 0 : (heapIndex & 1) != 0;
    }

    public String toString()
    {
        return (new StringBuilder()).append(x).append(SEPARATOR).append(y).append(SEPARATOR).append(z).toString();
    }

    private static final String SEPARATOR;

    /**
     * Builds SEPARATOR once at class load by XORing each char of a literal with a five-value key
     * cycle, then interning the result for toString.
     */
    static 
    {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkEnd = length != 1;
        while(true)
        {
            if(!checkEnd)
            {
                int position = index;
                while(true)
                {
                    char key;
                    switch(index % 5)
                    {
                    case 0:
                        key = '\037';
                        break;

                    case 1:
                        key = '\f';
                        break;

                    case 2:
                        key = 'd';
                        break;

                    case 3:
                        key = '5';
                        break;

                    default:
                        key = 'R';
                        break;
                    }
                    chars[position] = (char)(chars[position] ^ key);
                    index++;
                    if(length != 0)
                    {
                        break;
                    }
                    position = length;
                }
                checkEnd = true;
                continue;
            }
            if(length <= index)
            {
                SEPARATOR = (new String(chars)).intern();
                break;
            }
            checkEnd = false;
        }
    }
}
