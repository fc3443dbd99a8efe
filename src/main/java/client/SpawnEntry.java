/*
 * A weighted spawn option naming an entity class and a group size range. The weight goes to the
 * weighted-random base class, and toString renders all four values.
 */
package client;

import game.WeightedRandom;

public class SpawnEntry extends WeightedRandom
{
    private static final String[] strings = {decode(""), decode("")};

    public Class entityClass;
    public int minGroupCount;
    public int maxGroupCount;

    public SpawnEntry(Class entityClassIn, int weightIn, int groupCountMin, int groupCountMax)
    {
        // The base class holds the weight, which toString reads back as weight.
        super(weightIn);
        this.entityClass = entityClassIn;
        this.minGroupCount = groupCountMin;
        this.maxGroupCount = groupCountMax;
    }

    // Decodes the obfuscated string constants.
    private static String decode(String encoded)
    {
        // Each character is XORed with a key picked by its index modulo 5, repeating every five
        // characters; empty input gives empty output.
        char[] chars = encoded.toCharArray();
        int i = 0;

        while (i < chars.length) {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 60;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
            i++;
        }

        return new String(chars).intern();
    }

    @Override
    public String toString()
    {
        // The format is the class's simple name, a separator, the range as min-max such as 2-4, a
        // second separator, then the weight.
        return this.entityClass.getSimpleName() + strings[1] + this.minGroupCount + "-" + this.maxGroupCount + strings[0] + this.weight;
    }
}
