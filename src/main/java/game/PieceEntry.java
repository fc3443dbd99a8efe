package game;

/**
 * One kind of piece a structure may add: its class, how often it is picked (weight), how many of it may stand
 * (0: any number), how many stand so far, and whether it may follow itself.
 */
public class PieceEntry {
   public final Class pieceClass;
   public final int weight;
   /**
    * Public and counted from outside; nothing in this class raises it.
    */
   public int placedCount;
   /**
    * 0 means no limit.
    */
   public int maxCount;
   public final boolean allowConsecutive;

   public PieceEntry(Class pieceClass, int weight, int maxCount, boolean allowConsecutive) {
      this.pieceClass = pieceClass;
      this.weight = weight;
      this.maxCount = maxCount;
      this.allowConsecutive = allowConsecutive;
   }

   public PieceEntry(Class pieceClass, int weight, int maxCount) {
      // By default a piece may not follow itself.
      this(pieceClass, weight, maxCount, false);
   }

   /** Whether another of this piece may go at this depth of the structure. */
   public boolean canPlaceAt(int depth) {
      // With maxCount 3, a fourth is refused once placedCount is 3; maxCount 0 never refuses.
      return this.maxCount == 0 || this.placedCount < this.maxCount;
   }

   public boolean canPlaceMore() {
      return this.maxCount == 0 || this.placedCount < this.maxCount;
   }
}
