/*
 * Makes the span between two stored block positions iterable by giving both bounds, and the
 * iterable itself, to a new ChunkRandoms iterator.
 */
package core;

import java.util.Iterator;
import game.BlockPos3;
import client.ChunkRandoms;

public class BlockPosIterable implements Iterable {

  private final BlockPos3 start;
  private final BlockPos3 end;

  public BlockPosIterable(BlockPos3 start, BlockPos3 end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public Iterator iterator() {
    return new ChunkRandoms(this, this.start, this.end);
  }
}
