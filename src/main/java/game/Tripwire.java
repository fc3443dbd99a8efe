/*
 * Models a string tripwire that stores four flags in four metadata bits and works out its four
 * side connections from its neighbors whenever the state is read. When an entity enters its bounds
 * the wire becomes powered and keeps scheduling ticks that recount entities until the space is
 * empty. Each change of power, and also placing or breaking the wire, is passed to any hook found
 * along it. The wire drops as string when the ground below changes between solid and not solid,
 * and shears mark it disarmed before it breaks.
 */
package game;

import java.util.List;
import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.Property2;
import client.RenderShape;
import mod.Items;
import client.Entity;

/**
 * The tripwire (string laid as a block): POWERED while an entity stands in it, SUSPENDED when nothing solid is below,
 * ATTACHED when it runs between hooks, DISARMED once cut with shears; the four sides join the wire and hooks beside it.
 * A change of POWERED tells the hooks at the ends of the wire (game/TripwireHook); while powered it checks again every
 * tick rate.
 */
public class Tripwire extends Config {
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final BooleanProperty SUSPENDED = BooleanProperty.create("suspended");
    public static final BooleanProperty ATTACHED = BooleanProperty.create("attached");
    public static final BooleanProperty DISARMED = BooleanProperty.create("disarmed");
    /**
     * The side flags are never stored in metadata; getActualState fills them in from the
     * neighbors.
     */
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty WEST = BooleanProperty.create("west");

