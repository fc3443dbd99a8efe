/*
 * Wraps one world position and reads its block state and tile entity from the world on first
 * request, then caches them; of wraps a predicate in a HolderPredicate.
 */
package game;

import com.google.common.base.Predicate;
import client.BlockState;
import client.HolderPredicate;

public class BlockContext
{
	private final World world;
	private final BlockPos3 pos;
	
	private BlockState state;
	
	private TileEntity tile;
	/**
	 * Set once the tile entity lookup has run, so a position with no tile entity is not queried
	 * again.
	 */
	private boolean tileLoaded;
	
	public BlockContext(World world, BlockPos3 pos)
	{
		this.world = world;
		this.pos = pos;
	}
	
	public BlockState getState()
	{
		if (state == null)
		{
			// While the position is unloaded, state stays null and the lookup is retried on the
			// next call.
			if (world.isBlockLoaded(pos))
			{
				state = world.getBlockState(pos);
			}
		}
		return state;
	}

	public TileEntity getTileEntity()
	{
		if (tile == null)
		{
			if (!tileLoaded)
			{
				tile = world.getTileEntity(pos);
				tileLoaded = true;
			}
		}
		return tile;
	}
	
	public BlockPos3 getPos()
	{
		return pos;
	}

    public static Predicate of(Predicate predicate)
    {
        return new HolderPredicate(predicate);
    }
}
