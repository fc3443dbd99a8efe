/*
 * Defines an enchantment with levels 1 to 3 and a per-level enchantability window. The constructor
 * applies a name that the static initializer unmasks once when the class loads.
 */
package game;

import client.ResourceLocation;

public class LevelEnchantment extends Enchantment {
    private static final String name;

    static {
        // the name is stored XOR-masked and unmasked once at class load
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            // The mask repeats every five characters, so character 7 uses the same mask as
            // character 2.
            switch (index % 5) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 41;
                    break;
                case 2:
                    mask = 46;
                    break;
                case 3:
                    mask = 22;
                    break;
                default:
                    mask = 43;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        }
        name = new String(chars).intern();
    }

    protected LevelEnchantment(int id, ResourceLocation location, int weight, EnchantmentType constants) {
        super(id, location, weight, constants);
        setName(name);
    }

    @Override
    public int getMinEnchantability(int level) {
        // This rises by 9 per level: level 1 needs 15 and level 3 needs 33.
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxEnchantability(int level) {
        // The upper bound adds 50 to the superclass minimum, not to this class's minimum.
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }
}
