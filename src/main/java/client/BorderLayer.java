/*
 * Marks deep water on a grid of values taken from a parent layer. For each output cell it reads
 * the parent value at the same spot and its four direct neighbours. A nonzero center is copied as
 * is. A zero center whose four neighbours are all zero too becomes Biome.DEEP_WATER.id. Any other
 * zero center stays zero.
 */
package client;

import game.Biome;
import core.Layer;

public class BorderLayer extends Layer{
      public BorderLayer(long seed, Layer parent) {
         super(seed);
         this.parent = parent;
      }

      @Override
      public int[] getInts(int x, int z, int width, int height) {
         int flag = Config.enabled;
         int parentX = x - 1;
         int parentZ = z - 1;
         int parentWidth = width + 2;
         // The parent area is one cell wider on every side, so each output cell has all four
         // neighbours; its rows are width + 2 long.
         int[] parentValues = this.parent.getInts(parentX, parentZ, parentWidth, height + 2);
         int[] values = IntArrays.obtain(width * height);

         for(int row = 0; row < height; ++row) {
            for(int col = 0; col < width; ++col) {
               // Output (col, row) sits at parent (col + 1, row + 1); with width 4 the stride is
               // 6, so cell (0,0) has center 7, north 1, west 6, east 8 and south 13.
               int north = parentValues[col + 1 + (row + 1 - 1) * (width + 2)];
               int east = parentValues[col + 1 + 1 + (row + 1) * (width + 2)];
               int west = parentValues[col + 1 - 1 + (row + 1) * (width + 2)];
               int south = parentValues[col + 1 + (row + 1 + 1) * (width + 2)];
               int center = parentValues[col + 1 + (row + 1) * parentWidth];
               int zeros = 0;
               int current = north;
               if (flag == 0) {
                  if (current == 0) {
                     ++zeros;
                  }

                  current = east;
               }

               if (flag == 0) {
                  if (current == 0) {
                     ++zeros;
                  }

                  current = west;
               }

               if (flag == 0) {
                  if (current == 0) {
                     ++zeros;
                  }

                  current = south;
               }

               if (flag == 0) {
                  if (current == 0) {
                     ++zeros;
                  }

                  current = center;
               }

               if (flag == 0) {
                  // Any nonzero center is kept no matter what its neighbours hold.
                  if (current != 0) {
                     values[col + row * width] = center;
                     continue;
                  }

                  current = zeros;
               }

               // More than 3 zeros means all four neighbours are zero; with only 3 zero neighbours
               // the cell keeps its zero.
               if (current > 3) {
                  values[col + row * width] = Biome.DEEP_WATER.id;
                  if (flag != 0) {
                     values[col + row * width] = center;
                  }
               } else {
                  values[col + row * width] = center;
               }
            }
         }

         return values;
      }
   }
