/*
 * Solid block built on the default material, filed under the solid creative tab, with one fixed
 * map color for every block state.
 */
package client;

import game.Material;
import game.AgentState;
import game.CreativeTabs;

public class DefaultBlock extends Config
{
	public DefaultBlock()
	{
		super(Material.DEFAULT);
		this.setCategory(CreativeTabs.SOLID);
	}

	@Override
	public AgentState getMapColor(final BlockState state)
	{
		return AgentState.COLOR_INDEX_35;
	}
}
