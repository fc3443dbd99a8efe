package game;

import client.ChatComponentText;
import client.CompoundTag;
import core.EntityFactory2;
import client.InventoryHolder;
import core.Item;
import client.Component;
import client.ChatMessage2;

public abstract class StatefulTileEntity extends TileEntity implements EntityFactory2, InventoryHolder
{
    private Item item = Item.EMPTY;
    
    @Override
    public void load(CompoundTag compound)
    {
        super.load(compound);
        item = Item.fromTag(compound);
    }
    
    @Override
    public void save(CompoundTag compound)
    {
        super.save(compound);
        if (item != null)
        {
            item.writeToTag(compound);
        }
    }
    
    @Override
    public boolean hasItem()
    {
        return item != null && !item.isEmpty();
    }
    
    @Override
    public Item getItem()
    {
        return item;
    }
    
    @Override
    public void setItem(Item item)
    {
        this.item = item;
    }
    
    @Override
    public Component getDisplayName()
    {
        return hasCustomName() ? new ChatComponentText(getName()) : new ChatMessage2(getName(), new Object[0]);
    }
}
