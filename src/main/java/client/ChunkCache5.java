/*
 * Keeps two flat 8000-slot memo tables, one for light values and one for block states, over a
 * region cache, addressed by each position's offset from an origin moved down by the radius on
 * every axis. getLight and getBlockState look up the slot through index. When Config.mode is 0, an
 * empty slot (-1 or null) is filled from the parent's getLight or from computeBlockState, which
 * reads the chunk picked by chunk offsets from chunkX and chunkZ. Tile entities skip the tables
 * and come straight from the chunk.
 */
package client;

import java.util.Arrays;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.TileEntity;
import game.World;
import game.RegionCache;

public class ChunkCache5 extends RegionCache
{
    /**
     * Air's default state, returned for heights outside the chunk range.
     */
    private static final BlockState EMPTY_STATE;
    /**
     * Corner of the cached cube: from minus radius on each axis; index measures offsets from here.
     */
    private final BlockPos3   origin;
    private int[]             heightCache;
    private BlockState[]      blockCache;
    
    static {
        EMPTY_STATE = Blocks.AIR.getDefaultState();
    }
    
    public ChunkCache5(final World world, final BlockPos3 from, final BlockPos3 to, final int radius) {
        super(world, from, to, radius);
        this.origin = from.subtract(new BlockPos2(radius, radius, radius));
        // 8000 is 20 * 20 * 20, matching the 400 and 20 strides in index; -1 marks a light slot
        // not yet computed.
        this.heightCache = new int[8000];
        Arrays.fill(this.heightCache, -1);
        this.blockCache = new BlockState[8000];
    }
    
    @Override
    public TileEntity getTileEntity(final BlockPos3 pos) {
        // Shifting by 4 gives the 16-block chunk coordinate, made relative to the first cached
        // chunk: x = 37 gives 2, and with chunkX = 1 the row is 1.
        final int chunkIndexX = (pos.getX() >> 4) - this.chunkX;
        final int chunkIndexZ = (pos.getZ() >> 4) - this.chunkZ;
        return this.chunks[chunkIndexX][chunkIndexZ].getTileEntity(pos, ChunkMode.IMMEDIATE);
    }
    
    @Override
    public int getLight(final BlockPos3 pos, final int lightValue) {
        final int cacheIdx = this.index(pos);
        final int cached = this.heightCache[cacheIdx];
        int result;
        // Misses are filled only when Config.mode is 0; otherwise the stored value, possibly -1,
        // is returned unchanged.
        if (Config.mode == 0) {
            if (cached == -1) {
                this.heightCache[cacheIdx] = (result = super.getLight(pos, lightValue));
            }
            else {
                result = cached;
            }
        }
        else {
            result = cached;
        }
        return result;
    }
    
    @Override
    public BlockState getBlockState(final BlockPos3 pos) {
        final int cacheIdx = this.index(pos);
        final BlockState cached = this.blockCache[cacheIdx];
        BlockState result;
        // As with light, null is filled only in mode 0; in other modes an unfilled slot returns
        // null.
        if (Config.mode == 0) {
            if (cached == null) {
                this.blockCache[cacheIdx] = (result = this.computeBlockState(pos));
            }
            else {
                result = cached;
            }
        }
        else {
            result = cached;
        }
        return result;
    }
    
    private BlockState computeBlockState(final BlockPos3 pos) {
        final int mode = Config.mode;
        int y = pos.getY();
        if (mode == 0) {
            // Negative heights get air without touching any chunk.
            if (y < 0) {
                return ChunkCache5.EMPTY_STATE;
            }
            y = pos.getY();
        }
        // In mode 0 only heights 0 to 255 reach the chunk lookup; anything above also gets air.
        if (mode != 0 || y < 256) {
            final int posY = y;
            int column = 256;
            int offset;
            int row;
            if (mode == 0) {
                row = (pos.getX() >> 4) - this.chunkX;
                column = (pos.getZ() >> 4) - this.chunkZ;
            }
            else {
                offset = column;
                row = posY - offset;
                column = (pos.getZ() >> 4) - this.chunkZ;
            }
            return this.chunks[row][column].getBlockState(pos);
        }
        return ChunkCache5.EMPTY_STATE;
    }
    
    // Flat index into the 20x20x20 cache around the origin: x, then z, then y.
    private int index(final BlockPos3 pos) {
        // Each offset must lie in 0..19 for a distinct slot; offsets (1, 2, 3) on x, z, y give 400
        // + 40 + 3 = 443.
        return (pos.getX() - this.origin.getX()) * 400 + (pos.getZ() - this.origin.getZ()) * 20 + (pos.getY() - this.origin.getY());
    }
}
