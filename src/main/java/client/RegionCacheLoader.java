package client;

import com.google.common.cache.CacheLoader;

class RegionCacheLoader extends CacheLoader
{
    final World world;

    public RegionCacheLoader(World worldIn)
    {
        this.world = worldIn;
    }

    public RegionCache loadContext(BlockPos pos)
    {
        return new RegionCache(this.world, pos);
    }

    public Object load(Object p_load_1_)
    {
        return this.loadContext((BlockPos)p_load_1_);
    }
}
