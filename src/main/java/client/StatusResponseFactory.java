/*
 * Builds a stone slab's model resource location from its block state: the slab variant name plus a
 * shared suffix, with a second part chosen by the seamless property. The three strings used are
 * decoded once in the static initializer before any lookup can run.
 */
package client;

import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import game.AbstractEntryMap;
import game.StoneSlabBlock;

class StatusResponseFactory extends AbstractEntryMap {
    final Helper helper;

    StatusResponseFactory(Helper helper) {
        this.helper = helper;
    }

    @Override
    protected ModelResourceLocation getModelLocation(BlockState state) {
        // Guava copies the properties, so the removals below leave the state's own map untouched.
        LinkedHashMap propertyValues = Maps.newLinkedHashMap(state.getProperties());

        // remove returns the variant's value, which is turned into its name for the location's
        // first part.
        String variant = StoneSlabBlock.VARIANT2.getName((Comparable) propertyValues.remove(StoneSlabBlock.VARIANT2));

        propertyValues.remove(StoneSlabBlock.SEAMLESS);

        // Seamless true selects strings[1], false selects strings[2].
        String properties = ((Boolean) state.getValue(StoneSlabBlock.SEAMLESS)).booleanValue() ? strings[1] : strings[2];

        return new ModelResourceLocation(variant + strings[0], properties);
    }

    /**
     * Indices 0 to 2 are used by getModelLocation; filled once during class initialization.
     */
    private static final String[] strings;
    static {
        String[] encoded = {"", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // XOR each character with a repeating five-value key
            while (i < chars.length) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 122;
                        break;

                    case 1:
                        key = 55;
                        break;

                    case 2:
                        key = 48;
                        break;

                    case 3:
                        key = 108;
                        break;

                    default:
                        key = 88;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            // Interning makes equal decoded strings share one instance.
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
