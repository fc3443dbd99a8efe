package game;

import java.util.Random;

import client.BlockSource;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.Container2;
import client.DirectionProperty;
import client.InventoryDropper;
import client.LivingEntity2;
import client.Property2;
import client.WorldPosition2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DispenseBehavior;

/**
 * The dispenser (Blocks.dispenser) and the dropper (Blocks.dropper). A rising redstone signal makes it, four ticks
 * later, take a random stack from its nine slots and hand it to the dispense behaviour registered for the item
 * (DispenserUtil.registry: arrows are shot, buckets poured ...; unknown items are dropped); the dropper always drops.
 * With nothing inside it clicks. Metadata: facing index in bits 0-2, triggered in bit 3.
 */
public class DispenserBlock extends BaseBlock {
    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    public static final BooleanProperty TRIGGERED = BooleanProperty.create("triggered");
    /** Whether this is the dropper (drops every item instead of using its behaviour). */
    private final boolean dropper;

    /** The dispenser itself (the dropper, client/ShapeBlockRenderer, builds on it and dispenses its own way). */
    public DispenserBlock() {
        this(false);
    }

    public DispenserBlock(boolean dropper) {
        super(Material.ROCK);
        this.dropper = dropper;
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(TRIGGERED, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public int tickRate(World world) {
        // This is the delay between a rising signal and the dispense.
        return 4;
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // The front faces the placer, the opposite of where the placer looks. Placing only ever
        // gives a horizontal facing, though the metadata can hold all six.
        return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing().getOpposite()).withProperty(TRIGGERED, Boolean.FALSE);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        // On the client the click only counts as handled. The window is opened by the server.
        if (world.isRemote) {
            return true;
        }
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof Container2) {
            player.displayGUIChest((Container2) tile);
        }
        return true;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        // A signal into the block or into the block above it counts.
        boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(pos.up());
        boolean triggered = ((Boolean) state.getValue(TRIGGERED)).booleanValue();
        // TRIGGERED latches the signal. Only a rising edge schedules a dispense, so a steady
        // signal fires once, and the latch clears when power is lost.
        if (powered && !triggered) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
            world.setBlockState(pos, state.withProperty(TRIGGERED, Boolean.TRUE), 4);
        } else if (!powered && triggered) {
            world.setBlockState(pos, state.withProperty(TRIGGERED, Boolean.FALSE), 4);
        }
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        // Only the server dispenses.
        if (!world.isRemote) {
            this.dispense(world, pos);
        }
    }

    /** Dispenses one random stack of the dispenser at pos, or clicks when it is empty. */
    protected void dispense(World world, BlockPos3 pos) {
        BlockSource source = new WorldPosition2(world, pos);
        TileEntity tile = world.getTileEntity(pos);
        // Without its tile entity the block does nothing.
        if (!(tile instanceof DispenserBlockEntity)) {
            return;
        }
        DispenserBlockEntity dispenser = (DispenserBlockEntity) tile;
        int slot = dispenser.findRandomFilledSlot();
        // A negative slot means every slot is empty, and only the click event is played.
        if (slot < 0) {
            world.playEvent(1001, pos, 0);
            return;
        }
        ItemStack stack = dispenser.getStack(slot);
        DispenseBehavior behavior = this.getBehavior(stack);
        // A NONE behaviour leaves the stack where it is.
        if (behavior != DispenseBehavior.NONE) {
            ItemStack left = behavior.dispense(source, stack);
            // A null or used-up remainder clears the slot, so no empty stack stays in it.
            dispenser.setStack(slot, left == null || left.stackSize <= 0 ? null : left);
        }
    }

    /** The behaviour for the stack: the one registered for its item (dropping for unknown items), or dropping. */
    protected DispenseBehavior getBehavior(ItemStack stack) {
        // The dropper gets a fresh dropping behaviour each time. The registry answers with its
        // dropping default for items with none registered.
        return this.dropper ? new DefaultDispenseBehavior() : (DispenseBehavior) DispenserUtil.registry.getObject(stack.getItem());
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new DispenserBlockEntity();
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        // The contents are dropped and comparators told before the base class handles the break.
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof Container2) {
            InventoryDropper.dropContents(world, pos, (Container2) tile);
            world.updateComparatorOutputLevel(pos, this);
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bits 0-2 give the facing and bit 3 the trigger. Meta 13 = 8 | 5 is EAST and triggered.
        // Facing values 6 and 7 wrap to DOWN and UP.
        return this.getDefaultState().withProperty(FACING, DispenserUtil.getFacing(meta))
                .withProperty(TRIGGERED, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // The index is 0-5 and fits in bits 0-2 below the trigger bit.
        int meta = ((Direction3) state.getValue(FACING)).getIndex();
        if (((Boolean) state.getValue(TRIGGERED)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING, TRIGGERED});
    }
}
