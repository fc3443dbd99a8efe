package game;

import client.ResourceLocation;

/**
 * An enchantment with no behaviour of its own beyond its levels: what it does is read where it matters (knockback,
 * fire aspect, efficiency, silk touch, lure ... by EnchantmentHelper and the code that asks it). The enchantability a
 * level needs runs from {@code minBase + (level - 1) * minPerLevel} up to {@code span} more.
 */
public class SimpleEnchantment extends Enchantment {
    private final int maxLevel;
    private final int minBase;
    private final int minPerLevel;
    private final int span;

    public SimpleEnchantment(int id, String name, int weight, EnchantmentType type, int maxLevel, int minBase, int minPerLevel, int span) {
        super(id, new ResourceLocation(name), weight, type);
        this.maxLevel = maxLevel;
        this.minBase = minBase;
        this.minPerLevel = minPerLevel;
        this.span = span;
        this.setName(name);
    }

    @Override
    public int getMaxLevel() {
        return this.maxLevel;
    }

    @Override
    public int getMinEnchantability(int level) {
        // Example: minBase 1 and minPerLevel 10 give 1 at level 1 and 21 at level 3. With span 50,
        // level 3 then runs up to 71.
        return this.minBase + (level - 1) * this.minPerLevel;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return this.getMinEnchantability(level) + this.span;
    }
}
