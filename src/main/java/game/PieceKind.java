package game;

/** Four kinds, numbered 1 to 4 in that order by the switch table EnumOrdinalMaps.pieceKindMap (nothing else reads them). */
public enum PieceKind {
   /**
    * Declaration order is the order the switch table maps to 1-4.
    */
   PRIMARY,
   SECONDARY,
   TERTIARY,
   QUATERNARY
}
