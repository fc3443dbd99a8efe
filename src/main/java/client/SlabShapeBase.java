package client;

import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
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
 * The banner blocks' base (the wall banner is client/FacingShapeBlock, the standing banner {@link Standing}): a wooden
 * cloth with no collision holding a banner block entity (EntityTypeC1); it drops the banner item in the block entity's
 * base colour. The wall banner faces one of the four horizontal directions.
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

    /** The standing banner: turned in sixteen steps (ROTATION, the metadata); it falls off when the block below goes. */
    public static class Standing extends SlabShapeBase {
        public static final IntegerProperty ROTATION = IntegerProperty.create("rotation", 0, 15);

        public Standing() {
            this.setDefaultState(this.stateContainer.getDefaultState().withProperty(ROTATION, Integer.valueOf(0)));
        }

        @Override
        public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
            if (!world.getBlockState(pos.down()).getBlock().getMaterial().isSolid()) {
                this.dropBlockAsItem(world, pos, state, 0);
                world.setBlockToAir(pos);
            }
            super.onNeighborBlockChange(world, pos, state, neighborBlock);
        }

        @Override
        public BlockState getStateFromMeta(int meta) {
            return this.getDefaultState().withProperty(ROTATION, Integer.valueOf(meta));
        }

        @Override
        public int getMetaFromState(BlockState state) {
            return ((Integer) state.getValue(ROTATION)).intValue();
        }

        @Override
        protected BlockStateContainer createBlockState() {
            return new BlockStateContainer(this, new Property2[] {ROTATION});
        }
    }
}
