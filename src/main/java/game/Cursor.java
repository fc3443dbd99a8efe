package game;

import core.Layer;

public class Cursor extends Wrap {

    public Cursor(long pointer, Layer layer) {
        super(pointer, layer);
    }

    @Override
    protected int computeIndex(int x, int y, int z, int w) {
        return index(new int[]{x, y, z, w});
    }
}
