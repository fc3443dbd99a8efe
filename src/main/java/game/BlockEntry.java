/*
 * Groups a block position, its block state and a compound tag in final fields that are set once by
 * the constructor.
 */
package game;

import client.BlockState;
import client.CompoundTag;

class BlockEntry {
   public final BlockPos3 pos;
   public final BlockState state;
   public final CompoundTag tag;

   public BlockEntry(BlockPos3 pos, BlockState state, CompoundTag tag) {
      this.pos = pos;
      this.state = state;
      this.tag = tag;
   }
}
