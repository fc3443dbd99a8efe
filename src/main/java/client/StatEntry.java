/*
 * Creative tab whose icon is the item form of Blocks.TAB_ICON; the index and label pass straight
 * to CreativeTabs.
 */
package client;

import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;

public class StatEntry extends CreativeTabs
{
    public StatEntry(final int index, final String label) {
        super(index, label);
    }
    
    @Override
    public Item4 getIconItem() {
        return Item4.getItemFromBlock(Blocks.TAB_ICON);
    }
}
