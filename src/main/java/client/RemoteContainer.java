package client;

import java.util.HashMap;
import java.util.Map;

import core.EntityFactory2;
import game.Container;
import game.Player2;
import game.PlayerInventory;

/**
 * The client's copy of a window the server opened (a chest, furnace, hopper …): a plain inventory of the slots
 * the server named, the window type that picks its screen, and the window properties (furnace progress …) the
 * server sends.
 */
public class RemoteContainer extends AnimalInventory implements EntityFactory2 {
    private final String guiType;
    private final Map<Integer, Integer> properties = new HashMap<Integer, Integer>();

    public RemoteContainer(String guiType, Component title, int slots) {
        super(title, slots);
        this.guiType = guiType;
    }

    @Override
    public int getMaxCountFor(int id) {
        Integer value = this.properties.get(id);
        return value == null ? 0 : value;
    }

    @Override
    public void setProperty(int id, int value) {
        this.properties.put(id, value);
    }

    @Override
    public int getPropertyCount() {
        return this.properties.size();
    }

    @Override
    public String getGuiId() {
        return this.guiType;
    }

    /** The server keeps the container; the client never makes one. */
    @Override
    public Container create(PlayerInventory inv, Player2 player) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isVisible() {
        return this.hasCustomName();
    }
}
