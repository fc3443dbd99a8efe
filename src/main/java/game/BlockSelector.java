package game;

import java.util.Random;
import client.BlockState;

/**
 * Picks the block a structure piece places at each position of a filled box (for instance the stronghold's mix of
 * plain, cracked and mossy stone bricks); the wall flag tells whether the position is on the box's outside.
 * Subclasses override selectBlocks or pick and set blockState or state (each subclass uses one of the two names).
 */
public abstract class BlockSelector {

    /** The stronghold's stone-brick mix, the selector the stronghold pieces share. */
    public static final BlockSelector STANDARD = new PieceFactory2(null);

    protected BlockState blockState;
    /** The picked block under the other name some selectors write. */
    protected BlockState state;

    /**
     * By default this calls pick, and the base pick sets nothing.
     */
    public void selectBlocks(Random random, int x, int y, int z, boolean wall) {
        this.pick(random, x, y, z, wall);
    }

    public void pick(Random random, int x, int y, int z, boolean wall) {
    }

    /** The block picked last. */
    public BlockState getBlockState() {
        // state wins over blockState whenever it is set. Both are null until a subclass sets one.
        return this.state != null ? this.state : this.blockState;
    }
}
