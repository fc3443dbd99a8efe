package client;

import game.Item4;
import registry.HandleRegistry;
import game.BaseItem;

public class SortableEntry extends BaseItem
{
    private final Item4 item;
    private HandleRegistry handle;

    public SortableEntry(String prefix, String name, Component component, Item4 item)
    {
        super(prefix + name, component);
        this.item = item;
        int id = Item4.getId(item);

        if (id != 0)
        {
        	HandleRegistry.HANDLES.put(prefix + id, this.getHandle());
        }
    }

    public Item4 getItem()
    {
        return this.item;
    }

    /** The scoreboard criteria that counts this statistic, made (and registered under the statistic's id) on first use. */
    public HandleRegistry getHandle()
    {
        if (this.handle == null)
        {
            this.handle = new BoundHandle(this);
        }

        return this.handle;
    }
}
