package game;

import mod.Items;

/**
 * The creative tab of the weapons and armour.
 */
class TabEntry extends CreativeTabs {
    TabEntry(int id, String name) {
        super(id, name);
    }

    @Override
    public Item4 getIconItem() {
        return Items.item5;
    }
}
