/*
 * Gives every block state the same model location, built from two strings decoded once when the
 * class loads; the constructor only stores the helper it is given.
 */
package client;

import game.AbstractEntryMap;

class ComponentFactory extends AbstractEntryMap
{
    final Helper helper;
    private static final String[] strings;
    
    static {
        strings = new String[] { decode(""), decode("") };
    }
    
    ComponentFactory(final Helper helper) {
        super();
        this.helper = helper;
    }
    
    @Override
    protected ModelResourceLocation getModelLocation(final BlockState state) {
        // The state argument is ignored, and index 1 is passed before index 0.
        return new ModelResourceLocation(ComponentFactory.strings[1], ComponentFactory.strings[0]);
    }
    
    // Reverses the XOR obfuscation applied to string literals
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 92;
                    break;
            }
            // Each char is XORed with 9, 28, 82, 52 or 92 by its index mod 5, e.g. index 7 uses
            // 82; XOR undoes itself, so encoding is this same loop.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
