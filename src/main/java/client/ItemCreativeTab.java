package client;

import game.CreativeTabs;
import game.Item4;
import mod.Items;

class ItemCreativeTab extends CreativeTabs
{
	ItemCreativeTab(int index, String label)
	{
		super(index, label);
	}

	/**
	* the item for the tab to display
	*/
	@Override
	public Item4 getIconItem()
	{
		return Items.iconItem;
	}
}
