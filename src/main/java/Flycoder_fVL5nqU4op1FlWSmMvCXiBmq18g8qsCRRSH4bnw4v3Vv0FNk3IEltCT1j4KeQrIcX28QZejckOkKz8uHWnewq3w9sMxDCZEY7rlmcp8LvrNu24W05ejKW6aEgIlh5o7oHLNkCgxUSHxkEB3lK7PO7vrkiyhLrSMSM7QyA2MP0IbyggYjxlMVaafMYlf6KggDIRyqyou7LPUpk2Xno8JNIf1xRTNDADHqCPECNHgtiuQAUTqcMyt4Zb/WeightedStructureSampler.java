/*
 * Decides which block coordinates start a structure and builds the start object there, and it also
 * holds a list of four spawn entries. isFeatureChunk seeds rand from the 16-unit region indexes of
 * x and z combined with the world seed, then draws from random to apply three tests in a row.
 * createStart builds the start from the world, rand and the given coordinates.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Lists;

import java.util.List;
import client.SamplerBase;
import client.SpawnEntry;
import client.SpawnTypeB;
import client.StructurePieceTypeB;
import game.StructureStart;
import client.JumpingMob;
import game.Player;
import client.FloatingAnimal;

public class WeightedStructureSampler extends SamplerBase
{
    /**
     * getEntries returns this list itself, so callers share and can change it.
     */
    private List entries = Lists.newArrayList();

    public WeightedStructureSampler()
    {
        this.entries.add(new SpawnEntry(FloatingAnimal.class, 10, 2, 3));
        this.entries.add(new SpawnEntry(SpawnTypeB.class, 5, 4, 4));
        this.entries.add(new SpawnEntry(Player.class, 10, 4, 4));
        this.entries.add(new SpawnEntry(JumpingMob.class, 3, 4, 4));
    }

    @Override
    public String getName()
    {
        return _s[0];
    }

    public List getEntries()
    {
        return this.entries;
    }

    @Override
    protected boolean isFeatureChunk(int x, int z)
    {
        byte b0 = 3;
        // The arithmetic shift floors, so x = -1 gives k = -1, not 0.
        int k = x >> 4;
        int l = z >> 4;

        // << binds tighter than ^, so the value is k ^ (l << 4). For example, k=2 and l=1 give 2 ^
        // 16 = 18 before mixing with the world seed.
        this.rand.setSeed((long) (k ^ l << 4) ^ this.world.getSeed());
        this.random.nextInt();

        // nextInt(3) must be 0, which passes about one region in three.
        if (this.random.nextInt(b0) != 0)
        {
            return false;
        }

        // The position must be the region start plus 4 to 11. For k = 2 the region starts at 32,
        // and the allowed x is one value in 36..43. At most one x and one z pass per region.
        if (x != (k << 4) + 4 + this.random.nextInt(8))
        {
            return false;
        }

        if ((z != (l << 4) + 4 + this.random.nextInt(8)))
        {
            return false;
        }

        return true;
    }

    @Override
    protected StructureStart createStart(int x, int z)
    {
        return new StructurePieceTypeB(this.world, this.rand, x, z);
    }

    private final static String[] _s =
            new String[1];

    static
    {
        _s[0] = decrypt("");
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decrypt(String string)
    {
        // This uses the same XOR pass with this class's five keys, chosen by index mod 5.
        char[] chars = string.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 98;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
