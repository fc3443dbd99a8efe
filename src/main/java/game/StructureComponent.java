/*
 * An abstract piece that passes constructor arguments to its parent and uses null when no start
 * piece is given.
 */
package game;

public abstract class StructureComponent extends StructurePiece3 {
   public StructureComponent() {
   }

   protected StructureComponent(int type) {
      super(null, type);
   }

   protected StructureComponent(StartPiece start, int type) {
      super(start, type);
   }
}
