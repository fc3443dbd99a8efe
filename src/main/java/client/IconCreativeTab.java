package client;

class IconCreativeTab extends CreativeTabs {
	
	IconCreativeTab(int par1, String par2Str) {
		super(par1, par2Str);
	}
	
	@Override
	public Item getTabIconItem() {
		return Items.tabIcon;
	}

}
