package client;

import game.Item4;


public interface InventoryHolder extends EntityFactoryBase, ContainerBase
{
    Item4 getItem();
    
    void setItem(final Item4 p0);
    
    boolean hasItem();
}
