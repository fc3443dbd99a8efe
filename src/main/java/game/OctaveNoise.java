package game;

import java.util.Random;

/**
 * Several octaves of gradient (Perlin) noise added together: each next octave has half the frequency of the one
 * before and twice its weight. The octaves' permutations and offsets come from the random it is made with, so one
 * seed always gives the same noise. It fills 3D (x, z, y order: y varies fastest) and 2D (x, z) grids.
 */
public class OctaveNoise {
   private final Octave[] octaves;

   public OctaveNoise(Random random, int count) {
      this.octaves = new Octave[count];
      for (int i = 0; i < count; ++i) {
         this.octaves[i] = new Octave(random);
      }
   }

   /**
    * Fills the grid of sizeX × sizeY × sizeZ points from (x, y, z) with step (scaleX, scaleY, scaleZ); the buffer is
    * made (or cleared) first and returned.
    */
   public double[] generateNoise3d(double[] out, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
      if (out == null) {
         // A new buffer holds sizeX × sizeY × sizeZ values. A buffer passed in is zeroed whole and
         // must hold at least that many.
         out = new double[sizeX * sizeY * sizeZ];
      } else {
         for (int i = 0; i < out.length; ++i) {
            out[i] = 0.0D;
         }
      }
      // Frequency halves each octave while the weight, 1/frequency, doubles: 1, 2, 4 and so on.
      double frequency = 1.0D;
      for (Octave octave : this.octaves) {
         double ox = (double) x * frequency * scaleX;
         double oy = (double) y * frequency * scaleY;
         double oz = (double) z * frequency * scaleZ;
         long wrapX = floor(ox);
         long wrapZ = floor(oz);
         // Only the integer part is wrapped to 2^24; the fraction is kept, so 16777217.25 becomes
         // 1.25. This keeps precision and the later int floor in range. Y is not wrapped.
         ox = ox - (double) wrapX + (double) (wrapX % 16777216L);
         oz = oz - (double) wrapZ + (double) (wrapZ % 16777216L);
         // The step between grid points scales with the octave's frequency.
         octave.add(out, ox, oy, oz, sizeX, sizeY, sizeZ, scaleX * frequency, scaleY * frequency, scaleZ * frequency, frequency);
         frequency /= 2.0D;
      }
      return out;
   }

   /** The 2D grid (one row of y) of sizeX × sizeZ points. */
   public double[] generateNoise2d(double[] out, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double unused) {
      // The 2D grid samples a single row at y = 10 with y scale 1.
      return this.generateNoise3d(out, x, 10, z, sizeX, 1, sizeZ, scaleX, 1.0D, scaleZ);
   }

   public double[] sample3d(double[] out, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
      return this.generateNoise3d(out, x, y, z, sizeX, sizeY, sizeZ, scaleX, scaleY, scaleZ);
   }

   public double[] sample2d(double[] out, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double unused) {
      return this.generateNoise2d(out, x, z, sizeX, sizeZ, scaleX, scaleZ, unused);
   }

   private static long floor(double value) {
      long i = (long) value;
      // A cast truncates toward zero, so negatives need one less: -1.5 gives -1, then -2.
      return value < (double) i ? i - 1L : i;
   }

   /** One octave: improved gradient noise over a shuffled table of 256 values, shifted by a random offset. */
   private static final class Octave {
      /**
       * 512 entries so the lookups of index + 1 never wrap. The largest index is 255 + 255 + 1 =
       * 511.
       */
      private final int[] perm = new int[512];
      private final double offsetX;
      private final double offsetY;
      private final double offsetZ;

      Octave(Random random) {
         // The draw order is offsets first, then 256 shuffle draws. Changing it changes all noise
         // for a seed.
         this.offsetX = random.nextDouble() * 256.0D;
         this.offsetY = random.nextDouble() * 256.0D;
         this.offsetZ = random.nextDouble() * 256.0D;
         for (int i = 0; i < 256; ++i) {
            this.perm[i] = i;
         }
         for (int i = 0; i < 256; ++i) {
            // A Fisher–Yates shuffle: slot i swaps with a random slot in [i, 255]. The second half
            // mirrors the first.
            int j = random.nextInt(256 - i) + i;
            int swap = this.perm[i];
            this.perm[i] = this.perm[j];
            this.perm[j] = swap;
            this.perm[i + 256] = this.perm[i];
         }
      }

      private static double fade(double t) {
         // Gives 6t^5 - 15t^4 + 10t^3, whose first and second derivatives are zero at 0 and 1, so
         // cells join smoothly.
         return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
      }

      private static double lerp(double t, double a, double b) {
         return a + t * (b - a);
      }

      private static double grad(int hash, double x, double y, double z) {
         // The low 4 bits choose among 16 cases; cases 12 and 14 use x in place of z.
         int h = hash & 15;
         double u = h < 8 ? x : y;
         double v = h < 4 ? y : (h != 12 && h != 14 ? z : x);
         return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
      }

      private double noise(double x, double y, double z) {
         // The per-octave offsets keep octaves from matching at the same coordinates.
         x += this.offsetX;
         y += this.offsetY;
         z += this.offsetZ;
         int fx = (int) Math.floor(x);
         int fy = (int) Math.floor(y);
         int fz = (int) Math.floor(z);
         // Floor is applied before masking so negatives wrap correctly: -1 maps to 255.
         int xi = fx & 255;
         int yi = fy & 255;
         int zi = fz & 255;
         // These leave the position inside its cell, in [0, 1).
         x -= fx;
         y -= fy;
         z -= fz;
         double u = fade(x);
         double v = fade(y);
         double w = fade(z);
         int a = this.perm[xi] + yi;
         int aa = this.perm[a] + zi;
         int ab = this.perm[a + 1] + zi;
         int b = this.perm[xi + 1] + yi;
         int ba = this.perm[b] + zi;
         int bb = this.perm[b + 1] + zi;
         return lerp(w,
               lerp(v, lerp(u, grad(this.perm[aa], x, y, z), grad(this.perm[ba], x - 1.0D, y, z)),
                     lerp(u, grad(this.perm[ab], x, y - 1.0D, z), grad(this.perm[bb], x - 1.0D, y - 1.0D, z))),
               lerp(v, lerp(u, grad(this.perm[aa + 1], x, y, z - 1.0D), grad(this.perm[ba + 1], x - 1.0D, y, z - 1.0D)),
                     lerp(u, grad(this.perm[ab + 1], x, y - 1.0D, z - 1.0D), grad(this.perm[bb + 1], x - 1.0D, y - 1.0D, z - 1.0D))));
      }

      /** Adds this octave's noise, divided by the frequency, at every grid point. */
      void add(double[] out, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double stepX, double stepY, double stepZ, double frequency) {
         int index = 0;
         double weight = 1.0D / frequency;
         for (int ix = 0; ix < sizeX; ++ix) {
            for (int iz = 0; iz < sizeZ; ++iz) {
               for (int iy = 0; iy < sizeY; ++iy) {
                  // The index runs x outermost, z in the middle and y innermost, so y varies
                  // fastest. Callers read the array in this order.
                  out[index++] += this.noise(x + (double) ix * stepX, y + (double) iy * stepY, z + (double) iz * stepZ) * weight;
               }
            }
         }
      }
   }

   public double[] generate(double[] out, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
      return this.generateNoise3d(out, x, y, z, sizeX, sizeY, sizeZ, scaleX, scaleY, scaleZ);
   }
}
