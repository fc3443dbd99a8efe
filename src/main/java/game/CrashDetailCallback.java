/*
 * Supplies a text detail that is worked out only when requested: call delegates to describe, which
 * asks the shared sampler to check the stored x and y. It returns the first of two fixed labels
 * when the check passes and the second otherwise. Both labels are unmasked once, when the class
 * initialises, so every call reuses the same interned strings.
 */
package game;

import java.util.concurrent.Callable;
import client.SamplerBase;

public class CrashDetailCallback implements Callable
{
    final SamplerBase sampler;
    private final int x;
    private final int y;
    /**
     * Index 0 is returned when sampler.check succeeds, index 1 when it fails.
     */
    private static final String[] LABELS = new String[] {unmask(""), unmask("")};

    public CrashDetailCallback(SamplerBase sampler, int x, int y)
    {
        this.sampler = sampler;
        this.x = x;
        this.y = y;
    }

    /**
     * Reverses the per-character XOR masking of a string constant.
     */
    private static String unmask(String masked)
    {
        char[] chars = masked.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 1;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    public String describe()
    {
        return this.sampler.check(this.x, this.y) ? LABELS[0] : LABELS[1];
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
