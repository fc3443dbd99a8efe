/*
 * Grows reeds up to three blocks high. The constructor turns on random ticks, and updateTick
 * drives the growth. Each tick first checks that the block can stay. It then counts the reed
 * column below, and while that column is under three blocks it raises AGE by one. At 15 it places
 * a new reed on top and resets AGE to 0. Placing and staying share one rule in canPlaceBlockAt,
 * and neighbour changes re-check it, breaking the block when it fails. The metadata is the AGE
 * value itself.
 */
package client;

import java.util.Iterator;
import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.BlockPos3;
import game.BoundingBox;
import game.Direction3;
import game.Item4;
import game.Material;
import game.Plane;
import game.World;
import mod.Items;

/**
 * Reeds (sugar cane): grow on grass, dirt or sand beside water, up to three blocks high; AGE counts the random
 * ticks until the next block grows on top. They have no collision and break when their footing goes.
 */
public class ReedBlock extends Config {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 15);

    public ReedBlock() {
        super(Material.PLANTS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
        float f = 0.375F;
        // With f at 0.375 the box spans 0.125 to 0.875 across and the full block height.
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
        this.setTickRandomly(true);
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        // A reed standing on another reed skips the footing check. Otherwise checkForDrop runs and
        // may break this block, which ends the tick. Growth also needs air above.
        if ((world.getBlockState(pos.down()).getBlock() == Blocks.REEDS || this.checkForDrop(world, pos, state))
                && world.isAirBlock(pos.up())) {
            int height = 1;
            // Counts this block plus each reed directly below it; e.g. two reeds underneath give a
            // height of 3.
            while (world.getBlockState(pos.down(height)).getBlock() == this) {
                ++height;
            }
            // Only a column shorter than three grows, so a reed with one reed below (height 2) can
            // still add a third block.
            if (height < 3) {
                int age = ((Integer) state.getValue(AGE)).intValue();
                if (age == 15) {
                    world.setBlockState(pos.up(), this.getDefaultState());
                    // The new block on top takes the default state, so it starts at age 0; this
                    // block's own age is reset as well.
                    world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(0)), 4);
                } else {
                    world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(age + 1)), 4);
                }
            }
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        Config below = world.getBlockState(pos.down()).getBlock();
        // A reed below always holds this one up, whatever water is near.
        if (below == this) {
            return true;
        }
        if (below != Blocks.GRASS && below != Blocks.DIRT && below != Blocks.SAND) {
            return false;
        }
        Iterator iterator = Plane.HORIZONTAL.iterator();
        while (iterator.hasNext()) {
            Direction3 facing = (Direction3) iterator.next();
            // Looks at the four horizontal neighbours of the footing block, not of the reed
            // itself, for water.
            if (world.getBlockState(pos.offset(facing).down()).getBlock().getMaterial() == Material.WATER) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        this.checkForDrop(world, pos, state);
    }

    /** Breaks the reed (dropping it) when it can no longer stand here; true while it can. */
    protected final boolean checkForDrop(World world, BlockPos3 pos, BlockState state) {
        if (this.canBlockStay(world, pos)) {
            return true;
        }
        // The reed's item is dropped before the block is cleared.
        this.dropBlockAsItem(world, pos, state, 0);
        world.setBlockToAir(pos);
        return false;
    }

    @Override
    public boolean canBlockStay(World world, BlockPos3 pos) {
        return this.canPlaceBlockAt(world, pos);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        // With no collision box, entities pass through reeds.
        return null;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return Items.reeds;
    }

    @Override
    public Item4 getItem(World world, BlockPos3 pos) {
        return Items.reeds;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // The metadata maps straight to AGE and back, e.g. a meta of 7 gives age 7.
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Integer) state.getValue(AGE)).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // AGE is the only property, so it alone makes up the block's states.
        return new BlockStateContainer(this, new Property2[] {AGE});
    }
}
