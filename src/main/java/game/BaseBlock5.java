package game;

import java.util.Random;

import client.BlockState;
import mod.Items;

/**
 * The sign blocks' base (the standing sign and the wall sign): a thin wooden board with no collision, holding a sign
 * tile entity with its four lines; it drops the sign item.
 */
public abstract class BaseBlock5 extends BaseBlock {
    protected BaseBlock5() {
        super(Material.WOOD);
        // A half-width of 0.25 makes the outline 0.5 wide, from 0.25 to 0.75, centred in the block
        // and full height.
        float half = 0.25F;
        this.setBlockBounds(0.5F - half, 0.0F, 0.5F - half, 0.5F + half, 1.0F, 0.5F + half);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        // No collision box, so entities pass through the sign.
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isPassable(BlockAccess world, BlockPos3 pos) {
        return true;
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new SignTileEntity();
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return Items.sign;
    }
}
