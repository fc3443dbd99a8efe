/*
 * Guava CacheLoader that builds a BlockContext for each requested BlockPos3 in the world given at
 * construction; load casts the untyped key, so keys must be BlockPos3.
 */
package client;

import com.google.common.cache.CacheLoader;
import game.BlockPos3;
import game.World;

import game.BlockContext;
public class RegionCacheLoader extends CacheLoader
{
    final World world;

    public RegionCacheLoader(World worldIn)
    {
        this.world = worldIn;
    }

    public BlockContext loadContext(BlockPos3 pos)
    {
        return new BlockContext(this.world, pos);
    }

    public Object load(Object p_load_1_)
    {
        return this.loadContext((BlockPos3)p_load_1_);
    }
}
