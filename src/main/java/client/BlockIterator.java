/*
 * Steps through the block positions of a box from start to end as a Guava iterator. x advances
 * fastest, then y, then z, and each carry resets the lower axes to start's values. When
 * Config.mode is 0, the first call yields start, and the call after end has been returned ends the
 * data.
 */
package client;

import com.google.common.collect.AbstractIterator;
import game.BlockPos3;
import game.BlockRange;

public class BlockIterator extends AbstractIterator {

    private BlockPos3 current = null;

    final BlockRange outer;


    private final BlockPos3 start;

    private final BlockPos3 end;


    public BlockIterator(BlockRange outer, BlockPos3 start, BlockPos3 end) {
        this.outer = outer;
        this.start = start;
        this.end = end;
    }


    /**
     * Example with start (0,0,0) and end (1,1,0): it yields (0,0,0), (1,0,0), (0,1,0) and (1,1,0),
     * then ends because current equals end.
     */
    protected BlockPos3 computeNextBlock() {
        int flag = Config.mode;
        if (flag == 0){
            if (this.current == null) {

                this.current = this.start;
                return this.current;

            }
        }


        if(flag == 0){
            if (this.current.equals(this.end)) {

                return (BlockPos3) endOfData();

            }
        }

            int i = this.current.getX();
            int j = this.current.getY();
            int k = this.current.getZ();
            if(flag == 0){
                if (i < this.end.getX()) {

                    ++i;

                } else if (j < this.end.getY()) {

                    i = this.start.getX();

                    ++j;

                } else if (k < this.end.getZ()) {

                    i = this.start.getX();

                    j = this.start.getY();

                    ++k;

                }
            }

            // A fresh BlockPos3 is built for each step and kept as current for the next call.
            this.current = new BlockPos3(i, j, k);

            return this.current;


    }

    /**
     * Adapts the untyped AbstractIterator hook to the typed helper above.
     */
    protected Object computeNext() {
        return computeNextBlock();
    }
}
