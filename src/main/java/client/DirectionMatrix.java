/*
 * Stores a symmetric yes/no relation between every pair of Direction3 values as a COUNT-by-COUNT
 * grid of bits in one BitSet. set and connectAll write both orderings of a pair, so isConnected
 * gives the same answer whichever argument comes first, and toString renders the grid as a table
 * labelled by first letters.
 */
package client;

import java.util.BitSet;
import java.util.Iterator;
import java.util.Set;
import game.Direction3;

public class DirectionMatrix {
   private final BitSet bits;
   /**
    * Number of Direction3 values, assigned by the static block at the end of the class; both the
    * grid size and the row stride depend on it.
    */
   private static final int COUNT;
   // Appended for a direction paired with itself
   private static final String SELF_CELL = "";

   public DirectionMatrix() {
      this.bits = new BitSet(COUNT * COUNT);
   }

   public void connectAll(Set<Direction3> directions) {
      Iterator outer = directions.iterator();

      while(outer.hasNext()) {
         Direction3 d1 = (Direction3)outer.next();
         Iterator inner = directions.iterator();

         while(inner.hasNext()) {
            Direction3 d2 = (Direction3)inner.next();
            this.set(d1, d2, true);
         }
      }

   }

   public void set(Direction3 dir1, Direction3 dir2, boolean connected) {
      // Cell index is the first ordinal plus the second ordinal times COUNT; with COUNT 6,
      // ordinals 1 and 2 give 13, and the mirrored write hits 8.
      this.bits.set(dir1.ordinal() + dir2.ordinal() * COUNT, connected);
      this.bits.set(dir2.ordinal() + dir1.ordinal() * COUNT, connected);
   }

   public void setAll(boolean connected) {
      // size() is the BitSet's allocated capacity, rounded up to a multiple of 64, so this can
      // touch bits beyond COUNT*COUNT that isConnected never reads.
      this.bits.set(0, this.bits.size(), connected);
   }

   public boolean isConnected(Direction3 dir1, Direction3 dir2) {
      return this.bits.get(dir1.ordinal() + dir2.ordinal() * COUNT);
   }

   @Override
   public String toString() {
      StringBuilder result = new StringBuilder();
      result.append(' ');
      Direction3[] directions = Direction3.values();
      int count = directions.length;

      int index;
      Direction3 dir1;
      for(index = 0; index < count; ++index) {
         dir1 = directions[index];
         result.append(' ').append(dir1.toString().toUpperCase().charAt(0));
      }

      result.append('\n');
      directions = Direction3.values();
      count = directions.length;

      for(index = 0; index < count; ++index) {
         dir1 = directions[index];
         result.append(dir1.toString().toUpperCase().charAt(0));
         Direction3[] columns = Direction3.values();
         int columnCount = columns.length;

         for(int column = 0; column < columnCount; ++column) {
            Direction3 dir2 = columns[column];
            if (dir1 == dir2) {
               result.append(SELF_CELL);
            } else {
               result.append(' ').append((char)(this.isConnected(dir1, dir2) ? 89 : 110));
            }
         }

         result.append('\n');
      }

      return result.toString();
   }

   static {
      COUNT = Direction3.values().length;
   }
}
