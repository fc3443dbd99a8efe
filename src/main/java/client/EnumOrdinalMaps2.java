/*
 * Builds three arrays that turn ordinals of Category, GpuVendor and Variant into small case
 * numbers, filled once in the static initializer.
 */
package client;

import game.GpuVendor;

// Ordinal lookup tables used by switches over these enums.
final class EnumOrdinalMaps2 {
   /**
    * Indexed by Variant ordinal: the seven named constants map to 1 through 7 and any other
    * ordinal stays 0.
    */
   static final int[] variantMap;
   static final int[] vendorMap;
   /**
    * Each array is sized from values().length, so every ordinal of the enum at run time is a valid
    * index, even if constants were added.
    */
   static final int[] categoryMap;

   static {
      categoryMap = new int[Category.values().length];

      try {
         // A NoSuchFieldError, raised when a named constant is absent at run time, is swallowed so
         // that entry stays 0 and the later entries are still filled.
         categoryMap[Category.FIRST.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         categoryMap[Category.SECOND.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      vendorMap = new int[GpuVendor.values().length];

      try {
         vendorMap[GpuVendor.FIRST.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         vendorMap[GpuVendor.SECOND.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      variantMap = new int[Variant.values().length];

      try {
         variantMap[Variant.FIRST.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         variantMap[Variant.SECOND.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         variantMap[Variant.THIRD.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         variantMap[Variant.FOURTH.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         variantMap[Variant.FIFTH.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         variantMap[Variant.SIXTH.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         variantMap[Variant.SEVENTH.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
