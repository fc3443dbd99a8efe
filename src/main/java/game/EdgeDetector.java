/*
 * A biome layer that marks cells where the biome changes. It asks its parent for a grid one cell
 * wider on every side, so each output cell can see all four neighbours. It reduces each of the
 * five values and writes Biome.border.id wherever the centre differs from a neighbour. In
 * getValues, when Config.flowFlag is 0, both loops start at their bound checks, so an empty width
 * or depth returns the empty output at once.
 */
package game;

import core.Layer;
import client.Config;
import client.IntArrays;

public class EdgeDetector extends Layer {
   public EdgeDetector(long seed, Layer parent) {
      super(seed);
      this.parent = parent;
   }

   // cells whose four neighbours all match the centre get -1, every other cell the border biome's id
   @Override
   public int[] getValues(int x, int z, int width, int depth) {
      int flow = Config.flowFlag;
      int startX = x - 1;
      int startZ = z - 1;
      int paddedWidth = width + 2;
      // Padded lookup: the neighbour at offset (dx, dz) of output cell (column, row) is
      // input[column + 1 + dx + (row + 1 + dz) * paddedWidth]; for width 4, paddedWidth is 6 and
      // the centre of cell (0, 0) is input[7].
      int[] input = this.parent.getValues(startX, startZ, paddedWidth, depth + 2);
      int[] output = IntArrays.allocate(width * depth);
      int row = 0;
      int atRowCheck = flow != 0?0:1;

      while(true) {
         if(atRowCheck != 0) {
            if(row >= depth) {
               return output;
            }

            atRowCheck = 0;
            continue;
         }

         int column = 0;
         int atColumnCheck = flow != 0?0:1;

         while(true) {
            if(atColumnCheck != 0) {
               if(column >= width) {
                  ++row;
                  atRowCheck = 1;
                  break;
               }

               atColumnCheck = 0;
               continue;
            }

            int west = this.reduce(input[column + 0 + (row + 1) * paddedWidth]);
            int east = this.reduce(input[column + 2 + (row + 1) * paddedWidth]);
            int north = this.reduce(input[column + 1 + (row + 0) * paddedWidth]);
            int south = this.reduce(input[column + 1 + (row + 2) * paddedWidth]);
            int centre = this.reduce(input[column + 1 + (row + 1) * paddedWidth]);
            int current = centre;
            int other = west;
            // Neighbours are checked in the order west, north, east, south, and the first mismatch
            // writes the border id and leaves the block, so later neighbours are not compared.
            compare: {
               if(flow == 0) {
                  if(current != other) {
                     output[column + row * width] = Biome.border.id;
                     break compare;
                  }

                  current = centre;
                  other = north;
               }

               if(flow == 0) {
                  if(current != other) {
                     output[column + row * width] = Biome.border.id;
                     break compare;
                  }

                  current = centre;
                  other = east;
               }

               if(flow == 0) {
                  if(current != other) {
                     output[column + row * width] = Biome.border.id;
                     break compare;
                  }

                  current = centre;
                  other = south;
               }

               if(current == other) {
                  output[column + row * width] = -1;
                  // With a nonzero Config.flowFlag, the -1 just written is replaced, so every cell
                  // gets the border id.
                  if(flow != 0) {
                     output[column + row * width] = Biome.border.id;
                  }
               } else {
                  output[column + row * width] = Biome.border.id;
               }
            }

            ++column;
            atColumnCheck = 1;
         }
      }
   }

   /**
    * When Config.flowFlag is 0, values 0 and 1 are kept and larger values fold by parity to 2 or 3
    * (4 becomes 2, 7 becomes 3), so values with the same parity compare as equal; with a nonzero
    * flag it returns value + 2.
    */
   private int reduce(int value) {
      int base = value;
      int offset = 2;
      if(Config.flowFlag == 0) {
         if(value < 2) {
            return base;
         }

         offset = base & 1;
         base = 2;
      }

      return base + offset;
   }
}
