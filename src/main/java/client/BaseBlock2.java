package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Material;
import game.BoundingBox;
import game.World;

public class BaseBlock2 extends Config {

    protected BaseBlock2(Material material) {
        super(material);
        this.setTickRandomly(true);
        float f = 0.2F;
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 3.0F, 0.5F + f);
        this.setCreativeTab(CreativeTabs.GRASS);
    }

    protected BaseBlock2() {
        this(Material.PLANTS);
    }

    /**
     * Can this block stay at this position.  Similar to canPlaceBlockAt except gets checked often with plants.
     */
    @Override
    public boolean canBlockStay(World world, BlockPos3 pos) {
        return super.canBlockStay(world, pos) && this.isSupportBlock(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        return super.canPlaceBlockAt(world, pos) && this.canBlockStay(world, pos);
    }

    /** = {@link #isSupportBlock(Config)}. */
    protected boolean canPlaceBlockOn(Config block) {
        return this.isSupportBlock(block);
    }

    protected boolean isSupportBlock(Config block) {
        return this.canPlaceOn(block);
    }

    /** Whether this plant can grow on the block (what {@link #isSupportBlock} asks): grass, dirt and farmland. */
    protected boolean canPlaceOn(Config block) {
        return block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.FARMLAND;
    }

    /**
     * Called when a neighboring block was changed and marks that this state should perform any checks during a neighbor
     * change. Cases may include when redstone power is updated, cactus blocks popping off due to a neighboring solid
     * block, etc.
     */
    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        super.onNeighborBlockChange(world, pos, state, neighborBlock);
        this.checkSupport(world, pos, state);
    }

    /**
     * Called randomly when setTickRandomly is set to true (used by e.g. crops to grow, etc.)
     */
    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        this.checkSupport(world, pos, state);
    }

    protected void checkSupport(World world, BlockPos3 pos, BlockState state) {
        this.onNeighborBlockChange(world, pos, state);
    }

    /** Drops the plant when it lost its support (what {@link #checkSupport} does). */
    protected void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state) {
        if(!this.hasSupport(world, pos, state)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
        }
    }

    public boolean hasSupport(World world, BlockPos3 pos, BlockState state) {
        return this.isValidSupport(world, pos, state);
    }

    /** = {@link #hasSupport}: whether the plant can stand here. */
    public boolean isValidSupport(World world, BlockPos3 pos, BlockState state) {
        return this.canBlockStay(world, pos, state);
    }

    /** A plant stands where the block below can carry it. */
    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos, BlockState state) {
        return this.isSupportBlock(world.getBlockState(pos.down()).getBlock());
    }

    /**
     * Used to determine ambient occlusion and culling when rebuilding chunks for render
     */
    @Override
    public boolean isOpaqueCube() {
        return false;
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
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT;
    }
}
