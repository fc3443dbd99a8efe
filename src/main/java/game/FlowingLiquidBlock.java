package game;

import java.util.Random;

import client.BlockState;
import client.Config;

/**
 * Liquid that is still moving: each tick it takes its level from the liquid around and above it, runs down if it
 * can, spreads sideways thinner by one step, dries up when nothing feeds it, and settles into the still block.
 */
public class FlowingLiquidBlock extends LiquidBlock {
    public FlowingLiquidBlock(Material material) {
        super(material);
    }

    /** How much thinner the liquid gets with each block it spreads. */
    private int getDecay() {
        return this.material == Material.material09 ? 2 : 1;
    }

    @Override
    public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
        world.scheduleUpdate(pos, this, this.tickRate(world));
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        int level = ((Integer) state.getValue(LEVEL)).intValue();
        int decay = this.getDecay();
        if (level > 0) {
            int fed = -100;
            int sources = 0;
            Direction3[] sides = new Direction3[] {Direction3.NORTH, Direction3.SOUTH, Direction3.WEST, Direction3.EAST};
            for (Direction3 side : sides) {
                int around = this.getLevel(world, pos.offset(side));
                if (around >= 0) {
                    if (around == 0) {
                        ++sources;
                    }
                    int flat = around >= 8 ? 0 : around;
                    fed = fed < 0 ? flat : Math.min(fed, flat);
                }
            }
            int newLevel = fed < 0 ? -1 : fed + decay;
            if (newLevel >= 8) {
                newLevel = -1;
            }
            if (this.getLevel(world, pos.up()) >= 0) {
                newLevel = 8;
            }
            if (sources >= 2 && this.material == Material.material08 && world.getBlockState(pos.down()).getBlock().getMaterial().isSolid()) {
                newLevel = 0;
            }
            if (newLevel != level) {
                if (newLevel < 0) {
                    world.setBlockToAir(pos);
                    return;
                }
                state = state.withProperty(LEVEL, Integer.valueOf(newLevel));
                world.setBlockState(pos, state, 2);
                world.scheduleUpdate(pos, this, this.tickRate(world));
                level = newLevel;
            }
        }
        BlockPos3 below = pos.down();
        if (this.canFlowInto(world, below)) {
            world.setBlockState(below, this.getDefaultState().withProperty(LEVEL, Integer.valueOf(level >= 8 ? level : level + 8)), 3);
        } else if (level >= 0) {
            int spread = level >= 8 ? 1 : level + decay;
            if (spread < 8) {
                Direction3[] sides = new Direction3[] {Direction3.NORTH, Direction3.SOUTH, Direction3.WEST, Direction3.EAST};
                for (Direction3 side : sides) {
                    BlockPos3 next = pos.offset(side);
                    if (this.canFlowInto(world, next)) {
                        world.setBlockState(next, this.getDefaultState().withProperty(LEVEL, Integer.valueOf(spread)), 3);
                    }
                }
            }
        }
        this.settle(world, pos, world.getBlockState(pos));
    }

    /**
     * Whether liquid can run into pos: an empty or replaceable spot that is not already this liquid.
     */
    private boolean canFlowInto(World world, BlockPos3 pos) {
        Config block = world.getBlockState(pos).getBlock();
        Material material = block.getMaterial();
        return material != this.material && material != Material.material09 && (material == Material.material01 || material.isReplaceable());
    }

    /**
     * Turns this block into the still liquid of the same level.
     */
    private void settle(World world, BlockPos3 pos, BlockState state) {
        if (state.getBlock() == this) {
            world.setBlockState(pos, getStaticBlock(this.material).getDefaultState().withProperty(LEVEL, state.getValue(LEVEL)), 2);
        }
    }
}
