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

    /** The same members under the names the double chest (game/CompositeSequence) uses. */
    default String getGuiID() {
        return this.getGuiId();
    }

    default Container createContainer(PlayerInventory inv, Player2 player) {
        return this.create(inv, player);
    }

    /** The same members under the names the client's stand-in for a block window (client/TextEntityFactory) implements. */
    default String getKey() {
        return this.getGuiId();
    }

    default String getDisplayText() {
        return this.getName();
    }

    default boolean isAvailable() {
        return this.isVisible();
    }
}
