package client;

import game.Player2;
import game.PlayerInventory;

/** The window of a container minecart with a chest: its slots over the player's (as the chest's window). */
public class ChestContainer extends InventoryContainer {
    public ChestContainer(PlayerInventory playerInventory, Container2 chest, Player2 player) {
        super(playerInventory, chest);
    }
}
