/*
 * Picks a block state for a position, choosing the minor block about 40% of the time and the major
 * block otherwise while Config.mode is 0; in any other mode the major block always wins.
 */
package client;

import java.util.Random;
import Lorvilix.Blocks;
import game.BlockSelector;

public class BlockMatcher extends BlockSelector {
    private BlockMatcher() {
    }

    /** The constructor the jungle temple calls (the argument is unused). */
    public BlockMatcher(Object unused) {
        this();
    }

    @Override
    public void pick(Random random, int x, int y, int z, boolean flag) {
        // nextFloat returns a value in [0, 1), so this branch is taken for about 40% of calls; the
        // coordinates and flag play no part.
        if (random.nextFloat() < 0.4F) {
            this.state = Blocks.minorBlock.getState();
            if (Config.mode == 0) {
                return;
            }
        }
        this.state = Blocks.majorBlock.getState();
    }

}
