package client;

import game.CreativeTabs;
import core.Item;
import mod.Items;

class IconCreativeTab extends CreativeTabs {
	
	IconCreativeTab(int par1, String par2Str) {
		super(par1, par2Str);
	}
	
	@Override
	public Item getTabIconItem() {
		return Items.tabIcon;
	}

}
