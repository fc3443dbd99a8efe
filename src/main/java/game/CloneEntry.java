package game;

import client.BlockState;
import client.CompoundTag;

/** A block the clone command copies: where it goes, its state, and its block entity's data (or null). */
public class CloneEntry {
   public final BlockPos3 pos;
   public final BlockState state;
   public final CompoundTag tag;

   /**
    * Takes the three values as given; none is checked here.
    */
   public CloneEntry(BlockPos3 pos, BlockState state, CompoundTag tag) {
      this.pos = pos;
      this.state = state;
      this.tag = tag;
   }
}
