/*
 * ZoomLayer whose four-coordinate index comes from passing x, y, z, w together as one array to
 * index.
 */
package game;

import core.Layer;

import client.ZoomLayer;
public class Cursor extends ZoomLayer {

    public Cursor(long pointer, Layer layer) {
        super(pointer, layer);
    }

    @Override
    protected int computeIndex(int x, int y, int z, int w) {
        return index(new int[]{x, y, z, w});
    }
}
