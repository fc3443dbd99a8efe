/*
 * Yields every integer position in the box from min to max inclusive, through Guava's
 * AbstractIterator, whose computeNext delegates to advance. Each step returns the same
 * MutableBlockPos with its coordinates changed, so a caller that keeps positions must copy them.
 */
package client;

import com.google.common.collect.AbstractIterator;
import fendenex.MutableBlockPos;
import game.BlockPos3;
import core.BlockPosIterable;

// Walks every position between min and max, x first, then y, then z, reusing one mutable position.
class BoxIterator extends AbstractIterator {
    final BlockPosIterable owner;
    private final BlockPos3 min;
    private final BlockPos3 max;
    /**
     * Null until the first step. After that it is the single object that every call hands out.
     */
    private MutableBlockPos current;

    BoxIterator(final BlockPosIterable n, final BlockPos3 c, final BlockPos3 c2) {
        this.current = null;
        this.owner = n;
        this.min = c;
        this.max = c2;
    }

    protected MutableBlockPos advance() {
        if (this.current == null) {
            this.current = new MutableBlockPos(this.min.getX(), this.min.getY(), this.min.getZ());
            return this.current;
        }
        // Stopping once current equals max makes max the last position yielded; e.g. min (0,0,0)
        // and max (1,1,0) give (0,0,0), (1,0,0), (0,1,0), (1,1,0).
        if (this.current.equals(this.max)) {
            return (MutableBlockPos) this.endOfData();
        }
        int x = this.current.getX();
        int y = this.current.getY();
        int z = this.current.getZ();
        if (x < this.max.getX()) {
            ++x;
        } else if (y < this.max.getY()) {
            x = this.min.getX();
            ++y;
        } else if (z < this.max.getZ()) {
            x = this.min.getX();
            y = this.min.getY();
            ++z;
        }
        this.current.x = x;
        this.current.y = y;
        this.current.z = z;
        return this.current;
    }

    protected Object computeNext() {
        return this.advance();
    }
}
