package game;

import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SimplexNoise;

/**
 * Several octaves of 2D simplex noise added together: each next octave has half the frequency and twice the
 * weight. Used for the surface depth of the terrain and the biomes' temperature variation.
 */
public class FilterNoiseGenerator {
   private final SimplexNoise[] octaves;

   /**
    * With a count of 0, every value is 0.
    */
   public FilterNoiseGenerator(Random random, int count) {
      this.octaves = new SimplexNoise[count];
      for (int i = 0; i < count; ++i) {
         this.octaves[i] = new SimplexNoise(random);
      }
   }

   /** The noise at one point. */
   public double getValue(double x, double z) {
      double value = 0.0D;
      double frequency = 1.0D;
      for (SimplexNoise octave : this.octaves) {
         // Octave i is sampled at frequency 2^-i and divided by it, so its weight is 2^i. Three
         // octaves weigh 1, 2 and 4.
         value += octave.noise(x * frequency, z * frequency) / frequency;
         frequency /= 2.0D;
      }
      return value;
   }

   /** The same as getValue, under the name the plains biome uses. */
   public double noiseAt(double x, double z) {
      return this.getValue(x, z);
   }

   /** Fills the sizeX × sizeZ grid from (x, z) with steps (scaleX, scaleZ); each octave's frequency falls by the given factor. */
   public double[] generateNoise(double[] out, double x, double z, int sizeX, int sizeZ, double scaleX, double scaleZ, double falloff) {
      // A large enough array is reused and zeroed in full; otherwise a new one is made. The
      // octaves then add into it.
      if (out != null && out.length >= sizeX * sizeZ) {
         for (int i = 0; i < out.length; ++i) {
            out[i] = 0.0D;
         }
      } else {
         out = new double[sizeX * sizeZ];
      }
      double weight = 1.0D;
      double frequency = 1.0D;
      for (SimplexNoise octave : this.octaves) {
         // Octave i is sampled at scale × (falloff / 2)^i with amplitude 0.55 × 2^i. With falloff
         // 0.5, the scales are ×1, ×0.25, ×0.0625 and the amplitudes 0.55, 1.1, 2.2.
         octave.fillNoise(out, x, z, sizeX, sizeZ, scaleX * frequency * weight, scaleZ * frequency * weight, 0.55D / weight);
         frequency *= falloff;
         weight *= 0.5D;
      }
      return out;
   }
}
