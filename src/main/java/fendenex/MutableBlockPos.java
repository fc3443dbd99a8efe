/*
 * Block position whose coordinates live in its own public mutable fields, so one instance can be
 * moved with set instead of allocating a new one. The overridden getters read these fields, while
 * the superclass is built at the origin.
 */
package fendenex;

import client.BlockPos2;
import game.BlockPos3;

public final class MutableBlockPos extends BlockPos3 {
    public int x, y, z;

    public MutableBlockPos(int x, int y, int z) {
        super(0, 0, 0);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public int getZ() {
        return this.z;
    }

    public BlockPos2 combine(BlockPos2 pos) {
        return super.add(pos);
    }

    /**
     * Returns this so calls can be chained.
     */
    public MutableBlockPos set(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
