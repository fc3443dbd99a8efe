package client;

import game.DualInventoryContainer;
import game.Player2;
import game.PlayerInventory;

/** The window of a chest, of two chests joined, or of a container minecart with a chest: its rows of slots over the player's. */
public class ChestContainer extends DualInventoryContainer {
    /**
     * All slot layout and transfer comes from DualInventoryContainer.
     */
    public ChestContainer(PlayerInventory playerInventory, Container2 chest, Player2 player) {
        super(playerInventory, chest, player);
    }
}
