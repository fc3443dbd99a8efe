/*
 * A Frustum2 that refuses any attempt to set a shape and reports every pair of directions as not
 * visible.
 */
package client;

import game.Direction3;

public class LockedDispatcher extends Frustum2 {

    @Override
    protected void setShapeFlag(RenderShape renderShape) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCachedShape(RenderShape renderShape) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isVisible(Direction3 direction1, Direction3 direction2) {
        return false;
    }

}
