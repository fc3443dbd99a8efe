/*
 * Builds two lookup tables that turn enum ordinals into small case numbers: PieceKind becomes 1 to
 * 4 and ItemType becomes 1 to 3, so a switch can branch on the table entry. Any slot left unset
 * stays 0.
 */
package game;

final class EnumOrdinalMaps
{

   static final int[] itemTypeMap;
   static final int[] pieceKindMap = new int[PieceKind.values().length];

   static
   {
      // Each constant gets its own try, so a NoSuchFieldError for one absent constant leaves just
      // that slot at 0 while the others are still filled.
      try {
         pieceKindMap[PieceKind.PRIMARY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         pieceKindMap[PieceKind.SECONDARY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         pieceKindMap[PieceKind.TERTIARY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         pieceKindMap[PieceKind.QUATERNARY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      itemTypeMap = new int[ItemType.values().length];

      try {
         itemTypeMap[ItemType.PRIMARY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         itemTypeMap[ItemType.SECONDARY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         itemTypeMap[ItemType.TERTIARY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }
   }
}
