package game;

import mod.Items;

/**
 * The creative tab of the redstone parts.
 */
class RedstoneTab extends CreativeTabs {
    /**
     * The id and name go unchanged to the tab base class.
     */
    RedstoneTab(int id, String name) {
        super(id, name);
    }

    @Override
    public Item4 getIconItem() {
        return Items.item80;
    }
}
