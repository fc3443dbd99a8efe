package game;

import client.BlockState;

/**
 * The enchanting table: three quarters of a block tall, with its book turning above it ({@link EnchantingTableEntity});
 * using it opens the enchanting window.
 */
public class EnchantingTableBlock extends BaseBlock {
    public EnchantingTableBlock() {
        super(Material.ROCK);
        // Three quarters of a block high, so it is neither a full nor an opaque cube.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    /** Drawn as a block; its block entity's renderer draws the book. */
    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new EnchantingTableEntity();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        // Only the server side opens the window.
        if (!world.isRemote) {
            TileEntity tile = world.getTileEntity(pos);
            if (tile instanceof EnchantingTableEntity) {
                player.displayGui((EnchantingTableEntity) tile);
            }
        }
        // True on both sides, so the click counts as handled even when no enchanting table entity
        // is found.
        return true;
    }
}
