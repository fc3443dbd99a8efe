package client;

import game.Enchantment;

final class AccumulatorNode implements Accumulator
{
	public float value;

	public DamageSource source;

	private AccumulatorNode()
	{
	}

	@Override
	public void accumulate(Enchantment enchantment, int level)
	{
		this.value += enchantment.calculate(level, this.source);
	}

	AccumulatorNode(Object unused)
	{
		this();
	}
}
