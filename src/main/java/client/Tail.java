/*
 * Enlarges the parent's values four times over in each direction. It fetches a patch of parent
 * cells one wider than needed and places one jittered point per cell. It fills a 4x4 block between
 * each set of four neighbouring cells from the nearest point, then crops the requested window out
 * of that grid.
 */
package client;

import core.Layer;

/**
 * Zooms its parent in four times with rounded cell borders: each parent cell gets a point moved at random inside
 * it, and every block takes the value of the nearest of the four points around it.
 */
public class Tail extends Layer {
   public Tail(long seed, Layer parent) {
      super(seed);
      this.parent = parent;
   }

   @Override
   public int[] generate(int x, int z, int width, int height) {
      // Shifting by two blocks places each cell's point around the middle of that cell's 4x4 block
      // in the output rather than at its corner.
      x -= 2;
      z -= 2;
      int parentX = x >> 2;
      int parentZ = z >> 2;
      // Example: x 0 and width 16 become x -2, parentX -1 and parentWidth 6, giving a grid 20 wide
      // from which the final copy takes columns 2 to 17.
      int parentWidth = (width >> 2) + 2;
      int parentHeight = (height >> 2) + 2;
      int[] input = this.parent.generate(parentX, parentZ, parentWidth, parentHeight);
      int zoomedWidth = parentWidth - 1 << 2;
      int zoomedHeight = parentHeight - 1 << 2;
      int[] zoomed = IntArrays.get(zoomedWidth * zoomedHeight);
      for (int row = 0; row < parentHeight - 1; ++row) {
         for (int col = 0; col < parentWidth - 1; ++col) {
            double[] px = new double[4];
            double[] pz = new double[4];
            for (int corner = 0; corner < 4; ++corner) {
               int cx = col + (corner & 1);
               int cz = row + (corner >> 1);
               // Seeding from the corner's absolute position gives each parent cell the same point
               // on every call, so overlapping requests agree at their edges.
               this.initChunk((long) (cx + parentX << 2), (long) (cz + parentZ << 2));
               // The jitter lies in [-1.8, 1.8) around the corner's place at 0 or 4 in the block.
               px[corner] = ((double) this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D + (double) ((corner & 1) * 4);
               pz[corner] = ((double) this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D + (double) ((corner >> 1) * 4);
            }
            int[] values = {input[col + row * parentWidth], input[col + 1 + row * parentWidth],
               input[col + (row + 1) * parentWidth], input[col + 1 + (row + 1) * parentWidth]};
            for (int dz = 0; dz < 4; ++dz) {
               for (int dx = 0; dx < 4; ++dx) {
                  int best = 0;
                  double bestDist = Double.MAX_VALUE;
                  for (int corner = 0; corner < 4; ++corner) {
                     double ox = (double) dx - px[corner];
                     double oz = (double) dz - pz[corner];
                     double dist = ox * ox + oz * oz;
                     // Strict less-than means a tie keeps the lower-numbered corner.
                     if (dist < bestDist) {
                        bestDist = dist;
                        best = corner;
                     }
                  }
                  zoomed[((row << 2) + dz) * zoomedWidth + (col << 2) + dx] = values[best];
               }
            }
         }
      }
      int[] output = IntArrays.get(width * height);
      for (int row = 0; row < height; ++row) {
         System.arraycopy(zoomed, (row + (z & 3)) * zoomedWidth + (x & 3), output, row * width, width);
      }
      return output;
   }
}
