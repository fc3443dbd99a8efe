/*
 * Steps a single mutable position through every block of the box from start to end inclusive, with
 * x varying fastest, then y, then z. Each call to computeNext asks nextBox for the following
 * position, and the Guava base class stops once endOfData is returned. The same MutableBlockPos
 * object is handed out on every step, so a caller that keeps a position must copy it. For example,
 * start (0,0,0) and end (1,1,0) yield (0,0,0), (1,0,0), (0,1,0) and (1,1,0) in that order.
 */
package client;

import com.google.common.collect.AbstractIterator;
import game.BlockPos3;
import fendenex.MutableBlockPos;

import core.BlockPosIterable;
public class ChunkRandoms extends AbstractIterator {
   /**
    * Null until the first call, which is how nextBox knows to emit start before any increment.
    */
   private MutableBlockPos current = null;
   final BlockPosIterable owner;
   private final BlockPos3 start;
   private final BlockPos3 end;

   public ChunkRandoms(BlockPosIterable owner, BlockPos3 start, BlockPos3 end) {
      this.owner = owner;
      this.start = start;
      this.end = end;
   }

   protected MutableBlockPos nextBox() {
      int flag = Config.flowFlag;
      MutableBlockPos box = this.current;
      if (flag == 0) {
         if (box == null) {
            this.current = new MutableBlockPos(this.start.getX(), this.start.getY(), this.start.getZ());
            return this.current;
         }
         box = this.current;
      }

      // Only the position equal to end counts as exhausted, so iteration relies on start being no
      // greater than end on each axis.
      int state = box.equals(this.end) ? 1 : 0;
      if (flag == 0) {
         if (state != 0) {
            return (MutableBlockPos)this.endOfData();
         }

         state = this.current.getX();
      }

      int x = state;
      int y = this.current.getY();
      int z = this.current.getZ();
      int value = x;
      int limit = this.end.getX();
      if (flag == 0) {
         // When x is still below the end x, only x advances and y and z are kept.
         if (value < limit) {
            ++x;
            this.current.set(x, y, z);
            return this.current;
         }

         value = y;
         limit = this.end.getY();
      }

      if (flag == 0) {
         // When x is at its end, x goes back to the start x and y moves up one row.
         if (value < limit) {
            x = this.start.getX();
            ++y;
            this.current.set(x, y, z);
            return this.current;
         }

         value = z;
         limit = this.end.getZ();
      }

      // When both x and y are at their ends, x and y go back to the start and z moves up one
      // layer.
      if (value < limit) {
         x = this.start.getX();
         y = this.start.getY();
         ++z;
      }

      this.current.set(x, y, z);
      return this.current;
   }

   protected Object computeNext() {
      return this.nextBox();
   }
}
