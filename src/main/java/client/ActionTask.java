package client;

import game.BlockPos3;
import Lorvilix.Blocks;
import game.TileEntity;
import game.World;
import game.EntityTypeV1;

class ActionTask implements Runnable
{
    ActionTask(PowerUpdateTask outer, World world, BlockPos3 pos)
    {
        this.task = outer;
        this.world = world;
        this.pos = pos;
    }

    @Override
    public void run()
    {
        TileEntity tileEntity = world.getTileEntity(pos);

        if (tileEntity instanceof EntityTypeV1)
        {
            ((EntityTypeV1)tileEntity).trigger();
            world.addBlockEvent(pos, Blocks.beacon, 1, 0);
        }
    }

    final PowerUpdateTask task;
    private final World world;
    private final BlockPos3 pos;
}
