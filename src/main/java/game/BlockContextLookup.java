/*
 * Resolves blocks relative to a fixed origin and two directions. It builds a ContextKey from them
 * plus a relative offset and fetches the result from the shared cache, so repeated lookups of the
 * same offset reuse the cached BlockContext.
 */
package game;

import com.google.common.cache.LoadingCache;

public class BlockContextLookup
{
    private final BlockPos3 pos;
    private final Direction3 dirA;
    private final Direction3 dirB;
    private final LoadingCache cache;
    
    public BlockContextLookup(final BlockPos3 pos, final Direction3 dirA, final Direction3 dirB, final LoadingCache cache) {
        this.pos = pos;
        this.dirA = dirA;
        this.dirB = dirB;
        this.cache = cache;
    }
    
    public Direction3 getDirA() {
        return this.dirA;
    }
    
    public Direction3 getDirB() {
        return this.dirB;
    }
    
    /** = {@link #get(int, int, int)}: the block at (column, row, aisle) of the pattern found. */
    public BlockContext offset(final int rx, final int ry, final int rz) {
        return this.get(rx, ry, rz);
    }

    /**
     * The cache is queried with getUnchecked, so a failure while loading the entry is not declared
     * as a checked exception here.
     */
    public BlockContext get(final int rx, final int ry, final int rz) {
        return (BlockContext)this.cache.getUnchecked(ContextKey.of(this.pos, this.getDirA(), this.getDirB(), rx, ry, rz));
    }
}