    public Tripwire() {
        super(Material.CIRCUITS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(POWERED, Boolean.FALSE)
                .withProperty(SUSPENDED, Boolean.FALSE).withProperty(ATTACHED, Boolean.FALSE)
                .withProperty(DISARMED, Boolean.FALSE).withProperty(NORTH, Boolean.FALSE)
                .withProperty(EAST, Boolean.FALSE).withProperty(SOUTH, Boolean.FALSE).withProperty(WEST, Boolean.FALSE));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.15625F, 1.0F);
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess world, BlockPos3 pos) {
        return state.withProperty(NORTH, Boolean.valueOf(connectsTo(world, pos, state, Direction3.NORTH)))
                .withProperty(EAST, Boolean.valueOf(connectsTo(world, pos, state, Direction3.EAST)))
                .withProperty(SOUTH, Boolean.valueOf(connectsTo(world, pos, state, Direction3.SOUTH)))
                .withProperty(WEST, Boolean.valueOf(connectsTo(world, pos, state, Direction3.WEST)));
    }

    /** A hook beside it, or more wire at the same height (both suspended or both lying). */
    public static boolean connectsTo(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 direction) {
        BlockState other = world.getBlockState(pos.offset(direction));
        Config block = other.getBlock();
        // A hook joins on any side whichever way it faces; wire joins only wire at the same
        // height, so lying wire next to suspended wire shows no link.
        if (block == Blocks.TRIPWIRE_HOOK) {
            return true;
        }
        return block == Blocks.TRIPWIRE && state.getValue(SUSPENDED) == other.getValue(SUSPENDED);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        // No collision box, so entities move into the wire's space, where updateState finds them.
        return null;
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
        return RenderShape.TRANSLUCENT;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return Items.string;
    }

    @Override
    public Item4 getItem(World world, BlockPos3 pos) {
        return Items.string;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        boolean suspended = ((Boolean) state.getValue(SUSPENDED)).booleanValue();
        // SUSPENDED records that nothing solid was below at placement, so a match means the ground
        // changed: lying wire (false) whose ground is removed sees false == false and drops.
        if (suspended == World.doesBlockHaveSolidTopSurface(world, pos.down())) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        BlockState state = world.getBlockState(pos);
        boolean attached = ((Boolean) state.getValue(ATTACHED)).booleanValue();
        // On solid ground the wire is a 0.09375-high sheet; hanging unattached it is half a block
        // tall; hanging attached it is a band from 0.0625 to 0.15625.
        if (World.doesBlockHaveSolidTopSurface(world, pos.down())) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.09375F, 1.0F);
        } else if (!attached) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0625F, 0.0F, 1.0F, 0.15625F, 1.0F);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
        // SUSPENDED is set from the ground and written back before the hooks are told, so they
        // receive the corrected state.
        state = state.withProperty(SUSPENDED, Boolean.valueOf(!World.doesBlockHaveSolidTopSurface(world, pos.down())));
        world.setBlockState(pos, state, 3);
        this.notifyHook(world, pos, state);
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        // The hooks get a powered copy of the state, so removing the wire reaches them like a step
        // on it; the copy keeps DISARMED as onBlockHarvested set it.
        this.notifyHook(world, pos, state.withProperty(POWERED, Boolean.TRUE));
    }

    /** Tells the hook at each end of the wire (along either axis, up to 41 blocks away) that this wire changed. */
    private void notifyHook(World world, BlockPos3 pos, BlockState state) {
        // Only south and west are scanned, each up to 41 blocks; a scan stops at the first block
        // that is not wire.
        Direction3[] axes = new Direction3[] {Direction3.SOUTH, Direction3.WEST};
        for (Direction3 direction : axes) {
            for (int i = 1; i < 42; ++i) {
                BlockPos3 at = pos.offset(direction, i);
                BlockState other = world.getBlockState(at);
                if (other.getBlock() == Blocks.TRIPWIRE_HOOK) {
                    // A hook counts only when it faces back toward this wire; it is given its
                    // distance i and this state. Any hook ends the scan.
                    if (other.getValue(TripwireHook.FACING) == direction.getOpposite()) {
                        ((TripwireHook) other.getBlock()).triggerHookAt(world, at, other, false, true, i, state);
                    }
                    break;
                }
                if (other.getBlock() != Blocks.TRIPWIRE) {
                    break;
                }
            }
        }
    }

    /** Cut with shears, the wire is disarmed first: breaking it then sets nothing off. */
    @Override
    public void onBlockHarvested(World world, BlockPos3 pos, BlockState state, Player2 player) {
        if (!world.isRemote && player.getCurrentEquippedItem() != null
                && player.getCurrentEquippedItem().getItem() == Items.shears) {
            world.setBlockState(pos, state.withProperty(DISARMED, Boolean.TRUE), 4);
        }
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos3 pos, BlockState state, Entity entity) {
        // Once the wire is powered, contact is ignored here and the scheduled ticks do the
        // checking instead.
        if (!world.isRemote && !((Boolean) state.getValue(POWERED)).booleanValue()) {
            this.updateState(world, pos);
        }
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        if (!world.isRemote && ((Boolean) world.getBlockState(pos).getValue(POWERED)).booleanValue()) {
            this.updateState(world, pos);
        }
    }

    private void updateState(World world, BlockPos3 pos) {
        BlockState state = world.getBlockState(pos);
        boolean wasPowered = ((Boolean) state.getValue(POWERED)).booleanValue();
        // The search box is this block's last-set bounds moved to the position, so its size
        // follows setBlockBoundsBasedOnState.
        List entities = world.getEntitiesWithinAABBExcludingEntity(null, new BoundingBox(
                (double) pos.getX() + this.minX, (double) pos.getY() + this.minY, (double) pos.getZ() + this.minZ,
                (double) pos.getX() + this.maxX, (double) pos.getY() + this.maxY, (double) pos.getZ() + this.maxZ));
        boolean powered = !entities.isEmpty();
        if (powered != wasPowered) {
            state = state.withProperty(POWERED, Boolean.valueOf(powered));
            world.setBlockState(pos, state, 3);
            this.notifyHook(world, pos, state);
        }
        // While anything remains, the wire reschedules itself one tick rate ahead; an empty box
        // turns POWERED off and the ticks stop.
        if (powered) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bit 0 is POWERED, bit 1 SUSPENDED, bit 2 ATTACHED and bit 3 DISARMED; meta 5 is a
        // powered, attached wire on the ground.
        return this.getDefaultState().withProperty(POWERED, Boolean.valueOf((meta & 1) > 0))
                .withProperty(SUSPENDED, Boolean.valueOf((meta & 2) > 0))
                .withProperty(ATTACHED, Boolean.valueOf((meta & 4) > 0))
                .withProperty(DISARMED, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = 0;
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            meta |= 1;
        }
        if (((Boolean) state.getValue(SUSPENDED)).booleanValue()) {
            meta |= 2;
        }
        if (((Boolean) state.getValue(ATTACHED)).booleanValue()) {
            meta |= 4;
        }
        if (((Boolean) state.getValue(DISARMED)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {POWERED, SUSPENDED, ATTACHED, DISARMED, NORTH, EAST, WEST, SOUTH});
    }
}
