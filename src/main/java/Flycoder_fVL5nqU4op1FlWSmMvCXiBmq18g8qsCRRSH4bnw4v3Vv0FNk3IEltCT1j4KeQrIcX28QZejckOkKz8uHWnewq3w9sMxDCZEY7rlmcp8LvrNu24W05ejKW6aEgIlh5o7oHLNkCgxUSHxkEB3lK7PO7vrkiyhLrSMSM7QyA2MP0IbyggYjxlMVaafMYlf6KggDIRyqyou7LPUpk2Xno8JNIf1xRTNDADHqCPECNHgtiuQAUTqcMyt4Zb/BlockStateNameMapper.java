/*
 * Maps a slab block state to a model location. The path is the variant property's name plus a
 * fixed suffix, and the seamless flag chooses one of two fixed variant strings. The string table
 * is filled by the static block when the class initializes, before any instance method can run, so
 * getModelLocation can index it directly.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import game.AbstractEntryMap;
import game.StoneSlabBlock;
import client.BlockState;
import client.Helper;
import client.VariantResourceLocation;
import client.ModelResourceLocation;

public class BlockStateNameMapper extends AbstractEntryMap
{
    final Helper helper;

    public BlockStateNameMapper(Helper helper)
    {
        this.helper = helper;
    }

    /**
     * Builds the model location from the variant name; the boolean property picks the model variant.
     */
    @Override
    protected ModelResourceLocation getModelLocation(BlockState state)
    {
        // Works on a Guava copy of the property map, so the removals below leave the state's own
        // map untouched.
        LinkedHashMap map =
                Maps.newLinkedHashMap(state.getProperties());
        // The remove call both takes the variant out of the copy and returns its value, which
        // getName turns into the path prefix.
        String s = StoneSlabBlock.VARIANT.getName((Comparable)map.remove(StoneSlabBlock.VARIANT));
        map.remove(StoneSlabBlock.SEAMLESS);
        // A true seamless value selects entry 2 and false selects entry 1; entry 0 is always the
        // path suffix.
        String s1 = ((Boolean)state.getValue(StoneSlabBlock.SEAMLESS)).booleanValue() ? _s[2] : _s[1];
        return new ModelResourceLocation(s + _s[0], s1);
    }

    private final static String[] _s =
            new String[3];

    static
    {
        _s[0] = decrypt("");
        _s[1] = decrypt("");
        _s[2] = decrypt("");
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decrypt(String string)
    {
        // Each character is XORed with one of five fixed keys chosen by its index mod 5. For
        // example, index 7 gives 7 % 5 = 2 and so key 108. Applying the same pass twice restores
        // the input, and intern returns the pooled instance.
        char[] chars = string.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 47;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
