package game;

import Lorvilix.Blocks;

/**
 * The creative tab of the building blocks.
 */
class BuildingBlocksTab extends CreativeTabs {
    BuildingBlocksTab(int id, String name) {
        super(id, name);
    }

    @Override
    public Item4 getIconItem() {
        return Item4.getItemByConfig(Blocks.block48);
    }
}
