/*
 * Keeps a pair of facing tripwire hooks and the wire between them in step. Placing a hook, a
 * scheduled tick and breaking an attached or powered hook all run triggerHookAt. It walks up to 41
 * blocks along FACING and judges from the wire states whether the pair is attached and powered. It
 * writes that into both hooks, and into the wires between them when attachment changes, then
 * notifies neighbours. POWERED and ATTACHED are kept in metadata and drive the redstone output;
 * SUSPENDED is not stored and is recomputed from the block below.
 */
package game;

import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.DirectionProperty;
import client.LivingEntity2;
import client.Property2;
import client.RenderShape;

/**
 * The tripwire hook: hangs on the side of a solid block (FACING points away from it). With a second hook facing it up
 * to 41 blocks away and unbroken wire between, both hooks and the wire are ATTACHED; while an entity stands in the wire
 * (or the wire is broken undisarmed) the hooks are POWERED and give a redstone signal of 15, strongly into the block
 * they hang on. SUSPENDED (wire hanging free below) is worked out from the wire beside it.
 */
public class TripwireHook extends Config {
    /**
     * Horizontal only; the hook hangs on the block at pos.offset(FACING.getOpposite()), which both
     * the drop check and notifyNeighbors rely on.
     */
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Plane.HORIZONTAL);
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final BooleanProperty ATTACHED = BooleanProperty.create("attached");
    /**
     * Part of the state container but not of the metadata, so getStateFromMeta leaves it false and
     * only getActualState sets it.
     */
    public static final BooleanProperty SUSPENDED = BooleanProperty.create("suspended");
    /** How far the other hook may stand. */
    private static final int MAX_LENGTH = 42;

    public TripwireHook() {
        super(Material.CIRCUITS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(POWERED, Boolean.FALSE).withProperty(ATTACHED, Boolean.FALSE)
                .withProperty(SUSPENDED, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.REDSTONE);
        this.setTickRandomly(true);
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess world, BlockPos3 pos) {
        // A solid top below means SUSPENDED is false; triggerHookAt runs the same test, and each
        // wire's own SUSPENDED must match it for the pair to attach.
        return state.withProperty(SUSPENDED, Boolean.valueOf(!World.doesBlockHaveSolidTopSurface(world, pos.down())));
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        // No collision box, so entities pass through the hook.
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
        return RenderShape.CUTOUT_MIPPED;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        // Any horizontal neighbour that is a normal cube is enough here; the block actually behind
        // the hook is checked separately in onNeighborBlockChange.
        for (Object o : Plane.HORIZONTAL) {
            if (world.getBlockState(pos.offset((Direction3) o)).getBlock().isNormalCube()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        BlockState state = this.getDefaultState().withProperty(POWERED, Boolean.FALSE).withProperty(ATTACHED, Boolean.FALSE)
                .withProperty(SUSPENDED, Boolean.FALSE);
        // facing is the clicked side; clicking a top or bottom face keeps the default NORTH.
        if (facing.getAxis().isHorizontal()) {
            state = state.withProperty(FACING, facing);
        }
        return state;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos3 pos, BlockState state, LivingEntity2 placer, ItemStack stack) {
        // wirePos -1 never matches an index of the search loop, which starts at 1, so no wire
        // state is overridden and the new hook just links up with a facing hook already in place.
        this.triggerHookAt(world, pos, state, false, false, -1, null);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        // Notifications coming from another hook are ignored. checkForDrop removes the hook and
        // returns false when no horizontal neighbour is a normal cube, so the inner test runs only
        // for a hook still standing. It drops the hook when its own backing block is gone, even if
        // another side is still solid.
        if (neighborBlock != this && this.checkForDrop(world, pos, state)) {
            Direction3 facing = (Direction3) state.getValue(FACING);
            if (!world.getBlockState(pos.offset(facing.getOpposite())).getBlock().isNormalCube()) {
                this.dropBlockAsItem(world, pos, state, 0);
                world.setBlockToAir(pos);
            }
        }
    }

    /**
     * Looks along the facing for the other hook with wire all the way, and sets both hooks and the wire ATTACHED and
     * POWERED as found. wirePos/wireState, when given, stand for a wire whose state is changing now.
     */
    public void triggerHookAt(World world, BlockPos3 pos, BlockState hookState, boolean removing, boolean updateWire, int wirePos, BlockState wireState) {
        Direction3 facing = (Direction3) hookState.getValue(FACING);
        boolean wasAttached = ((Boolean) hookState.getValue(ATTACHED)).booleanValue();
        boolean wasPowered = ((Boolean) hookState.getValue(POWERED)).booleanValue();
        // Computed from the world rather than read from hookState, since SUSPENDED is not kept in
        // the stored state.
        boolean suspended = !World.doesBlockHaveSolidTopSurface(world, pos.down());
        // Starts true unless removing; a gap, a wire hanging differently, a disarmed changing wire
        // or no partner further than one block clears it.
        boolean attached = !removing;
        boolean powered = false;
        int length = 0;
        // Index i holds the wire i blocks ahead, so wires[1..length-1] are those between the
        // hooks; index 0 is unused.
        BlockState[] wires = new BlockState[MAX_LENGTH];

        for (int i = 1; i < MAX_LENGTH; ++i) {
            BlockPos3 at = pos.offset(facing, i);
            BlockState state = world.getBlockState(at);
            // The search stops at the first hook either way, but only one facing back counts as
            // the partner; a hook facing elsewhere leaves length 0.
            if (state.getBlock() == Blocks.TRIPWIRE_HOOK) {
                if (state.getValue(FACING) == facing.getOpposite()) {
                    length = i;
                }
                break;
            }
            // A non-wire block breaks the line, but the search goes on so a hook further ahead can
            // still be found and told it is detached.
            if (state.getBlock() != Blocks.TRIPWIRE && i != wirePos) {
                wires[i] = null;
                attached = false;
            } else {
                if (i == wirePos) {
                    // The caller's wireState stands in for the world at wirePos, which may not yet
                    // hold the change.
                    state = wireState == null ? state : wireState;
                }
                boolean disarmed = ((Boolean) state.getValue(Tripwire.DISARMED)).booleanValue();
                boolean wirePowered = ((Boolean) state.getValue(Tripwire.POWERED)).booleanValue();
                boolean wireSuspended = ((Boolean) state.getValue(Tripwire.SUSPENDED)).booleanValue();
                // E.g. a hook resting on a solid top with one suspended wire between stays
                // detached.
                attached &= wireSuspended == suspended;
                // One armed, powered wire anywhere in the line powers the pair.
                powered |= !disarmed && wirePowered;
                wires[i] = state;
                if (i == wirePos) {
                    // Schedules this hook so updateTick repeats the search later.
                    world.scheduleUpdate(pos, this, this.tickRate(world));
                    attached &= !disarmed;
                }
            }
        }

        // Adjacent hooks give length 1 with nothing between, so they never attach; length 0 means
        // no partner. E.g. hooks 5 apart with matching wires at 1 to 4 give length 5 and attached
        // true.
        attached &= length > 1;
        powered &= attached;
        // Built from the default state, so SUSPENDED is written false; FACING is set per hook
        // below.
        BlockState newState = this.getDefaultState().withProperty(ATTACHED, Boolean.valueOf(attached))
                .withProperty(POWERED, Boolean.valueOf(powered));

        if (length > 0) {
            BlockPos3 other = pos.offset(facing, length);
            Direction3 opposite = facing.getOpposite();
            // The partner is written even when removing, which is how breaking one hook detaches
            // the other.
            world.setBlockState(other, newState.withProperty(FACING, opposite), 3);
            this.notifyNeighbors(world, other, opposite);
        }

        // When removing, this block is going away, so only the partner's state is written.
        if (!removing) {
            world.setBlockState(pos, newState.withProperty(FACING, facing), 3);
            if (updateWire) {
                this.notifyNeighbors(world, pos, facing);
            }
        }

        // Any change in attachment or power is passed on so the redstone output around the hook
        // updates.
        if (wasAttached != attached || wasPowered != powered) {
            this.notifyNeighbors(world, pos, facing);
        }

        // Wires are rewritten only when attachment flips; a power change alone leaves their
        // ATTACHED untouched.
        if (wasAttached != attached) {
            for (int i = 1; i < length; ++i) {
                BlockState wire = wires[i];
                // Null entries are gaps and air positions are skipped, so no wire is written where
                // none stands now.
                if (wire != null && world.getBlockState(pos.offset(facing, i)).getBlock() != Blocks.AIR) {
                    world.setBlockState(pos.offset(facing, i), wire.withProperty(Tripwire.ATTACHED, Boolean.valueOf(attached)), 3);
                }
            }
        }
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        // The full search with updateWire true notifies neighbours again even when nothing
        // changed.
        this.triggerHookAt(world, pos, state, false, true, -1, null);
    }

    private void notifyNeighbors(World world, BlockPos3 pos, Direction3 facing) {
        // Both the hook's neighbours and those of the block it hangs on are told, since the strong
        // signal goes into the latter.
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offset(facing.getOpposite()), this);
    }

    private boolean checkForDrop(World world, BlockPos3 pos, BlockState state) {
        if (!this.canPlaceBlockAt(world, pos)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            return false;
        }
        return true;
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        // f is 3/16: the box is 0.375 deep from the backing face, 0.375 wide centred (0.3125 to
        // 0.6875) and 0.2 to 0.8 high. E.g. EAST spans x 0 to 0.375, against the west face,
        // opposite FACING.
        float f = 0.1875F;
        switch ((Direction3) world.getBlockState(pos).getValue(FACING)) {
            case EAST:
                this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
                break;
            case WEST:
                this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
                break;
            case SOUTH:
                this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
                break;
            // NORTH, and any other value, takes the box against the south face, z 0.625 to 1.0.
            default:
                this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
        }
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        boolean attached = ((Boolean) state.getValue(ATTACHED)).booleanValue();
        boolean powered = ((Boolean) state.getValue(POWERED)).booleanValue();
        // A hook neither attached nor powered has no partner state to clear, so the search is
        // skipped.
        if (attached || powered) {
            // removing true detaches the partner and its wires without writing this hook.
            this.triggerHookAt(world, pos, state, true, false, -1, null);
        }
        // A powered hook notifies again so the blocks it fed see its signal drop.
        if (powered) {
            Direction3 facing = (Direction3) state.getValue(FACING);
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.offset(facing.getOpposite()), this);
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public int getWeakPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
        // Weak signal 15 on every side while powered.
        return ((Boolean) state.getValue(POWERED)).booleanValue() ? 15 : 0;
    }

    @Override
    public int getStrongPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
        // Strong signal only for the side equal to FACING.
        return !((Boolean) state.getValue(POWERED)).booleanValue() ? 0 : (state.getValue(FACING) == side ? 15 : 0);
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bits 0-1 facing, bit 2 ATTACHED, bit 3 POWERED. E.g. meta 14 = 8|4|2: powered, attached,
        // horizontal index 2.
        return this.getDefaultState().withProperty(FACING, Direction3.getHorizontal(meta & 3))
                .withProperty(POWERED, Boolean.valueOf((meta & 8) > 0)).withProperty(ATTACHED, Boolean.valueOf((meta & 4) > 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Inverse of getStateFromMeta; SUSPENDED is not stored.
        int meta = ((Direction3) state.getValue(FACING)).getHorizontalIndex();
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            meta |= 8;
        }
        if (((Boolean) state.getValue(ATTACHED)).booleanValue()) {
            meta |= 4;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING, POWERED, ATTACHED, SUSPENDED});
    }
}
