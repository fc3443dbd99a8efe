/*
 * Map layer that turns each cell of its parent's output into a new value: 0 stays 0, and any other
 * value becomes 4, 3 or 1 at random. The parent is asked for an area one cell larger on each side,
 * but only the cell under each output position is read. Every cell reseeds the random source from
 * its world coordinates, so the same seed and position always give the same result no matter which
 * area is requested.
 */
package client;

import core.Layer;

public class Link extends Layer {
   public Link(long seed, Layer parent) {
      super(seed);
      this.parent = parent;
   }

   @Override
   public int[] generate(int x, int z, int width, int depth) {
      int flag = Config.flowFlag;
      // Offsets by one so parent cell (col+1, row+1) lies under output cell (col, row).
      int parentX = x - 1;
      int parentZ = z - 1;
      int parentWidth = width + 2;
      int[] parentValues = this.parent.generate(parentX, parentZ, parentWidth, depth + 2);
      int[] result = IntArrays.allocate(width * depth);
      int row = 0;
      boolean checkRow = flag == 0;

      while(true) {
         if (checkRow) {
            if (row >= depth) {
               return result;
            }

            checkRow = false;
            continue;
         }

         int col = 0;
         boolean checkCol = flag == 0;

         while(true) {
            if (checkCol) {
               if (col >= width) {
                  ++row;
                  checkRow = true;
                  break;
               }

               checkCol = false;
               continue;
            }

            // For width 4, parentWidth is 6, so output (0,0) reads parent index 1 + 1*6 = 7.
            int center = parentValues[col + 1 + (row + 1) * parentWidth];
            // Seeding by absolute x and z keeps a cell's roll independent of the requested window.
            this.seedChunk((long)(col + x), (long)(row + z));
            int value;
            if (flag == 0) {
               if (center == 0) {
                  value = 0;
               } else {
                  // A roll of 0 gives 4 and 1 gives 3 (one sixth each); 2 to 5 give 1, so 3 gives
                  // 1.
                  int roll = this.nextInt(6);
                  if (roll == 0) {
                     value = 4;
                  } else if (roll <= 1) {
                     value = 3;
                  } else {
                     value = 1;
                  }
               }
            } else {
               value = center;
            }

            result[col + row * width] = value;
            ++col;
            checkCol = true;
         }
      }
   }
}
