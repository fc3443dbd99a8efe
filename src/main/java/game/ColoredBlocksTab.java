package game;

import Lorvilix.Blocks;

/**
 * The creative tab of the decoration blocks.
 */
class ColoredBlocksTab extends CreativeTabs {
    ColoredBlocksTab(int id, String name) {
        super(id, name);
    }

    @Override
    public Item4 getIconItem() {
        // The tab's icon is the item form of Blocks.block41.
        return Item4.getItemByConfig(Blocks.block41);
    }
}
