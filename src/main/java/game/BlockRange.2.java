/*
 * Iterable over the block positions between two corner positions; each iterator() call builds a
 * new BlockRangeIterator, so separate loops over one range never share progress.
 */
package game;

import java.util.Iterator;

class BlockRange implements Iterable<BlockPos3>
{
    private final BlockPos3 start;
    private final BlockPos3 end;
    
    BlockRange(final BlockPos3 start, final BlockPos3 end) {
        this.start = start;
        this.end = end;
    }
    
    @Override
    public Iterator<BlockPos3> iterator() {
        return new BlockRangeIterator(this, this.start, this.end);
    }
}
