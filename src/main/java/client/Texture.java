/*
 * Updatable texture exposing its width, height and U and V coordinates.
 */
package client;

public interface Texture {

    public void update();
    public int getWidth();
    public int getHeight();
    public float getU();
    public float getV();

}
