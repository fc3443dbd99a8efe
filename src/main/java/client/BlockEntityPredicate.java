/*
 * Guava predicate that accepts an object only when it is a TileEntity2.
 */
package client;

import com.google.common.base.Predicate;
import game.Player2;
import game.TileEntity2;

class BlockEntityPredicate implements Predicate {
    final Player2 player;

    BlockEntityPredicate(Player2 player) {
        this.player = player;
    }

    public boolean isTileEntity(Entity entity) {
        return entity instanceof TileEntity2;
    }

    @Override
    public boolean apply(Object object) {
        // Non-Entity arguments throw ClassCastException here; null passes the cast and is
        // rejected.
        return this.isTileEntity((Entity)object);
    }
}
