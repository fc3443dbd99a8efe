package game;

import java.util.Random;

import Lorvilix.Blocks;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.Property2;
import client.TileEntityProvider;
import core.ValueTileEntity;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The redstone comparator (Blocks.unpowered_comparator / powered_comparator). In compare mode it passes the signal from
 * behind when that is not weaker than the stronger side signal; in subtract mode (a click toggles it) it gives the
 * signal from behind less the side signal. Meta: facing in bits 0-1, subtract mode in bit 2, powered in bit 3. Its block
 * entity keeps the output it gives.
 */
public class ComparatorBlock extends DiodeBlock implements TileEntityProvider {
    public static final BooleanProperty SUBTRACT = BooleanProperty.create("mode");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    public ComparatorBlock(boolean powered) {
        super(powered);
        this.isContainer = true;
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(POWERED, Boolean.FALSE).withProperty(SUBTRACT, Boolean.FALSE));
    }

    public boolean isSubtractMode(BlockState state) {
        return ((Boolean) state.getValue(SUBTRACT)).booleanValue();
    }

    @Override
    protected int getDelay(BlockState state) {
        return 2;
    }

    @Override
    protected BlockState getPoweredState(BlockState state) {
        return Blocks.powered_comparator.getDefaultState().withProperty(FACING, state.getValue(FACING))
                .withProperty(POWERED, state.getValue(POWERED)).withProperty(SUBTRACT, state.getValue(SUBTRACT));
    }

    @Override
    protected BlockState getUnpoweredState(BlockState state) {
        return Blocks.unpowered_comparator.getDefaultState().withProperty(FACING, state.getValue(FACING))
                .withProperty(POWERED, state.getValue(POWERED)).withProperty(SUBTRACT, state.getValue(SUBTRACT));
    }

    /** The output signal from the signal behind and the stronger of the two side signals. */
    protected int calculateOutput(World world, BlockPos3 pos, BlockState state) {
        int input = this.getInputPower(world, pos, state);
        int side = this.getPowerOnSides(world, pos, state);
        if (this.isSubtractMode(state)) {
            // Subtract: back 10 with side 4 gives 6; side 12 gives 0, never below.
            return Math.max(input - side, 0);
        }
        // Compare: back 10 with side 10 passes 10; side 11 gives 0.
        return input >= side ? input : 0;
    }

    /**
     * The signal from behind: what the block behind answers a comparator where it has an answer (behind a normal cube,
     * the block one further), else the diode's input.
     */
    @Override
    protected int getInputPower(World world, BlockPos3 pos, BlockState state) {
        Direction3 facing = (Direction3) state.getValue(FACING);
        BlockPos3 behind = pos.offset(facing);
        Config block = world.getBlockState(behind).getBlock();
        // Reads through one normal cube only: the block two steps away is read when the first has
        // no override.
        if (!block.hasComparatorInputOverride() && block.isNormalCube()) {
            behind = behind.offset(facing);
            block = world.getBlockState(behind).getBlock();
        }
        return block.hasComparatorInputOverride() ? block.getComparatorInputOverride(world, behind) : super.getInputPower(world, pos, state);
    }

    @Override
    protected int getActiveSignal(BlockAccess blockAccess, BlockPos3 pos, BlockState state) {
        // The output comes from the block entity, not from the state. updateTick keeps it there.
        return ((ValueTileEntity) blockAccess.getTileEntity(pos)).getValue();
    }

    /** A change of output is ticked too, not only a switch between on and off. */
    @Override
    protected void updateState(World world, BlockPos3 pos, BlockState state) {
        // With the output unchanged the diode's on/off check decides. Otherwise one tick is
        // scheduled, 2 ticks out, unless one is already pending.
        if (this.calculateOutput(world, pos, state) == this.getActiveSignal(world, pos, state)) {
            super.updateState(world, pos, state);
        } else if (!world.isUpdateScheduled(pos, this)) {
            world.scheduleUpdate(pos, this, this.getDelay(state), -1);
        }
    }

    /** Switches on or off as a diode, then keeps the new output and tells the block in front. */
    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        // super switches the block first. The output is then computed and stored, and
        // notifyOutputs passes the new value to the block in front.
        super.updateTick(world, pos, state, random);
        ((ValueTileEntity) world.getTileEntity(pos)).setValue(this.calculateOutput(world, pos, state));
        this.notifyOutputs(world, pos, state);
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        super.breakBlock(world, pos, state);
        // The block entity holding the output goes with the block.
        world.removeTileEntity(pos);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new ValueTileEntity();
    }

    @Override
    protected boolean isInputPowered(World world, BlockPos3 pos, BlockState state) {
        // Counts as powered whenever the computed output is above 0, in either mode.
        return this.calculateOutput(world, pos, state) > 0;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        // Players whose mode takes away editing (adventure and spectator) cannot toggle the mode.
        if (!player.capabilities.allowEdit) {
            return false;
        }
        state = state.cycleProperty(SUBTRACT);
        world.setBlockState(pos, state, 2);
        // Rechecks at once, so a changed output from the new mode gets scheduled.
        this.updateState(world, pos, state);
        return true;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return Items.comparator;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Meta 13 = 8|4|1: powered, subtract, horizontal index 1.
        return this.getDefaultState().withProperty(FACING, Direction3.byHorizontalIndex(meta & 3))
                .withProperty(SUBTRACT, Boolean.valueOf((meta & 4) != 0)).withProperty(POWERED, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = ((Direction3) state.getValue(FACING)).getHorizontalIndex();
        if (this.isSubtractMode(state)) {
            meta |= 4;
        }
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING, SUBTRACT, POWERED});
    }
}
