/*
 * Base for blocks that carry a tile entity. The constructor marks the block as a container and
 * getRenderType returns -1. createTileEntity hands off to createNewTileEntity, which returns null
 * unless a subclass overrides it.
 */
package game;

import client.BlockState;
import client.TileEntityProvider;
import client.Config;

public abstract class BaseBlock extends Config implements TileEntityProvider {
    protected BaseBlock(Material material) {
        super(material);
        isContainer = true;
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        super.breakBlock(world, pos, state);
        // The tile entity at pos stays in the world while the superclass handling runs, and is
        // removed only afterwards.
        world.removeTileEntity(pos);
    }

    @Override
    public boolean onBlockEventReceived(World world, BlockPos3 pos, BlockState state, int id, int param) {
        super.onBlockEventReceived(world, pos, state, id, param);
        TileEntity tileEntity = world.getTileEntity(pos);
        // The event counts as handled only when a tile entity exists here and accepts it. The
        // superclass result is discarded.
        return tileEntity != null && tileEntity.receiveEvent(id, param);
    }

    /**
     * The tile entity of this block (the blocks override this one).
     */
    public TileEntity createNewTileEntity(World world, int meta) {
        return null;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return this.createNewTileEntity(world, meta);
    }
}
