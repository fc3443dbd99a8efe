/*
 * Defines an enchantment of type BREAKABLE whose name is set from a decoded constant. Its levels
 * run up to 5, and each level's enchantability window starts at 1 plus 10 for each level above the
 * first and is 15 wide.
 */
package game;

import client.ResourceLocation;

public class RepeaterBlock extends Enchantment
{
    /**
     * Decoded once, when the class is initialized, and shared by every instance.
     */
    private static final String NAME = decode("");

    public RepeaterBlock(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantmentType.BREAKABLE);
        setName(RepeaterBlock.NAME);
    }

    // XORs each character with a key that cycles through five values by position
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            // Position 7 takes 7 % 5 = 2, the third key.
            switch (index % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public int getMinEnchantability(int enchantmentLevel) {
        // Level 1 gives 1 and level 5 gives 41; the maximum adds 15, so level 3 spans 21 to 36.
        return 1 + (enchantmentLevel - 1) * 10;
    }

    @Override
    public int getMaxEnchantability(int enchantmentLevel) {
        return this.getMinEnchantability(enchantmentLevel) + 15;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
