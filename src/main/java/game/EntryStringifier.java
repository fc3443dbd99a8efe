/*
 * Turns a map entry into text for any caller that expects a Guava Function. apply casts its
 * argument to a Map.Entry and passes it to stringify. When Config.flag is 0, stringify reads the
 * entry's key as a Property2 and joins that property's name with the name it gives the entry's
 * value.
 */
package game;

import com.google.common.base.Function;

import java.util.Map;
import client.Config;
import client.Property2;

public class EntryStringifier implements Function {
    /**
     * Set once in the static block and returned by stringify in place of a null entry.
     */
    private static final String nullText;

    static {
        nullText = decode("");
    }

    // Undoes the repeating five-value XOR applied to the string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    public String stringify(Map.Entry entry) {
        Object key = entry;
        // With Config.flag at 0, a null entry is caught here, before getKey could be called on it.
        if (Config.flag == 0) {
            if (key == null) {
                return nullText;
            }
            key = entry.getKey();
        }

        Property2 property = (Property2) key;
        return new StringBuilder(String.valueOf(property.getName())).append("")
                .append(property.getValueName((Comparable) entry.getValue())).toString();
    }

    @Override
    public Object apply(Object entry) {
        // An argument that is not a Map.Entry fails this cast with a ClassCastException.
        return stringify((Map.Entry) entry);
    }

    public EntryStringifier() {}
}
