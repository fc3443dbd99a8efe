/*
 * A dispenser block entity that reports its own default display name and GUI id. getName returns
 * the custom name when one is set and the default otherwise.
 */
package client;

import game.DispenserBlockEntity;

public class DisplayNamed extends DispenserBlockEntity {

    private static final String DEFAULT_NAME = decode("");
    private static final String GUI_ID = decode("");

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : DEFAULT_NAME;
    }

    @Override
    public String getGuiId() {
        return GUI_ID;
    }

    // undoes the XOR applied to the string constants
    private static String decode(String s) {
        // Each character is XORed with a key from a five-key cycle chosen by index mod 5, using
        // this class's own keys.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
