/*
 * Maps Block enum ordinals to the fixed case numbers 1 to 10 for SHAPE_1 to SHAPE_10, so a switch
 * on these numbers does not depend on declaration order.
 */
package client;

// Maps Block constants to switch case numbers.
public final class ShapeMap {
   /**
    * Sized to every Block constant; any entry not set below stays 0, which no case number uses.
    */
   public static final int[] ordinals = new int[Block.values().length];

   static {
      // Each assignment has its own try, so a constant missing at run time raises NoSuchFieldError
      // for that entry alone, which stays 0 while the rest are still filled.
      try {
         ordinals[Block.SHAPE_1.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Block.SHAPE_2.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Block.SHAPE_3.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Block.SHAPE_4.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Block.SHAPE_5.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Block.SHAPE_6.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Block.SHAPE_7.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Block.SHAPE_8.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Block.SHAPE_9.ordinal()] = 9;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Block.SHAPE_10.ordinal()] = 10;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
