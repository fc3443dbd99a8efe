/*
 * A block position copied from another BlockPos3 and tagged with a world and a mutable time value.
 */
package game;

import client.World2;

public class TimedBlockPos extends BlockPos3
{
    public long time;
    final World2 world;
    
    public TimedBlockPos(final World2 world, final BlockPos3 blockPos3, final long time) {
        super(blockPos3.getX(), blockPos3.getY(), blockPos3.getZ());
        this.world = world;
        this.time = time;
    }
}
