/*
 * Abstract base for a flat, one-way redstone component whose on and off forms are separate block
 * instances, told apart by the powered flag fixed at construction. A neighbor change goes through
 * updateState, which schedules a tick when the input read from the FACING neighbor disagrees with
 * that flag. updateTick then swaps the block for the subclass's powered or unpowered state, and
 * getStrongPower emits on the FACING side only while powered. Subclasses supply the delay and the
 * two paired states, and may override the lock, side and signal hooks. Many methods branch on the
 * static Config.flowFlag: the checks described run when it is zero, and most are skipped
 * otherwise.
 */
package game;

import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.RedstoneWireBlock;
import client.LivingEntity2;
import client.Config;
import client.RenderShape;

public abstract class DiodeBlock extends BaseBlock6
{
    /**
     * Fixed per instance, so a diode changes power only by being replaced with the block from
     * getPoweredState or getUnpoweredState; isPowered, updateTick, updateState and breakBlock all
     * read it.
     */
    protected final boolean powered;
    /** = powered (the name the repeater uses for its particles). */
    protected final boolean spawnParticles;

    protected DiodeBlock(final boolean powered) {
        super(Material.CIRCUITS);
        this.powered = powered;
        this.spawnParticles = powered;
        // Full width and depth but one eighth of a block tall (0.125).
        this.setShape(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(final World worldIn, final BlockPos3 pos) {
        // A solid top below is always required; with the flag zero the superclass's placement rule
        // must also pass.
        boolean canStay = World.hasSolidTopSurface(worldIn, pos.down());
        if (Config.flowFlag == 0) {
            canStay = (canStay && super.canPlaceBlockAt(worldIn, pos));
        }
        return canStay;
    }

    /**
     * Only the support below is checked here; onNeighborBlockChange uses this to choose between
     * re-checking power and giving up the block.
     */
    public boolean canBePlacedOn(final World worldIn, final BlockPos3 pos) {
        return World.hasSolidTopSurface(worldIn, pos.down());
    }

    /**
     * Empty, so random ticks never change a diode; only ticks scheduled by updateState, updateTick
     * or onBlockPlacedBy do.
     */
    @Override
    public void randomTick(final World worldIn, final BlockPos3 pos, final BlockState state, final Random random) {
    }

    @Override
    public void updateTick(final World worldIn, final BlockPos3 pos, final BlockState state, final Random random) {
        // shouldBePowered returns false unless a subclass overrides it, so by default this never
        // exits early.
        final boolean locked = this.shouldBePowered(worldIn, pos, state);
        if (Config.flowFlag == 0) {
            if (locked) {
                return;
            }
            final boolean flag = this.isInputPowered(worldIn, pos, state);
            // A powered diode turns off only once its input is gone; a still-powered input leaves
            // it as it is.
            if (this.powered) {
                if (!flag) {
                    worldIn.setBlockState(pos, this.getUnpoweredState(state), 2);
                }
                return;
            }
            // An unpowered diode turns on even if the input dropped since the tick was scheduled;
            // if so, the fall-through schedules the powered block to tick after getTickDelay, so
            // the output stays on for at least one delay before switching off.
            worldIn.setBlockState(pos, this.getPoweredState(state), 2);
            if (flag) {
                return;
            }
        }
        else if (this.powered) {
            return;
        }
        worldIn.scheduleUpdate(pos, this.getPoweredState(state).getBlock(), this.getTickDelay(state), -1);
    }

    @Override
    public boolean canConnectTo(final BlockAccess blockAccess, final BlockPos3 pos, final Direction3 side) {
        // Connects on every horizontal side, never above or below.
        return side.getAxis() != Axis.Y;
    }

    protected boolean isPowered(final BlockState state) {
        return this.powered;
    }

    @Override
    public int getWeakPower(final BlockAccess blockAccess, final BlockPos3 pos, final BlockState blockState, final Direction3 side) {
        return this.getStrongPower(blockAccess, pos, blockState, side);
    }

    @Override
    public int getStrongPower(final BlockAccess blockAccess, final BlockPos3 pos, final BlockState blockState, final Direction3 side) {
        // With the flag zero only the FACING side gets output: a powered diode facing north gives
        // getActiveSignal (15 by default) for side north and 0 for every other side. With the flag
        // set the result is 1 or 0 whatever the side.
        int signal = this.isPowered(blockState) ? 1 : 0;
        if (Config.flowFlag == 0) {
            if (signal == 0) {
                return 0;
            }
            signal = ((blockState.getValue(DiodeBlock.FACING) == side) ? this.getActiveSignal(blockAccess, pos, blockState) : 0);
        }
        return signal;
    }

    @Override
    public void onNeighborBlockChange(final World worldIn, final BlockPos3 pos, final BlockState state, final Config neighborBlock) {
        if (Config.flowFlag == 0) {
            // Still supported: only the power state is re-checked, and the return skips the
            // neighbor notifications below.
            if (this.canBePlacedOn(worldIn, pos)) {
                this.updateState(worldIn, pos, state);
                return;
            }
            else {
                // Unsupported: the state goes to onStateChange with 0 and comparators are updated,
                // then control falls through to notify the neighbors.
                this.onStateChange(worldIn, pos, state, 0);
                worldIn.updateComparators(pos);
            }
        }
        // Each neighbor is told this block changed; with the flag set this is the only step taken.
        for (final Direction3 enumfacing : Direction3.values()) {
            worldIn.notifyNeighbors(pos.offset(enumfacing), this);
        }
    }

    protected void updateState(final World world, final BlockPos3 pos, final BlockState state) {
        final boolean locked = this.shouldBePowered(world, pos, state);
        if (Config.flowFlag == 0) {
            if (locked) {
                return;
            }
            final boolean inputPowered = this.isInputPowered(world, pos, state);
            // No tick is needed when the output already matches the input, and a tick already
            // pending is not scheduled twice.
            if (this.powered == inputPowered || world.isUpdateScheduled(pos, this)) {
                return;
            }
            // Priority is -3 when isLocked holds, -2 for a powered diode about to turn off, and -1
            // for one about to turn on.
            int priority = -1;
            if (this.isLocked(world, pos, state)) {
                priority = -3;
            }
            else if (this.powered) {
                priority = -2;
            }
            world.scheduleUpdate(pos, this, this.getDelay(state), priority);
            return;
        }
        // with the flow flag set, the priority is taken from the facing check alone
        world.scheduleUpdate(pos, this, this.getDelay(state), this.isLocked(world, pos, state) ? 1 : 0);
    }

    public boolean shouldBePowered(final BlockAccess blockAccess, final BlockPos3 pos, final BlockState blockState) {
        return false;
    }

    /**
     * With the flag zero any input above 0 counts as powered. With the flag set only the lowest
     * bit counts, so 15 reads as powered and 14 does not.
     */
    protected boolean isInputPowered(final World worldIn, final BlockPos3 pos, final BlockState state) {
        int power = this.getInputPower(worldIn, pos, state);
        if (Config.flowFlag == 0) {
            if (power > 0) {
                return true;
            }
            power = 0;
        }
        return (power & 0x1) != 0x0;
    }

    protected int getInputPower(final World worldIn, final BlockPos3 pos, final BlockState state) {
        // Input is read from the neighbor in the FACING direction.
        final Direction3 enumfacing = (Direction3) state.getValue(DiodeBlock.FACING);
        final BlockPos3 blockpos = pos.offset(enumfacing);
        final int i = worldIn.getRedstonePower(blockpos, enumfacing);
        // Below the maximum of 15, a Blocks.block58 neighbor's RedstoneWireBlock.POWER can raise
        // the value: a reading of 0 beside one at POWER 9 gives 9. At 15 the lookup is skipped.
        if (Config.flowFlag == 0 && i < 15) {
            final BlockState iblockstate = worldIn.getBlockState(blockpos);
            return Math.max(i, (iblockstate.getBlock() == Blocks.block58) ? (Integer) iblockstate.getValue(RedstoneWireBlock.POWER) : 0);
        }
        return i;
    }

    protected int getPowerOnSides(final BlockAccess blockAccess, final BlockPos3 pos, final BlockState state) {
        // Reads the neighbors in the rotateY and rotateYCCW directions of FACING and returns the
        // stronger of the two.
        final Direction3 enumfacing = (Direction3) state.getValue(DiodeBlock.FACING);
        final Direction3 enumfacing2 = enumfacing.rotateY();
        final Direction3 enumfacing3 = enumfacing.rotateYCCW();
        return Math.max(this.getPowerOnSide(blockAccess, pos.offset(enumfacing2), enumfacing2), this.getPowerOnSide(blockAccess, pos.offset(enumfacing3), enumfacing3));
    }

    protected int getPowerOnSide(final BlockAccess blockAccess, final BlockPos3 pos, final Direction3 side) {
        final BlockState state = blockAccess.getBlockState(pos);
        final Config block = state.getBlock();
        Config candidate = this;
        // With the flag zero a neighbor failing canSupport gives 0, a Blocks.block58 neighbor
        // gives its POWER value, and any other gives its strong power toward side. With the flag
        // set the support check is skipped and the block58 test is made against this diode instead
        // of the neighbor.
        if (Config.flowFlag == 0) {
            if (!this.canSupport(block)) {
                return 0;
            }
            candidate = block;
        }
        return (candidate == Blocks.block58) ? ((Integer) state.getValue(RedstoneWireBlock.POWER)).intValue() : blockAccess.getStrongPower(pos, side);
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public BlockState onBlockPlaced(final World world, final BlockPos3 pos, final Direction3 facing, final float hitX, final float hitY, final float hitZ, final int meta, final LivingEntity2 placer) {
        // FACING is the opposite of the placer's horizontal facing: a placer facing north gives
        // FACING south, so input is read from the south neighbor.
        return this.getDefaultState().withProperty(DiodeBlock.FACING, placer.getHorizontalFacing().opposite());
    }

    @Override
    public void onBlockPlacedBy(final World worldIn, final BlockPos3 pos, final BlockState state, final LivingEntity2 placer, final ItemStack stack) {
        // A diode placed beside an already-powered input gets a tick after 1, so it turns on
        // without waiting for a neighbor change.
        if (this.isInputPowered(worldIn, pos, state)) {
            worldIn.scheduleUpdate(pos, this, 1);
        }
    }

    @Override
    public void onBlockAdded(final World worldIn, final BlockPos3 pos, final BlockState state) {
        this.notifyOutputs(worldIn, pos, state);
    }

    protected void notifyOutputs(final World world, final BlockPos3 pos, final BlockState state) {
        // Output goes to the neighbor opposite FACING: the blocks around it are notified first,
        // then that neighbor itself with the FACING direction.
        final Direction3 enumfacing = (Direction3) state.getValue(DiodeBlock.FACING);
        final BlockPos3 blockpos = pos.offset(enumfacing.getOpposite());
        world.notifyNeighborsOfStateChange(blockpos, this);
        world.neighborChanged(blockpos, this, enumfacing);
    }

    @Override
    public void breakBlock(final World worldIn, final BlockPos3 pos, final BlockState state) {
        // A powered diode alerts each neighbor before the superclass removes it; an unpowered one,
        // or any diode with the flag set, skips this.
        if (Config.flowFlag == 0) {
            if (this.powered) {
                for (Direction3 enumfacing : Direction3.values()) {
                    worldIn.notifyNeighbors(pos.offset(enumfacing), this);
                }
            }
        }
        super.breakBlock(worldIn, pos, state);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    protected boolean canSupport(final Config blockIn) {
        return this.isAlternateInput(blockIn);
    }

    /** Whether a side block feeds this diode (what {@link #canSupport} asks): any power source by default. */
    protected boolean isAlternateInput(final Config blockIn) {
        return blockIn.canProvidePower();
    }

    /** Whether the diode at pos is locked (a powered repeater beside it holds it); diodes are not by default. */
    public boolean isLocked(final BlockAccess world, final BlockPos3 pos, final BlockState state) {
        return false;
    }

    /**
     * Strength of a powered output on its FACING side; subclasses may return less than the default
     * 15.
     */
    protected int getActiveSignal(final BlockAccess blockAccess, final BlockPos3 pos, final BlockState blockState) {
        return 15;
    }

    /**
     * With the flag zero, both forms of the repeater and the comparator count, and the inner flag
     * test always passes. With the flag set, only the repeater's powered block counts.
     */
    public static boolean isDiode(final Config blockIn) {
        if (Config.flowFlag == 0) {
            if (!Blocks.REPEATER.isSameDiode(blockIn) && !Blocks.COMPARATOR.isSameDiode(blockIn)) {
                return false;
            }
            if (Config.flowFlag == 0) {
                return true;
            }
        }
        return Blocks.REPEATER.isSameDiode(blockIn);
    }

    /**
     * Matches either block of this diode's pair, found by applying getPoweredState and
     * getUnpoweredState to the default state; with the flag set only the powered block matches.
     */
    public boolean isSameDiode(final Config blockState) {
        if (Config.flowFlag == 0) {
            if (blockState == this.getPoweredState(this.getDefaultState()).getBlock()) {
                return true;
            }
            return blockState == this.getUnpoweredState(this.getDefaultState()).getBlock();
        }
        return blockState == this.getPoweredState(this.getDefaultState()).getBlock();
    }

    /**
     * Looks at the neighbor opposite FACING. With the flag zero a non-diode there gives false;
     * otherwise the result is true unless that neighbor's FACING equals this diode's reversed
     * FACING.
     */
    public boolean isLocked(final World world, final BlockPos3 pos, final BlockState state) {
        final Direction3 facing = ((Direction3) state.getValue(DiodeBlock.FACING)).getOpposite();
        final BlockPos3 blockpos = pos.offset(facing);
        if (Config.flowFlag == 0) {
            if (!DiodeBlock.isDiode(world.getBlockState(blockpos).getBlock())) {
                return false;
            }
        }
        return world.getBlockState(blockpos).getValue(DiodeBlock.FACING) != facing;
    }

    /**
     * Delay of the follow-up tick in updateTick. updateState uses getDelay directly, so overriding
     * this changes only the follow-up.
     */
    protected int getTickDelay(final BlockState state) {
        return this.getDelay(state);
    }

    /**
     * Delay passed to scheduleUpdate when updateState reacts to an input change.
     */
    protected abstract int getDelay(final BlockState p0);

    /**
     * Return the matching state of the pair's powered or unpowered block; updateTick swaps between
     * them, and isSameDiode uses them to recognize the pair.
     */
    protected abstract BlockState getPoweredState(final BlockState p0);

    protected abstract BlockState getUnpoweredState(final BlockState p0);

    @Override
    public boolean isAssociatedBlock(final Config other) {
        return this.isSameDiode(other);
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    /** = {@link #getPowerOnSides}: the stronger of the two side signals. */
    protected int getSideInput(final BlockAccess world, final BlockPos3 pos, final BlockState state) {
        return this.getPowerOnSides(world, pos, state);
    }

    /** = {@link #notifyOutputs}: tells the block in front that the output changed. */
    protected void notifyNeighbors(final World world, final BlockPos3 pos, final BlockState state) {
        this.notifyOutputs(world, pos, state);
    }
}
