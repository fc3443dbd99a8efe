/*
 * Layer that asks its parent for an area one cell wider on every side and copies the inner cells
 * into a k-by-l result. In mode 0, a cell that is 0, with its four neighbours also 0, becomes 1 on
 * a seeded coin flip. Other modes turn every 0 into 1.
 */
package client;

import core.Layer;

public class Pair extends Layer {
    public Pair(long seed, Layer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] generate(int i, int j, int k, int l) {
        int mode = Config.mode;
        // The one-cell border gives each output cell four neighbours. The parent array has row
        // width k + 2, so output (j1, i1) reads ai[(j1 + 1) + (i1 + 1) * (k + 2)].
        int[] ai = this.parent.generate(i - 1, j - 1, k + 2, l + 2);
        int[] ai1 = IntArrays.obtain(k * l);

        if (mode == 0) {
            for(int i1 = 0; i1 < l; ++i1) {
                for (int j1 = 0; j1 < k; ++j1) {
                    // k1 and j2 are the cells in the previous and next row, i2 and l1 the cells to
                    // the left and right, and k2 is the centre; with k = 3, output (0,0) reads
                    // centre 6, previous row 1, left 5, right 7 and next row 11.
                    int k1 = ai[j1 + 1 + (i1 + 1 - 1) * (k + 2)];
                    int l1 = ai[j1 + 1 + 1 + (i1 + 1) * (k + 2)];
                    int i2 = ai[j1 + 1 - 1 + (i1 + 1) * (k + 2)];
                    int j2 = ai[j1 + 1 + (i1 + 1 + 1) * (k + 2)];
                    int k2 = ai[j1 + 1 + (i1 + 1) * (k + 2)];

                    ai1[j1 + i1 * k] = k2;
                    // The seed is reset from the cell's absolute coordinates (j1 + i, i1 + j)
                    // before nextInt draws.
                    this.setPositionSeed((long) (j1 + i), (long) (i1 + j));
                    // A cell empty on all sides becomes 1 by chance.
                    if (k2 == 0 && k1 == 0 && l1 == 0 && i2 == 0 && j2 == 0 && this.nextInt(2) == 0) {
                        ai1[j1 + i1 * k] = 1;
                    }
                }
            }
            return ai1;
        } else {
            // Other modes copy each cell and turn every empty one into 1, running each loop at least once.
            int i1 = 0;
            do {
                int j1 = 0;
                do {
                    int k2 = ai[j1 + 1 + (i1 + 1) * (k + 2)];
                    ai1[j1 + i1 * k] = k2;
                    this.setPositionSeed((long) (j1 + i), (long) (i1 + j));
                    if (k2 == 0) {
                        ai1[j1 + i1 * k] = 1;
                    }
                    j1++;
                } while (j1 < k);
                i1++;
            } while (i1 < l);
        }
        return ai1;
    }
}
