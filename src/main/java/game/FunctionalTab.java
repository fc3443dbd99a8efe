package game;

import Lorvilix.Blocks;

/**
 * The creative tab of the player's inventory.
 */
class FunctionalTab extends CreativeTabs {
    FunctionalTab(int id, String name) {
        super(id, name);
    }

    @Override
    public Item4 getIconItem() {
        return Item4.getItemByConfig(Blocks.block57);
    }
}
