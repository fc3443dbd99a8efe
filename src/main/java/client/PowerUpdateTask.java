/*
 * Walks down the block column under pos, starting one block below it, and schedules an ActionTask
 * on the world for each beacon it finds. The scan ends at y 0, or as soon as a position falls
 * outside the chunk that holds pos.
 */
package client;

import game.BlockPos3;
import Lorvilix.Blocks;
import game.World;

class PowerUpdateTask implements Runnable
{
    private final World world;

    private final BlockPos3 pos;

    PowerUpdateTask(World world, BlockPos3 pos)
    {
        this.world = world;
        this.pos = pos;
    }

    @Override
    public void run()
    {
        int flag = Config.FLAG;
        Chunk4 chunk = world.getChunk(pos);
        boolean skipCheck = flag != 0;
        for (int y = pos.getY() - 1; skipCheck || y >= 0; --y)
        {
            skipCheck = false;
            BlockPos3 newPos = new BlockPos3(pos.getX(), y, pos.getZ());
            if (!chunk.contains(newPos))
            {
                return;
            }

            Config block = world.getBlockState(newPos).getBlock();
            // Scheduling casts world to World2, so a beacon in a world of any other type throws
            // ClassCastException.
            if (block == Blocks.beacon)
            {
                ((World2)world).addScheduledTask(new ActionTask(this, world, newPos));
            }
        }
    }
}
