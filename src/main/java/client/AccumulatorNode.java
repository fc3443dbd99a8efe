package client;

import game.Enchantment;

/**
 * Adds up the extra damage the enchantments of a weapon deal to one kind of creature
 * ({@link Enchantment#calcDamageByCreature}).
 */
final class AccumulatorNode implements Accumulator
{
	public float livingModifier;

	public CreatureAttribute attribute;

	private AccumulatorNode()
	{
	}

	@Override
	public void accumulate(Enchantment enchantment, int level)
	{
		this.livingModifier += enchantment.calcDamageByCreature(level, this.attribute);
	}

	AccumulatorNode(Object unused)
	{
		this();
	}
}
