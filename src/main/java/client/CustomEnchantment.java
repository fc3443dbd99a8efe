/*
 * Registers an enchantment whose display name depends on its category, with fixed enchantability
 * bounds, a level cap of 3 and one extra compatibility rule. The three candidate names are decoded
 * once when the class loads, so every constructor call finds DESCRIPTIONS already filled.
 */
package client;

import game.EnchantmentType;
import game.Enchantment;

public class CustomEnchantment extends Enchantment {
    /**
     * Index 0 serves DIGGER, index 1 FISHING_ROD, and index 2 every other category.
     */
    private static final String[] DESCRIPTIONS;

    static {
        // Filled through a local array and assigned once at the end, since a static final field
        // can only be set a single time.
        String[] descriptions = new String[3];

        descriptions[0] = xorString("".toCharArray());
        descriptions[1] = xorString("".toCharArray());
        descriptions[2] = xorString("".toCharArray());

        DESCRIPTIONS = descriptions;
    }

    public CustomEnchantment(int id, ResourceLocation resourceLocation, int weight, EnchantmentType category) {
        super(id,
                resourceLocation,
                weight,
                category);

        if (category == EnchantmentType.DIGGER)
            this.setName(DESCRIPTIONS[0]);
        else if (category == EnchantmentType.FISHING_ROD)
            this.setName(DESCRIPTIONS[1]);
        else
            this.setName(DESCRIPTIONS[2]);
    }

    @Override
    public int getMinEnchantability(int level) {
        // Rises by 9 per level: level 1 gives 15, level 2 gives 24, level 3 gives 33.
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxEnchantability(int level) {
        // Adds 50 to the value the superclass method computes for the same level.
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean canApplyTogether(Enchantment enchantment)
    {
        // Both conditions must hold: the parent must accept the pair and the other enchantment's
        // effectId must differ from silkTouch's.
        return super.canApplyTogether(enchantment) && enchantment.effectId != silkTouch.effectId;
    }

    // Decodes an embedded string by XOR-ing each char with a repeating five-value pattern.
    private static String xorString(char[] chars) {
        // The key repeats every five positions, so position 5 reuses key 88 and position 6 reuses
        // 114; the array passed in is changed in place.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] ^= key;
        }

        // intern returns the shared canonical instance for equal strings.
        return new String(chars).intern();
    }
}
