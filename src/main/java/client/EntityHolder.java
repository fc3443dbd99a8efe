package client;

import game.Enchantment;

/**
 * Lets each enchantment of a hurt entity's gear answer the one who hurt it ({@link Enchantment#onUserHurt}).
 */
final class EntityHolder implements Accumulator
{
    public LivingEntity2 user;
    public Entity target;

    private EntityHolder() {}

    @Override
    public void accumulate(Enchantment enchantment, int level)
    {
        // user and target must be set before this runs; they are handed to the enchantment as they
        // are, null included.
        enchantment.onUserHurt(this.user, this.target, level);
    }

    EntityHolder(Object o)
    {
        this();
    }
}
