package core;

import client.Nameable;
import game.Player2;
import game.PlayerInventory;
import game.Container;

public interface EntityFactory2 extends Nameable {
    public Container create(PlayerInventory inv, Player2 player);

    public String getName();

    /** The id of the screen that shows this container. */
    public String getGuiId();
}
