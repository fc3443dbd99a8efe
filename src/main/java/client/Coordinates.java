/*
 * Mutable integer point; the constructor sets x and y and leaves z at zero.
 */
package client;

public class Coordinates
{
    public int x;
    public int y;
    public int z;
    
    public Coordinates(final int x, final int y) {
        this.x = 0;
        this.y = 0;
        this.z = 0;
        this.x = x;
        this.y = y;
    }
}
