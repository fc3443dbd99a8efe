/*
 * Creative tab whose icon is always the shared tab-icon item.
 */
package client;

import game.CreativeTabs;
import mod.Items;
import game.Item4;

class IconCreativeTab extends CreativeTabs {
	
	IconCreativeTab(int par1, String par2Str) {
		super(par1, par2Str);
	}
	
	@Override
	public Item4 getIconItem() {
		return Items.tabIcon;
	}

}
