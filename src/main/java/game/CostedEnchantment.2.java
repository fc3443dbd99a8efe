package game;

import client.ResourceLocation;

/**
 * Enchantment with 3 levels of power.
 */
public class CostedEnchantment extends Enchantment {
    private static final String NAME = "";

    public CostedEnchantment(int rarityIn, ResourceLocation nameIn, int categoryIn) {
        super(rarityIn, nameIn, categoryIn, EnchantmentType.ARMOR_HEAD);

        this.setName(NAME);
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment level passed.
     */
    @Override
    public int getMinEnchantability(int enchantmentLevel) {
        return 10 * enchantmentLevel;
    }

    /**
     * Returns the maximum value of enchantability nedded on the enchantment level passed.
     */
    @Override
    public int getMaxEnchantability(int enchantmentLevel) {
        return this.getMinEnchantability(enchantmentLevel) + 30;
    }

    /**
     * Returns the maximum level that the enchantment can have.
     */
    @Override
    public int getMaxLevel() {
        return 3;
    }
}
