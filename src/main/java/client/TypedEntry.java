/*
 * Creative tab whose icon is Items.tabIconItem; the index and label go unchanged to CreativeTabs.
 */
package client;

import game.CreativeTabs;
import game.Item4;
import mod.Items;

public class TypedEntry extends CreativeTabs
{
    public TypedEntry(int index, String label)
    {
        super(index, label);
    }

    @Override
    public Item4 getIconItem()
    {
        return Items.tabIconItem;
    }
}
