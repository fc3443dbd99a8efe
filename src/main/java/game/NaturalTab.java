package game;

import mod.Items;

/**
 * The creative tab of the miscellaneous items.
 */
class NaturalTab extends CreativeTabs {
    NaturalTab(int id, String name) {
        super(id, name);
    }

    @Override
    public Item4 getIconItem() {
        // The item shown as this tab's icon; change it here to change the icon.
        return Items.item7;
    }
}
