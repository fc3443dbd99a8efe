package client;

import game.Direction3;

public class LockedDispatcher extends Frustum2 {

    @Override
    protected void handle(RenderShape renderShape) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void submit(RenderShape renderShape) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean canConnect(Direction3 direction1, Direction3 direction2) {
        return false;
    }

}
