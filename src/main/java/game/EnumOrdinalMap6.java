/*
 * Holds one entry per EncodedStrings2 constant. FIRST, SECOND and THIRD map to 1, 2 and 3, and any
 * other constant stays 0.
 */
package game;

// Maps enum ordinals to switch case indices.
final class EnumOrdinalMap6 {
   static final int[] ordinalMap = new int[EncodedStrings2.values().length];

   static {
      // A missing constant leaves its slot at 0 instead of failing class loading.
      try {
         ordinalMap[EncodedStrings2.FIRST.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[EncodedStrings2.SECOND.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[EncodedStrings2.THIRD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

   }
}
