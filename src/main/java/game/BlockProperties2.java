/*
 * Keeps the command block's TRIGGERED flag in step with redstone power on the server and runs the
 * command on a scheduled tick rather than during the neighbour update. onNeighborBlockChange sets
 * or clears the flag when the power changes, and only the rising edge schedules a tick. updateTick
 * then triggers the block entity's command source and refreshes comparators, which read their
 * level from getComparatorInputOverride. Right-clicking asks the source to open its editor, and
 * placing a stack with a display name names the source.
 */
package game;

import java.util.Random;

import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.LivingEntity2;
import client.Property2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The command block (Blocks.COMMAND_BLOCK). A rising redstone signal sets TRIGGERED and, a tick later, runs the
 * command its block entity holds; the comparator reads the last run's success count. Metadata: bit 0 = triggered.
 */
public class BlockProperties2 extends BaseBlock {
    public static final BooleanProperty TRIGGERED = BooleanProperty.create("triggered");
    /** = TRIGGERED (the dispense behaviour's name). */
    public static final BooleanProperty STATE_FLAG = TRIGGERED;

    public BlockProperties2() {
        super(Material.iron);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(TRIGGERED, Boolean.FALSE));
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new CommandBlockEntity();
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        if (world.isRemote) {
            return;
        }
        // Comparing the power with the stored flag runs the command once per rising edge: while
        // the power stays on, triggered is already true and nothing is scheduled again.
        boolean powered = world.isBlockPowered(pos);
        boolean triggered = ((Boolean) state.getValue(TRIGGERED)).booleanValue();
        if (powered && !triggered) {
            world.setBlockState(pos, state.withProperty(TRIGGERED, Boolean.TRUE), 4);
            // tickRate returns 1, so the command runs one tick after the power arrives.
            world.scheduleUpdate(pos, this, this.tickRate(world));
        } else if (!powered && triggered) {
            // Losing power only clears the flag; nothing runs on the falling edge.
            world.setBlockState(pos, state.withProperty(TRIGGERED, Boolean.FALSE), 4);
        }
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof CommandBlockEntity) {
            ((CommandBlockEntity) tile).getCommandSource().trigger(world);
            // Comparators are told to re-read after every run, so they pick up the new success
            // count.
            world.updateComparatorOutputLevel(pos, this);
        }
    }

    @Override
    public int tickRate(World world) {
        return 1;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.getTileEntity(pos);
        // False when no command block entity is here or when the source does not open the editor.
        return tile instanceof CommandBlockEntity && ((CommandBlockEntity) tile).getCommandSource().tryOpenEditor(player);
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos3 pos) {
        TileEntity tile = world.getTileEntity(pos);
        return tile instanceof CommandBlockEntity ? ((CommandBlockEntity) tile).getCommandSource().getSuccessCount() : 0;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos3 pos, BlockState state, LivingEntity2 placer, ItemStack stack) {
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof CommandBlockEntity) {
            CommandSource source = ((CommandBlockEntity) tile).getCommandSource();
            if (stack.hasDisplayName()) {
                source.setName(stack.getDisplayName());
            }
        }
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Only bit 0 is read, so meta 3 gives a triggered block and meta 2 does not.
        return this.getDefaultState().withProperty(TRIGGERED, Boolean.valueOf((meta & 1) != 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Boolean) state.getValue(TRIGGERED)).booleanValue() ? 1 : 0;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {TRIGGERED});
    }
}
