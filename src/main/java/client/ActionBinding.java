package client;

import game.Enchantment;

final class ActionBinding implements Accumulator
{
    public LivingEntity2 entity;
    public Entity target;

    private ActionBinding() {}

    @Override
    public void apply(Enchantment enchantment, int scale)
    {
        enchantment.applyEffect(this.entity, this.target, scale);
    }

    // Package-visible constructor; the argument is ignored.
    ActionBinding(Object o)
    {
        this();
    }
}
