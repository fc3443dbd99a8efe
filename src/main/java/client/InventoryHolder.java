package client;

import core.Item;

public interface InventoryHolder extends EntityFactoryBase, ContainerBase
{
    Item getItem();
    
    void setItem(final Item p0);
    
    boolean hasItem();
}
