/*
 * Builds one layer of a grid of integer codes by reading a parent layer and rewriting each cell,
 * with the rule chosen in generate from MixerSwitch.MODES by the ordinal of the BiomeList given at
 * construction. generateEdge and generateShore ask the parent for the area plus one extra cell on
 * every side, so each cell's four orthogonal neighbours can be read. generateRandom reads the area
 * without that border and may tag single cells with a random variant. Each result is a new
 * width*length array in row-major order, index x + z*width.
 */
package client;

import core.Layer;

public class Mixer extends Layer {
   /**
    * Only its ordinal is used, as the index into MixerSwitch.MODES.
    */
   private final BiomeList biomes;

   public Mixer(long l, Layer sealayer, BiomeList biome1) {
      super(l);
      this.parent = sealayer;
      this.biomes = biome1;
   }

   @Override
   public int[] generate(int i, int j, int k, int l) {
      final int[] modes = MixerSwitch.MODES;
      // A table value of 1 picks edge, 2 shore and 3 random; any other value falls back to edge.
      if(Config.mode == 0) switch(modes[this.biomes.ordinal()]) {
      case 1: return this.generateEdge(i, j, k, l);
      case 2:return this.generateShore(i, j, k, l);
      case 3: return this.generateRandom(i, j, k, l);
      default: return this.generateEdge(i, j, k, l);
      }
      return modes;
   }

   private int[] generateEdge(final int i, final int j, final int width, final int length) {
      boolean cond = Config.mode != 0;
      // For width 4 and length 3 the parent returns 6*5 = 30 cells with stride 6, so output cell
      // (0,0) sits at padded index 0+1+(0+1)*6 = 7. Its north neighbour is then at 1, east at 8,
      // west at 6 and south at 13.
      final int[] ai = this.parent.generate(i - 1, j - 1, 1 + width + 1, 1 + length + 1);
      final int[] ai1 = IntArrays.allocate(width * length);

      int l = 0;
      while(!cond&l < length) {
         int i1 = 0;
         while(!cond&i1 < width) {
            initChunkSeed((long)(i1 + i), (long)(l + j));
            int j1 = ai[i1 + 1 + (l + 1) * (1 + width + 1)];

            if(!cond) {
            // A cell holding 1 becomes 2 when any of its four neighbours is 3 or 4; all other
            // values pass through unchanged.
            if (j1 == 1) {
               final int k2 = ai[i1 + 1 + (l + 1 - 1) * (1 + width + 1)];
               final int k3 = ai[i1 + 1 + 1 + (l + 1) * (1 + width + 1)];
               final int k4 = ai[i1 + 1 - 1 + (l + 1) * (1 + width + 1)];
               final int k5 = ai[i1 + 1 + (l + 1 + 1) * (1 + width + 1)];
               final boolean flag = k2 == 3 || k3 == 3 || k4 == 3 || k5 == 3;
               final boolean flag1 = k2 == 4 || k3 == 4 || k4 == 4 || k5 == 4;

               if (!cond&flag || flag1) {
                  j1 = 2;
               }
            }
            if (!cond) ai1[i1 + l * width] = j1;
            ++i1;
            }

         }
        if (!cond) ++l;

      }

      return ai1;
   }

   private int[] generateShore(final int x,final  int z,final  int width,final  int length) {
      boolean cond = Config.mode != 0;
      final int[] ai = this.parent.generate(x - 1, z - 1, 1 + width + 1, 1 + length + 1);
      final int[] cache = IntArrays.allocate(width * length);

      int l = 0;
      while(!cond&l < length){

         int i1 = 0;
         while(!cond&i1 < width){
            int j1 = ai[i1 + 1 + (l + 1) * (1 + width + 1)];
            if(!cond){
               // This is the reverse of the edge rule: a cell holding 4 becomes 3 when any
               // neighbour is 2 or 1, and stays 4 otherwise.
               if (j1 == 4) {
                  final int k2 = ai[i1 + 1 + (l + 1 - 1) * (1 + width + 1)];
                  final int k3 = ai[i1 + 1 + 1 + (l + 1) * (1 + width + 1)];
                  final int k4 = ai[i1 + 1 - 1 + (l + 1) * (1 + width + 1)];
                  final int k5 = ai[i1 + 1 + (l + 1 + 1) * (1 + width + 1)];
                  final boolean flag = k2 == 2 || k3 == 2 || k4 == 2 || k5 == 2;
                  final boolean flag1 = k2 == 1 || k3 == 1 || k4 == 1 || k5 == 1;

                  if (!cond) if (!flag && !flag1)
                  {

                  } else {
                     j1 = 3;
                  }
               }

               if(!cond) cache[i1 + l * width] = j1;
               ++i1;
            }

         }

         if(!cond) ++l;
      }


      return cache;
   }

   private int[] generateRandom(final int x,final int z, final int width,final int length) {
      boolean cond = Config.mode != 0;
      // No border is needed here because each cell is judged only on its own value.
      final int[] ai = this.parent.generate(x, z, width, length);
      final int[] cache = IntArrays.allocate(width * length);
      int j1 = 0;


      while(!cond&j1 < length) {

         int k2 = 0;
         while(!cond&k2 < width) {
            this.initChunkSeed((long) (k2 + x), (long) (j1 + z));
            final int k3 = ai[k2 + j1 * width];
            int color = k3;
            if(!cond){
               if (k3 != 0) {
                  // one in 13 non-zero values gets a random variant stored in bits 8-11
                  final int roll = this.nextInt(13);
                  if(!cond) if (roll == 0) {
                     // Addition binds before the shift and the shift before the mask, so 1..15
                     // lands in bits 8-11. For k3 = 2 and nextInt(15) = 4 the result is 2 | (5 <<
                     // 8) = 1282.
                     color = k3 | (1 + this.nextInt(15) << 8 & 3840);
                  }
               }

               if(!cond) cache[k2 + j1 * width] = color;
               ++k2;
            }

         }
         if(!cond) ++j1;

      }

      return cache;
   }
}
