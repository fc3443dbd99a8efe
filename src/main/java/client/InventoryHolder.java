package client;

import game.Item4;
import core.EntityFactory2;


public interface InventoryHolder extends EntityFactory2, ContainerBase
{
    Item4 getItem();
    
    void setItem(final Item4 p0);
    
    boolean hasItem();
}
