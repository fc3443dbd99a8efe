/*
 * Solid block of the simple material, in the solid creative tab. It ignores the random source,
 * state and fortune and always drops three of Items.SIMPLE_BLOCK_DROP.
 */
package client;

import java.util.Random;
import game.Item4;
import mod.Items;
import game.Material;
import game.CreativeTabs;

public class SimpleBlock extends Config
{
	public SimpleBlock()
	{
		super(Material.SIMPLE);
		this.setCategory(CreativeTabs.SOLID);
	}

	@Override
	public int quantityDropped(final Random random)
	{
		return 3;
	}

	@Override
	public Item4 itemDropped(final BlockState state, final Random rand, final int fortune)
	{
		return Items.SIMPLE_BLOCK_DROP;
	}
}
