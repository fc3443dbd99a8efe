/*
 * Defines a base block class that holds one property key with axis values, built once when the
 * class loads and exposed under two field names. Subclasses hand their material straight to the
 * parent constructor.
 */
package game;

import client.Config;
import client.PropertyKey;

public abstract class AbstractKeyedBlock extends Config {
    public static final PropertyKey PROPERTY;

    static {
        // XOR-decode the property name
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XORed with a key chosen by its index modulo 5, so the five key values
        // repeat every five characters.
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        PROPERTY = PropertyKey.create(new String(chars).intern(), Axis.class);
    }

    /** The same property under the name the pillar blocks use. */
    public static final PropertyKey AXIS = PROPERTY;

    protected AbstractKeyedBlock(Material materialIn) {
        super(materialIn);
    }
}
