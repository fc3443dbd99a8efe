package core;

import client.Nameable;

public interface EntityFactory2 extends Nameable {
    public Container create(PlayerInventory inv, Player2 player);

    public String getName();
}
