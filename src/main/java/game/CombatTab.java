package game;

import mod.Items;

/**
 * The creative tab of the tools.
 */
class CombatTab extends CreativeTabs {
    CombatTab(int id, String name) {
        super(id, name);
    }

    @Override
    public Item4 getIconItem() {
        // The tab shows Items.item2 as its icon.
        return Items.item2;
    }
}
