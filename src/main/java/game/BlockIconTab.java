package game;

import Lorvilix.Blocks;
import client.CreativeTab;
import core.Item;

class BlockIconTab extends CreativeTab {
	BlockIconTab(int index, String label) {
		super(index, label);
	}

	@Override
	public Item getIconItem() {
		return Item.fromBlock(Blocks.ICON_BLOCK);
	}
}
