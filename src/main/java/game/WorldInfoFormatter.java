/*
 * Formats a WorldInfo's total world time and world time, in that order, into FORMAT and returns
 * the text, also through Callable. FORMAT is built once at class load by XOR-ing each character
 * with a key that repeats every five positions; describe and call both depend on it.
 */
package game;

import java.util.concurrent.Callable;

class WorldInfoFormatter implements Callable
{
    private static final String FORMAT;

    static
    {
        char[] chars = "".toCharArray();
        int index = 0;

        // XOR-decode the format string with a five-value repeating key
        while (index < chars.length) {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 84;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
            index++;
        }

        // Interning lets every use share the single decoded instance.
        FORMAT = new String(chars).intern();
    }

    final WorldInfo worldInfo;

    WorldInfoFormatter(WorldInfo worldInfo)
    {
        this.worldInfo = worldInfo;
    }

    public String describe()
    {
        return String.format(FORMAT, worldInfo.getTotalWorldTime(), worldInfo.getWorldTime());
    }

    @Override
    public Object call()
    {
        // Delegates to describe, so the Callable result is always a String.
        return describe();
    }
}
