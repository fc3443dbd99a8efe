package client;

import game.Enchantment;

/**
 * Lets each enchantment of the attacker's gear act on the entity it hit ({@link Enchantment#onEntityDamaged}).
 */
final class ActionBinding implements Accumulator
{
    public LivingEntity2 attacker;
    public Entity victim;

    private ActionBinding() {}

    @Override
    public void accumulate(Enchantment enchantment, int level)
    {
        enchantment.onEntityDamaged(this.attacker, this.victim, level);
    }

    // Package-visible constructor; the argument is ignored.
    ActionBinding(Object o)
    {
        this();
    }
}
