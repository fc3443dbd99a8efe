package game;

import client.Viewport;

/** The world border of a dimension whose distances are an eighth of the surface's: its centre is scaled down by 8. */
public class CustomViewport extends Viewport {
   public CustomViewport(CustomDimension dimension) {
   }

   @Override
   public double getCenterX() {
      // For example, a surface centre of 800 gives 100 here.
      return super.getCenterX() / 8.0D;
   }

   @Override
   public double getCenterZ() {
      return super.getCenterZ() / 8.0D;
   }
}
