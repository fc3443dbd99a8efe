/*
 * Creative inventory tab whose icon is the item form of Blocks.iconBlock, drawn with the metadata
 * of the variant held in BlockVariant as its damage value.
 */
package client;

import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;

public class CreativeTab extends CreativeTabs {
    public CreativeTab(int index, String label) {
        super(index, label);
    }

    @Override
    public Item4 getIconItem() {
        return Item4.getItemFromBlock(Blocks.iconBlock);
    }

    @Override
    public int getIconDamage() {
        return BlockVariant.ICON.getMeta();
    }

    /** The double plant shown as this tab's icon (the peony). */
    private static final class BlockVariant {
        static final game.DoublePlantType ICON = game.DoublePlantType.PEONY;
    }
}
