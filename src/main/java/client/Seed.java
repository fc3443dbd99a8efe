/*
 * Fills a width-by-height grid of 0/1 values for the region starting at (x, z), seeding each cell
 * by its world coordinates so a cell's value does not depend on the region asked for.
 */
package client;

import core.Layer;

public class Seed extends Layer {
    public Seed(final long n) {
        super(n);
    }
    
    // Roughly one cell in ten becomes 1; the cell at the origin always does.
    @Override
    public int[] generate(final int x, final int z, final int width, final int height) {
        final int[] a = IntArrays.allocate(width * height);
        for (int dz = 0; dz < height; ++dz) {
            for (int dx = 0; dx < width; ++dx) {
                this.initSeed((long) (x + dx), (long) (z + dz));
                a[dx + dz * width] = this.nextInt(10) == 0 ? 1 : 0;
            }
        }
        // Runs only when the world origin lies inside the region; e.g. x=-3, z=-2, width=8 sets
        // index 3+16=19.
        if (x > -width && x <= 0 && z > -height && z <= 0) {
            a[-x + -z * width] = 1;
        }
        return a;
    }
}
