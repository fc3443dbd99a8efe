/*
 * Computes 2D simplex noise from a permutation table that is shuffled once from a Random at
 * construction. noise returns one sample at the given coordinates. fillNoise samples a
 * width-by-height grid, shifts it by the random xo and yo offsets, and adds the scaled values into
 * a caller array. Both methods use the same skewing, corner ordering, gradient lookup and falloff
 * steps.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Random;

public class SimplexNoise {
    /**
     * 512 entries so that lookups like k + perm[l] (at most 510) and k + 1 + perm[l + 1] (at most
     * 511) never need wrapping.
     */
    private int[] perm = new int[512];
    public double xo;
    public double yo;
    public double zo;
    /**
     * Twelve gradient directions; dot reads only the first two components of each.
     */
    private static int[][] GRAD3 = new int[][]{{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}};
    public static final double SQRT3 = Math.sqrt(3.0D);
    /**
     * F2 (about 0.366) skews input space into the simplex grid, and G2 (about 0.211) unskews back.
     */
    private static final double F2 = 0.5D * (Math.sqrt(3.0D) - 1.0D);
    private static final double G2 = (3.0D - Math.sqrt(3.0D)) / 6.0D;

    public SimplexNoise() {
        this(new Random());
    }

    public SimplexNoise(Random random) {
        // Each offset lies in [0, 256). Only xo and yo are read here, and only by fillNoise.
        this.xo = random.nextDouble() * 256.0D;
        this.yo = random.nextDouble() * 256.0D;
        this.zo = random.nextDouble() * 256.0D;

        for(int i = 0; i < 256; this.perm[i] = i++) {
        }

        // Fisher-Yates shuffle: position j swaps with a random k in [j, 255]. Later steps never
        // touch index j again, so copying it to j + 256 right away keeps both halves equal.
        for(int j = 0; j < 256; ++j) {
            int k = random.nextInt(256 - j) + j;
            int l = this.perm[j];
            this.perm[j] = this.perm[k];
            this.perm[k] = l;
            this.perm[j + 256] = this.perm[j];
        }

    }

    private static int fastFloor(double value) {
        int i = (int)value;
        // Truncation moves positive values down, and negatives get 1 subtracted. So 2.7 gives 2
        // and -0.3 gives -1, but exactly 0 gives -1.
        return value > 0.0D ? i : i - 1;
    }

    private static double dot(int[] grad, double x, double y) {
        return (double)grad[0] * x + (double)grad[1] * y;
    }

    public double noise(double x, double y) {
        double d0 = 0.5D * (SQRT3 - 1.0D);
        // Skews the point to find its cell. For x = y = 1, d1 ≈ 0.732, so i = j = 1, and d6 = d7 ≈
        // 0.423 after unskewing.
        double d1 = (x + y) * d0;
        int i = fastFloor(x + d1);
        int j = fastFloor(y + d1);
        double d2 = (3.0D - Math.sqrt(3.0D)) / 6.0D;
        double d3 = (double)(i + j) * d2;
        double d4 = (double)i - d3;
        double d5 = (double)j - d3;
        double d6 = x - d4;
        double d7 = y - d5;

        int i1;
        int j1;
        // Picks which triangle of the cell holds the point. With d6 = d7 (as in the example above)
        // the else branch is taken, giving i1 = 0 and j1 = 1.
        if (d6 > d7) {
            i1 = 1;
            j1 = 0;
        } else {
            i1 = 0;
            j1 = 1;
        }

        // The second corner is offset by (i1, j1) and the third by (1, 1), each corrected by G2
        // per step of skew.
        double d8 = d6 - (double)i1 + d2;
        double d9 = d7 - (double)j1 + d2;
        double d10 = d6 - 1.0D + 2.0D * d2;
        double d11 = d7 - 1.0D + 2.0D * d2;
        int k = i & 255;
        int l = j & 255;
        // Each corner's hashed lattice position, taken modulo 12, picks one of the GRAD3 vectors.
        int i2 = this.perm[k + this.perm[l]] % 12;
        int j2 = this.perm[k + i1 + this.perm[l + j1]] % 12;
        int k2 = this.perm[k + 1 + this.perm[l + 1]] % 12;
        // A corner contributes only while 0.5 minus its squared distance stays positive. Its
        // weight is that value to the fourth power times the gradient dot product.
        double d12 = 0.5D - d6 * d6 - d7 * d7;
        double d13;
        if (d12 < 0.0D) {
            d13 = 0.0D;
        } else {
            d12 = d12 * d12;
            d13 = d12 * d12 * dot(GRAD3[i2], d6, d7);
        }

        double d14 = 0.5D - d8 * d8 - d9 * d9;
        double d15;
        if (d14 < 0.0D) {
            d15 = 0.0D;
        } else {
            d14 = d14 * d14;
            d15 = d14 * d14 * dot(GRAD3[j2], d8, d9);
        }

        double d16 = 0.5D - d10 * d10 - d11 * d11;
        double d17;
        if (d16 < 0.0D) {
            d17 = 0.0D;
        } else {
            d16 = d16 * d16;
            d17 = d16 * d16 * dot(GRAD3[k2], d10, d11);
        }

        // The factor 70 scales the sum of the three corners toward the range -1 to 1.
        return 70.0D * (d13 + d15 + d17);
    }

    /**
     * Writes row by row into line starting at index 0, so line must hold at least width * height
     * values. Results are added to what is already there rather than overwriting it, so the caller
     * clears it or layers calls.
     */
    public void fillNoise(double[] line, double xOffset, double yOffset, int width, int height, double xScale, double yScale, double amplitude) {
        int i = 0;
        double d0 = F2;
        double d1 = G2;

        for(int j = 0; j < height; ++j) {
            // Sample coordinates are (offset + index) times scale plus the random offset, so a
            // fixed grid maps to different noise per seed.
            double d2 = (yOffset + (double)j) * yScale + this.yo;

            for(int k = 0; k < width; ++k) {
                double d3 = (xOffset + (double)k) * xScale + this.xo;
                double d5 = (d3 + d2) * d0;
                int l = fastFloor(d3 + d5);
                int i1 = fastFloor(d2 + d5);
                double d6 = (double)(l + i1) * d1;
                double d7 = (double)l - d6;
                double d8 = (double)i1 - d6;
                double d9 = d3 - d7;
                double d10 = d2 - d8;

                int j1;
                int k1;
                if (d9 > d10) {
                    j1 = 1;
                    k1 = 0;
                } else {
                    j1 = 0;
                    k1 = 1;
                }
                double d11 = d9 - (double)j1 + d1;
                double d12 = d10 - (double)k1 + d1;
                double d13 = d9 - 1.0D + 2.0D * d1;
                double d14 = d10 - 1.0D + 2.0D * d1;
                int l1 = l & 255;
                int i2 = i1 & 255;
                int j2 = this.perm[l1 + this.perm[i2]] % 12;
                int k2 = this.perm[l1 + j1 + this.perm[i2 + k1]] % 12;
                int l2 = this.perm[l1 + 1 + this.perm[i2 + 1]] % 12;
                double d15 = 0.5D - d9 * d9 - d10 * d10;
                double d16;
                if (d15 < 0.0D) {
                    d16 = 0.0D;
                } else {
                    d15 = d15 * d15;
                    d16 = d15 * d15 * dot(GRAD3[j2], d9, d10);
                }

                double d17 = 0.5D - d11 * d11 - d12 * d12;
                double d18;
                if (d17 < 0.0D) {
                    d18 = 0.0D;
                } else {
                    d17 = d17 * d17;
                    d18 = d17 * d17 * dot(GRAD3[k2], d11, d12);
                }

                double d19 = 0.5D - d13 * d13 - d14 * d14;
                double d20;
                if (d19 < 0.0D) {
                    d20 = 0.0D;
                } else {
                    d19 = d19 * d19;
                    d20 = d19 * d19 * dot(GRAD3[l2], d13, d14);
                }

                // Each sample is scaled by amplitude before being added, which allows several
                // calls with different scales to be summed.
                line[i++] += 70.0D * (d16 + d18 + d20) * amplitude;
            }
        }

    }
}
