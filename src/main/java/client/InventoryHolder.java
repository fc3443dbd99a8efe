package client;

import core.Item;
import core.EntityFactory2;


/**
 * A container that a lock code can lock (chests, furnaces, the container minecarts): the code is the lock's key
 * ({@link Item}); a player opens it only when holding an item named with that code.
 */
public interface InventoryHolder extends EntityFactory2, Container2
{
    Item getItem();
    
    void setItem(final Item p0);
    
    boolean hasItem();

    @Override
    default Component getDisplayName() {
        return Container2.super.getDisplayName();
    }

    /** = {@link #setItem(Item)}: sets the lock code. */
    default void setLockCode(Item code) {
        this.setItem(code);
    }

    /** = {@link #getItem()}: the lock code. */
    default Item getLockCode() {
        return this.getItem();
    }

    /** Whether a lock code is set. */
    default boolean isLocked() {
        return this.hasItem();
    }
}
