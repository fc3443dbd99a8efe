package game;

import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.BlockState;
import client.Config;
import client.IntegerProperty;
import client.Property2;
import mod.Items;

/**
 * The cake: a hungry player eats a slice with a click (2 food, 0.1 saturation); BITES counts the slices gone, the
 * seventh ends it. It stands only on something solid and drops nothing.
 */
public class CakeBlock extends Config {
    public static final IntegerProperty BITES = IntegerProperty.create("bites", 0, 6);

    public CakeBlock() {
        super(Material.CAKE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(BITES, Integer.valueOf(0)));
        this.setTickRandomly(true);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        float f = 0.0625F;
        float start = (float) (1 + ((Integer) world.getBlockState(pos).getValue(BITES)).intValue() * 2) / 16.0F;
        this.setBlockBounds(start, 0.0F, f, 1.0F - f, 0.5F, 1.0F - f);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        float f = 0.0625F;
        float start = (float) (1 + ((Integer) state.getValue(BITES)).intValue() * 2) / 16.0F;
        return new BoundingBox((double) ((float) pos.getX() + start), (double) pos.getY(), (double) ((float) pos.getZ() + f),
                (double) ((float) (pos.getX() + 1) - f), (double) ((float) pos.getY() + 0.5F - f), (double) ((float) (pos.getZ() + 1) - f));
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
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        this.eatCake(world, pos, state, player);
        return true;
    }

    @Override
    public void onBlockClicked(World world, BlockPos3 pos, Player2 player) {
        this.eatCake(world, pos, world.getBlockState(pos), player);
    }

    private void eatCake(World world, BlockPos3 pos, BlockState state, Player2 player) {
        if (player.canEat(false)) {
            player.getFoodStats().addStats(2, 0.1F);
            int bites = ((Integer) state.getValue(BITES)).intValue();
            if (bites < 6) {
                world.setBlockState(pos, state.withProperty(BITES, Integer.valueOf(bites + 1)), 3);
            } else {
                world.setBlockToAir(pos);
            }
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        return super.canPlaceBlockAt(world, pos) && this.canBlockStay(world, pos);
    }

    @Override
    public boolean canBlockStay(World world, BlockPos3 pos) {
        return world.getBlockState(pos.down()).getBlock().getMaterial().isSolid();
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        if (!this.canBlockStay(world, pos)) {
            world.setBlockToAir(pos);
        }
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return null;
    }

    @Override
    public Item4 getItem(World world, BlockPos3 pos) {
        return Items.cake;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(BITES, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Integer) state.getValue(BITES)).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {BITES});
    }
}
