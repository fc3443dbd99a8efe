/*
 * A creative tab whose icon is the item looked up for Blocks.ICON_BLOCK.
 */
package game;

import Lorvilix.Blocks;
import client.CreativeTab;

class BlockIconTab extends CreativeTab {
	BlockIconTab(int index, String label) {
		super(index, label);
	}

	@Override
	public Item4 getIconItem() {
		return Item4.getItemByConfig(Blocks.ICON_BLOCK);
	}
}
