/*
 * Doubles the resolution of a parent layer. It fetches the matching half-size area plus a border,
 * spreads each parent cell over a 2x2 block, then crops out the requested window. Top-left corners
 * copy the parent value; the other three cells are picked from neighbouring parent cells.
 */
package client;

import core.Layer;

public class ZoomLayer extends Layer {
   public ZoomLayer(long seed, Layer parent) {
      super(seed);
      this.parent = parent;
   }

   @Override
   public int[] getInts(int x, int z, int width, int height) {
      int parentX = x >> 1;
      int parentZ = z >> 1;
      // Two extra cells give every cell a right and bottom neighbour and cover an odd start. For
      // example, width 16 asks for 10 parent columns and builds 18.
      int parentWidth = (width >> 1) + 2;
      int parentHeight = (height >> 1) + 2;
      int[] parentInts = this.parent.getInts(parentX, parentZ, parentWidth, parentHeight);
      int zoomedWidth = parentWidth - 1 << 1;
      int zoomedHeight = parentHeight - 1 << 1;
      int[] zoomed = IntArrays.get(zoomedWidth * zoomedHeight);

      // every parent cell is spread over a 2x2 block
      for(int row = 0; row < parentHeight - 1; ++row) {
         int index = (row << 1) * zoomedWidth;
         int column = 0;
         int topLeft = parentInts[column + 0 + (row + 0) * parentWidth];
         int bottomLeft = parentInts[column + 0 + (row + 1) * parentWidth];

         for(; column < parentWidth - 1; ++column) {
            // Seeding from doubled absolute coordinates keeps each block's picks the same whatever
            // window is requested.
            this.initChunkSeed((long)(column + parentX << 1), (long)(row + parentZ << 1));
            int topRight = parentInts[column + 1 + (row + 0) * parentWidth];
            int bottomRight = parentInts[column + 1 + (row + 1) * parentWidth];
            zoomed[index] = topLeft;
            zoomed[index++ + zoomedWidth] = this.selectRandom(new int[]{topLeft, bottomLeft});
            zoomed[index] = this.selectRandom(new int[]{topLeft, topRight});
            zoomed[index++ + zoomedWidth] = this.selectModeOrRandom(topLeft, topRight, bottomLeft, bottomRight);
            topLeft = topRight;
            bottomLeft = bottomRight;
         }
      }

      int[] result = IntArrays.get(width * height);

      for(int line = 0; line < height; ++line) {
         // The zoomed grid starts at the even coordinate 2 * parentX, so an odd x or z skips one
         // column or row. For example, x = 5 starts the grid at 4 and copies from offset 1.
         System.arraycopy(zoomed, (line + (z & 1)) * zoomedWidth + (x & 1), result, line * width, width);
      }

      return result;
   }

   /**
    * Chains count zoom layers seeded seed, seed + 1 and so on; count 0 returns parent itself.
    */
   public static Layer stack(long seed, Layer parent, int count) {
      Layer layer = parent;

      for(int i = 0; i < count; ++i) {
         layer = new ZoomLayer(seed + (long)i, layer);
      }

      return layer;
   }

   public static Layer repeat(long seed, Layer parent, int count) {
      return stack(seed, parent, count);
   }
}
