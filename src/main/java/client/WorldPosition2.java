/*
 * Binds a World to a block position and answers BlockSource queries about that spot. Coordinates
 * come back as the block centre, each integer component plus 0.5. The config, metadata and tile
 * entity are fetched from the world on every call, so they reflect its current state.
 */
package client;

import game.BlockPos3;
import game.TileEntity;
import game.World;

public class WorldPosition2 implements BlockSource {
    private final World world;
    private final BlockPos3 pos;

    public WorldPosition2(World worldIn, BlockPos3 pos) {
        this.world = worldIn;
        this.pos = pos;
    }

    @Override
    public World getWorld() {
        return this.world;
    }

    @Override
    public double getX() {
        // For a block at x = 3 this gives 3.5.
        return (double) this.pos.getX() + 0.5D;
    }

    @Override
    public double getY() {
        return (double) this.pos.getY() + 0.5D;
    }

    @Override
    public double getZ() {
        return (double) this.pos.getZ() + 0.5D;
    }

    @Override
    public BlockPos3 getPos() {
        return this.pos;
    }

    @Override
    public Config getConfig() {
        return this.world.getState(this.pos).getConfig();
    }

    @Override
    public int getBlockData() {
        BlockState state = this.world.getState(this.pos);
        return state.getConfig().getMetaFromState(state);
    }

    @Override
    public TileEntity getTileEntity() {
        return this.world.getTileEntity(this.pos);
    }
}
