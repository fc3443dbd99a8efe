package game;

import client.Config;

/**
 * A block update scheduled at a position: the block it is for, the world time it is due and its priority.
 * Due ones come first (then the lower priority, then the one scheduled earlier); two are the same when
 * they are for the same block at the same position.
 */
public class BlockSnapshot implements Comparable<BlockSnapshot> {
   /**
    * Shared counter giving every snapshot its creation order, the last tie-break.
    */
   private static long nextId;
   private final Config block;
   public final BlockPos3 position;
   public long scheduledTime;
   public int priority;
   private final long id;

   public BlockSnapshot(BlockPos3 position, Config block) {
      this.id = nextId++;
      this.position = position;
      this.block = block;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof BlockSnapshot)) {
         return false;
      }
      BlockSnapshot entry = (BlockSnapshot) other;
      // Time and priority are not part of equality. The position-only hash stays consistent with
      // that.
      return this.position.equals(entry.position) && this.block == entry.block;
   }

   @Override
   public int hashCode() {
      return this.position.hashCode();
   }

   public BlockSnapshot setScheduledTime(long time) {
      this.scheduledTime = time;
      return this;
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   @Override
   public int compareTo(BlockSnapshot other) {
      if (this.scheduledTime != other.scheduledTime) {
         return this.scheduledTime < other.scheduledTime ? -1 : 1;
      }
      if (this.priority != other.priority) {
         // The lower priority comes first: -1 before 0.
         return this.priority - other.priority;
      }
      // Only the same object compares as 0. A sorted set therefore keeps two snapshots that equals
      // calls the same.
      return this.id < other.id ? -1 : (this.id > other.id ? 1 : 0);
   }

   public Config getBlock() {
      return this.block;
   }
}
