/*
 * Pairs a block position with a long time value, both mutable within the package.
 */
package client;

import game.BlockPos3;

public class ScheduledTick {
    BlockPos3 pos;
    long time;

    public ScheduledTick(BlockPos3 pos, long time) {
        this.pos = pos;
        this.time = time;
    }
}
