package client;

import core.Layer;

/**
 * Smooths the values of its parent: a cell whose west and east neighbours agree, or whose north and south ones do,
 * takes that value (one of the two pairs at random when both agree); any other cell keeps its own.
 */
public class Chain extends Layer {
   public Chain(long seed, Layer parent) {
      super(seed);
      this.parent = parent;
   }

   @Override
   public int[] generate(int x, int z, int width, int height) {
      // The parent is asked for a border one cell wide on every side, so each cell has four
      // neighbours. A 16×16 area asks for 18×18 from x-1, z-1.
      int parentWidth = width + 2;
      int[] input = this.parent.generate(x - 1, z - 1, parentWidth, height + 2);
      int[] output = IntArrays.get(width * height);
      for (int row = 0; row < height; ++row) {
         for (int col = 0; col < width; ++col) {
            int west = input[col + (row + 1) * parentWidth];
            int east = input[col + 2 + (row + 1) * parentWidth];
            int north = input[col + 1 + row * parentWidth];
            int south = input[col + 1 + (row + 2) * parentWidth];
            int centre = input[col + 1 + (row + 1) * parentWidth];
            if (west == east && north == south) {
               // The random pick is seeded by the world cell, so a cell resolves the same
               // whichever area it is generated in.
               this.initChunk((long) (col + x), (long) (row + z));
               centre = this.nextInt(2) == 0 ? west : north;
            } else if (west == east) {
               centre = west;
            } else if (north == south) {
               centre = north;
            }
            output[col + row * width] = centre;
         }
      }
      return output;
   }
}
