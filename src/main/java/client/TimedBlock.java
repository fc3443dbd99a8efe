/*
 * Bow enchantment with two levels whose enchantability window moves up 20 per level.
 */
package client;

import game.EnchantmentType;
import game.Enchantment;

public class TimedBlock extends Enchantment {
    private static final String NAME = "";

    public TimedBlock(int enchantmentID, ResourceLocation enchantmentName, int enchantmentWeight) {
        super(enchantmentID, enchantmentName, enchantmentWeight, EnchantmentType.BOW);
        setName(NAME);
    }

    @Override
    public int getMinEnchantability(int enchantmentLevel) {
        // Level 1 needs 12 and level 2 needs 32; the maximum adds 25, giving 37 and 57.
        return 12 + (enchantmentLevel - 1) * 20;
    }

    @Override
    public int getMaxEnchantability(int enchantmentLevel) {
        return this.getMinEnchantability(enchantmentLevel) + 25;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
