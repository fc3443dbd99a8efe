package game;

/** The weight of a large stronghold piece: it goes only deeper than four pieces from the start. */
public class HeavyPieceType extends GoalEntry {
   public HeavyPieceType(Class pieceClass, int weight, int limit) {
      super(pieceClass, weight, limit);
   }

   @Override
   public boolean matches(int depth) {
      // The depth must exceed 4, so depths 0 to 4 never pick this piece, whatever its weight.
      return super.matches(depth) && depth > 4;
   }
}
