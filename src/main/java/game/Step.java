/*
 * Builds a grid of int values from a parent layer's grid by reading each cell together with its
 * four diagonal neighbours. A zero cell that touches a non-zero corner may take one of those
 * corners' values. A positive cell that touches a zero corner may be cut back to zero. The value 4
 * is kept in both cases. The random source is reseeded from each cell's world coordinates before
 * that cell's draws.
 */
package game;

import core.Layer;
import client.IntArrays;

public class Step extends Layer {
    public Step(long seed, Layer biomeLayer) {
        super(seed);
        this.parent = biomeLayer;
    }
    
    @Override
    public int[] generate(int x, int z, int width, int height) {
        // The parent area is one cell larger on every side, so each output cell has all its
        // diagonal neighbours; with width 4 the parent row is 6 wide, and output cell (0,0) has
        // its center at parent index 1 + 1 * 6 = 7.
        int parentX = x - 1;
        int parentZ = z - 1;
        int parentWidth = width + 2;
        int parentHeight = height + 2;
        int[] parentValues = this.parent.generate(parentX, parentZ, parentWidth, parentHeight);
        int[] result = IntArrays.newArray(width * height);
        
        for (int dz = 0; dz < height; ++dz) {
            for (int dx = 0; dx < width; ++dx) {
                int northWest = parentValues[dx + 0 + (dz + 0) * parentWidth];
                int northEast = parentValues[dx + 2 + (dz + 0) * parentWidth];
                int southWest = parentValues[dx + 0 + (dz + 2) * parentWidth];
                int southEast = parentValues[dx + 2 + (dz + 2) * parentWidth];
                int center = parentValues[dx + 1 + (dz + 1) * parentWidth];
                // Seeds from the cell's world coordinates dx + x, dz + z rather than from its
                // offset inside the requested area.
                this.initSeed(dx + x, dz + z);
                
                if (center == 0 && (northWest != 0 || northEast != 0 || southWest != 0 || southEast != 0)) {
                    // each non-zero corner replaces the pick with chance 1/count
                    int count = 1;
                    // count is bumped after each test, so the first non-zero corner is tested with
                    // nextInt(1), the next with nextInt(2) and so on; the starting value 1 of
                    // chosen stays only if the first test fails.
                    int chosen = 1;
                    
                    if (northWest != 0 && this.nextInt(count++) == 0) {
                        chosen = northWest;
                    }
                    
                    if (northEast != 0 && this.nextInt(count++) == 0) {
                        chosen = northEast;
                    }
                    
                    if (southWest != 0 && this.nextInt(count++) == 0) {
                        chosen = southWest;
                    }
                    
                    if (southEast != 0 && this.nextInt(count++) == 0) {
                        chosen = southEast;
                    }
                    
                    // In one draw out of three the picked corner is taken; otherwise only a pick
                    // of 4 survives and anything else becomes 0.
                    if (this.nextInt(3) == 0) {
                        result[dx + dz * width] = chosen;
                    } else if (chosen == 4) {
                        result[dx + dz * width] = 4;
                    } else {
                        result[dx + dz * width] = 0;
                    }
                } else if (center > 0 && (northWest == 0 || northEast == 0 || southWest == 0 || southEast == 0)) {
                    // One draw in five erodes the cell to 0, except a center of 4, which is kept.
                    if (this.nextInt(5) == 0) {
                        if (center == 4) {
                            result[dx + dz * width] = 4;
                        } else {
                            result[dx + dz * width] = 0;
                        }
                    } else {
                        result[dx + dz * width] = center;
                    }
                } else {
                    // Reached by negative centers, by zero centers whose corners are all zero, and
                    // by positive centers with no zero corner; each of these copies the center
                    // unchanged.
                    result[dx + dz * width] = center;
                }
            }
        }
        
        return result;
    }
}
