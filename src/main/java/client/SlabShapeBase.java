package client;

import java.util.Random;

import game.BaseBlock;
import game.BlockAccess;
import game.BlockPos3;
import game.BoundingBox;
import game.Item4;
import game.ItemStack;
import game.Material;
import game.Plane;
import game.TileEntity;
import game.World;
import mod.Items;

/**
 * The banner blocks' base (the wall banner is client/FacingShapeBlock): a wooden cloth with no collision, facing one
 * of the four horizontal directions, holding a banner block entity (EntityTypeC1); it drops the banner item in the
 * block entity's base colour.
 */
public abstract class SlabShapeBase extends BaseBlock {
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Plane.HORIZONTAL);

    protected SlabShapeBase() {
        super(Material.WOOD);
        float half = 0.25F;
        this.setBlockBounds(0.5F - half, 0.0F, 0.5F - half, 0.5F + half, 1.0F, 0.5F + half);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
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
        return new EntityTypeC1();
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return Items.banner;
    }

    @Override
    public Item4 getItem(World world, BlockPos3 pos) {
        return Items.banner;
    }

    /** The banner item in the colour the block entity keeps. */
    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos3 pos, BlockState state, float chance, int fortune) {
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof EntityTypeC1) {
            this.dropBlockAsItem(world, pos, new ItemStack(Items.banner, 1, ((EntityTypeC1) tile).getVariant()));
        } else {
            super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        }
    }
}
