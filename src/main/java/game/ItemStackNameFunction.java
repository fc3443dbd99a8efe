/*
 * A Guava Function that maps an item stack to one of two fixed strings, chosen by the lowest bit
 * of its metadata.
 */
package game;

import com.google.common.base.Function;

class ItemStackNameFunction implements Function<ItemStack, String> {
    private static final String[] NAMES = {decode(""), decode("")};

    public String nameOf(ItemStack stack) {
        // Odd metadata picks NAMES[0], and even picks NAMES[1]: 3 gives NAMES[0] and 4 gives
        // NAMES[1]. Negative values follow the same bit, so -1 gives NAMES[0].
        return (stack.getMetadata() & 1) == 1 ? NAMES[0] : NAMES[1];
    }

    @Override
    public String apply(ItemStack stack) {
        return nameOf(stack);
    }

    // String constants are stored XOR-ed with a repeating five-value key.
    private static String decode(String encoded) {
        // The key values differ from those in Boat, so each class decodes only its own constants.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
