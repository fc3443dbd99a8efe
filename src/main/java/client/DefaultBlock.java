package client;

import game.Material;

public class DefaultBlock extends Config
{
	public DefaultBlock()
	{
		super(Material.DEFAULT);
		this.setCategory(BlockCategory.SOLID);
	}

	@Override
	public MapColor getAgentState(final BlockState state)
	{
		return MapColor.COLOR_INDEX_35;
	}
}
