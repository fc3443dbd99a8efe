/*
 * A mutable block position that keeps its own coordinates and, when its depth is above zero,
 * caches one neighbour node per direction, so repeated offset calls return the same objects. Each
 * child has one less depth than its parent, which forms a shallow tree of reusable positions. set
 * marks a node dirty, and that node's next offset call moves its cached children to follow the new
 * position.
 */
package client;

import game.BlockPos3;
import core.BlockPosIterable;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Direction3;

public class BlockNode extends BlockPos3 {
   private int x;
   private int y;
   private int z;
   private int depth;
   private BlockNode[] children;
   private boolean dirty;

   public BlockNode(int x, int y, int z) {
      this(x, y, z, 0);
   }

   public BlockNode(int x, int y, int z, int depth) {
      // The superclass coordinates stay at zero; every coordinate getter is overridden to return
      // this node's own fields.
      super(0, 0, 0);
      this.x = x;
      this.y = y;
      this.z = z;
      this.depth = depth;
   }

   @Override
   public int getX() {
      return this.x;
   }

   @Override
   public int getY() {
      return this.y;
   }

   @Override
   public int getZ() {
      return this.z;
   }

   public void set(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.dirty = true;
   }

   public void set(double x, double y, double z) {
      // floor rounds toward negative infinity, so -0.5 becomes -1, not 0.
      this.set(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
   }

   @Override
   public BlockPos3 offset(final Direction3 direction) {
      // A node at depth zero caches nothing, so the tree ends here.
      if (this.depth <= 0) {
         return super.offset(direction, 1);
      } else {

         if (this.children == null) {
            this.children = new BlockNode[Direction3.VALUES.length];
         }

         // Children must be moved before one is returned, or a node changed by set would hand out
         // neighbours of its old position.
         if (this.dirty) {
            this.clearChildren();
         }

         BlockNode blockNode = this.children[direction.getIndex()];
         if (blockNode == null) {
            int nx = this.x + direction.getXOffset();
            int ny = this.y + direction.getYOffset();
            int nz = this.z + direction.getZOffset();
            // For example, a node at (5, 64, 5) with depth 2, offset by a direction whose offsets
            // are (0, 1, 0), caches a child at (5, 65, 5) with depth 1.
            blockNode = new BlockNode(nx, ny, nz, this.depth - 1);
            this.children[direction.getIndex()] = blockNode;
         }

         return blockNode;

      }

   }

   @Override
   public BlockPos3 offset(final Direction3 direction, final int distance) {
      // Only single steps use the cache; any other distance goes through the superclass.
      return distance == 1 ? this.offset(direction) : super.offset(direction, distance);
   }

   // Moves the cached neighbours along after this node's position has changed.
   private void clearChildren() {
      for (int i = 0; i < 6; ++i) {
         BlockNode child = this.children[i];
         if (child != null) {
            Direction3 direction = Direction3.VALUES[i];
            // child.set marks the child dirty, so grandchildren catch up only on that child's own
            // next offset call.
            child.set(this.x + direction.getXOffset(), this.y + direction.getYOffset(), this.z + direction.getZOffset());
         }
      }

      this.dirty = false;
   }

   /**
    * Works out the corners per axis, so the arguments may come in any order: (3, 0, -2) and (1, 5,
    * 4) give min (1, 0, -2) and max (3, 5, 4).
    */
   public static Iterable getAllInBox(BlockPos3 first, BlockPos3 second) {
      BlockPos3 min = new BlockPos3(
					Math.min(first.getX(), second.getX()),
	            Math.min(first.getY(), second.getY()),
	            Math.min(first.getZ(), second.getZ()));
      BlockPos3 max = new BlockPos3(
					Math.max(first.getX(), second.getX()),
	            Math.max(first.getY(), second.getY()),
	            Math.max(first.getZ(), second.getZ()));
      return new BlockPosIterable(min, max);
   }
}
