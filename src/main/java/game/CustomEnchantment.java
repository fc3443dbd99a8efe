/*
 * Defines an enchantment for every item type with a single level and a fixed enchantability
 * window. Its name is unmasked from a constant when the class loads and is applied in the
 * constructor.
 */
package game;

import client.ResourceLocation;

public class CustomEnchantment extends Enchantment
{
    private static final String NAME;

    // The name is stored masked and unmasked on class load
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // Works like the other masks in this package, XORing each character with one of five keys
        // chosen by index modulo 5.
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        NAME = new String(chars).intern();
    }
    
    public CustomEnchantment(final int rarity, final ResourceLocation name, final int weight) {
        super(rarity, name, weight, EnchantmentType.ALL);
        // The static initializer has finished before any constructor runs, so NAME is already set
        // here.
        this.setName(CustomEnchantment.NAME);
    }
    
    @Override
    public int getMinEnchantability(final int level) {
        // The level is ignored, so every level shares the window from 20 to 50.
        return 20;
    }
    
    @Override
    public int getMaxEnchantability(final int level) {
        return 50;
    }
    
    @Override
    public int getMaxLevel() {
        // Because the maximum level is 1, only level 1 ever reaches the two enchantability
        // methods.
        return 1;
    }
}
