package client;

import game.Enchantment;

/**
 * What the enchantment helper runs over every enchantment of a stack (or of several stacks): each call gets one
 * enchantment and its level.
 */
public interface Accumulator {
    void accumulate(Enchantment enchantment, int level);

    /** = {@link #accumulate(Enchantment, int)}. */
    default void calculateModifier(Enchantment enchantment, int level) {
        // Overriding accumulate is enough; this only forwards to it.
        this.accumulate(enchantment, level);
    }
}
