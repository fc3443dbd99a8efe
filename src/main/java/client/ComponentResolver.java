/*
 * Gives every item stack the same model location, built from two strings that the static
 * initializer produces once through decode; the stack argument is never read.
 */
package client;

import game.ItemStack;

class ComponentResolver implements RenderProvider
{
    final ItemRenderer2 renderer;
    private static final String[] strings;
    
    static {
        final String[] array = new String[2];
        array[0] = decode("");
        array[1] = decode("");
        strings = array;
    }
    
    ComponentResolver(final ItemRenderer2 renderer) {
        this.renderer = renderer;
    }
    
    @Override
    public ModelResourceLocation getModel(final ItemStack itemStack) {
        // strings[1] is the first constructor argument and strings[0] the second, the reverse of
        // their order in the array.
        return new ModelResourceLocation(ComponentResolver.strings[1], ComponentResolver.strings[0]);
    }
    
    // XORs every character with a mask that repeats every five characters
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 7;
                    break;
                case 3:
                    mask = 71;
                    break;
                default:
                    mask = 78;
                    break;
            }
            chars[i] ^= mask;
            ++i;
        }
        // Interning makes equal decoded strings share one instance; e.g. the characters at indexes
        // 0 and 5 both use mask 112.
        return new String(chars).intern();
    }
}
