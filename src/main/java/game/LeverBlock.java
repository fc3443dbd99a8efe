/*
 * Places, toggles and powers a lever block. Placement tests candidate supports with canAttach and
 * picks an Orientation from the clicked face and the placer's horizontal look. A neighbour change
 * removes the lever once its support is gone. A server-side click flips POWERED and notifies the
 * lever's neighbours and its support block's neighbours, and breaking a powered lever does the
 * same. getStateFromMeta and getMetaFromState convert FACING and POWERED to and from metadata.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.LivingEntity2;
import client.Property2;
import client.PropertyKey;

/**
 * The lever: on a side of a full block, or on top of or under one (lying along x or z); a click turns it on or off
 * (POWERED: signal 15, strongly into the block it is fixed to). The metadata is the orientation (down-x 0, east 1,
 * west 2, south 3, north 4, up-z 5, up-x 6, down-z 7) plus 8 when on.
 */
public class LeverBlock extends Config {
    public static final PropertyKey FACING = PropertyKey.create("facing", Orientation.class);
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    public LeverBlock() {
        super(Material.CIRCUITS);
        // A fresh lever is off and faces NORTH, and onBlockPlaced returns this state unchanged
        // when it finds no support.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Orientation.NORTH)
                .withProperty(POWERED, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    /**
     * No collision box, so entities pass through the lever.
     */
    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        return null;
    }

    /**
     * Neither opaque nor a full cube, since the lever fills only part of its space (see
     * setBlockBoundsBasedOnState).
     */
    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** Whether a lever can be fixed to the block on this side of the position. */
    private static boolean canAttach(World world, BlockPos3 pos, Direction3 towards) {
        // A floor support accepts any block with a solid top surface, while the other five
        // directions need a normal cube next to the lever.
        if (towards == Direction3.DOWN && World.doesBlockHaveSolidTopSurface(world, pos.down())) {
            return true;
        }
        return world.getBlockState(pos.offset(towards)).getBlock().isNormalCube();
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos3 pos, Direction3 side) {
        // side is the clicked face, so the support lies the opposite way: clicking a block's top
        // gives UP, and the support is checked DOWN.
        return canAttach(world, pos, side.getOpposite());
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        // True if any of the six neighbours can hold a lever.
        for (Direction3 side : Direction3.values()) {
            if (canAttach(world, pos, side)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        BlockState state = this.getDefaultState().withProperty(POWERED, Boolean.FALSE);
        // Used only for floor and ceiling levers, to choose between the _X and _Z orientations.
        Direction3 looking = placer.getHorizontalFacing();
        // First choice is to hang from the clicked face. For example, clicking the top of a stone
        // block while looking east gives forFacings(UP, EAST) = UP_X.
        if (canAttach(world, pos, facing.getOpposite())) {
            return state.withProperty(FACING, Orientation.forFacings(facing, looking));
        }
        // Otherwise it takes the first horizontal side with a wall, then the floor; a ceiling is
        // used only when it was clicked directly.
        for (Object o : Plane.HORIZONTAL) {
            Direction3 side = (Direction3) o;
            if (side != facing && canAttach(world, pos, side.getOpposite())) {
                return state.withProperty(FACING, Orientation.forFacings(side, looking));
            }
        }
        // With no support at all, the default NORTH state is returned.
        return World.doesBlockHaveSolidTopSurface(world, pos.down())
                ? state.withProperty(FACING, Orientation.forFacings(Direction3.UP, looking)) : state;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        Direction3 facing = ((Orientation) state.getValue(FACING)).getFacing();
        // Checks the support on every neighbour change, and drops the lever as an item before
        // clearing the block.
        if (!canAttach(world, pos, facing.getOpposite())) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        // Wall levers are 0.375 thick from the wall, 0.375 wide and centred, and reach from 0.2 to
        // 0.8 high; EAST, for example, spans x 0 to 0.375 and z 0.3125 to 0.6875.
        float f = 0.1875F;
        switch ((Orientation) world.getBlockState(pos).getValue(FACING)) {
            case EAST:
                this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
                break;
            case WEST:
                this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
                break;
            case SOUTH:
                this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
                break;
            case NORTH:
                this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
                break;
            case UP_Z:
            case UP_X:
                // Floor and ceiling levers use a 0.5 square centred in the block: floor ones from
                // 0 to 0.6 high, ceiling ones (the default branch) from 0.4 to 1.0.
                f = 0.25F;
                this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.6F, 0.5F + f);
                break;
            default:
                f = 0.25F;
                this.setBlockBounds(0.5F - f, 0.4F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        // The client only reports the click as handled; the toggle and the notifications happen on
        // the server.
        if (world.isRemote) {
            return true;
        }
        state = state.withProperty(POWERED, Boolean.valueOf(!((Boolean) state.getValue(POWERED)).booleanValue()));
        world.setBlockState(pos, state, 3);
        // Notifies after the new state is set, so neighbours read the new power.
        this.notifyNeighbors(world, pos, ((Orientation) state.getValue(FACING)).getFacing());
        return true;
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        // Only a powered lever notifies, so neighbours lose the signal before the block is
        // removed.
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            this.notifyNeighbors(world, pos, ((Orientation) state.getValue(FACING)).getFacing());
        }
        super.breakBlock(world, pos, state);
    }

    private void notifyNeighbors(World world, BlockPos3 pos, Direction3 facing) {
        // Both the lever's neighbours and its support block's neighbours are told, because the
        // strong power into the support also reaches the blocks around it.
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offset(facing.getOpposite()), this);
    }

    @Override
    public int getWeakPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
        // Weak power is 15 on every side while on, and 0 while off.
        return ((Boolean) state.getValue(POWERED)).booleanValue() ? 15 : 0;
    }

    @Override
    public int getStrongPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
        // Strong power is 15 only for the side equal to the lever's facing.
        return !((Boolean) state.getValue(POWERED)).booleanValue() ? 0
                : (((Orientation) state.getValue(FACING)).getFacing() == side ? 15 : 0);
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // The masks keep any meta in range: meta 13 gives 13 & 7 = 5 (UP_Z) and 13 & 8 = 8, so
        // powered; getMetaFromState turns that back into 5 | 8 = 13.
        return this.getDefaultState().withProperty(FACING, Orientation.byMetadata(meta & 7))
                .withProperty(POWERED, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = ((Orientation) state.getValue(FACING)).getMetadata();
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // Both properties must be registered here for withProperty and getValue to accept them.
        return new BlockStateContainer(this, new Property2[] {FACING, POWERED});
    }

    /** Where a lever is fixed and which way it lies; the metadata is the position in this list. */
    public enum Orientation {
        /**
         * Floor and ceiling each have two entries, so a lever lying along x differs from one along
         * z. The order fixes the metadata, so reordering changes which state a stored meta reads
         * as.
         */
        DOWN_X(Direction3.DOWN),
        EAST(Direction3.EAST),
        WEST(Direction3.WEST),
        SOUTH(Direction3.SOUTH),
        NORTH(Direction3.NORTH),
        UP_Z(Direction3.UP),
        UP_X(Direction3.UP),
        DOWN_Z(Direction3.DOWN);

        private final Direction3 facing;

        Orientation(Direction3 facing) {
            this.facing = facing;
        }

        public int getMetadata() {
            return this.ordinal();
        }

        /** The side the lever sticks out towards. */
        public Direction3 getFacing() {
            return this.facing;
        }

        public static Orientation byMetadata(int meta) {
            // The & 7 keeps the index inside the eight values for any int.
            return values()[meta & 7];
        }

        /** The orientation for a lever fixed facing clicked, by the way the placer looks (on top and below). */
        public static Orientation forFacings(Direction3 clicked, Direction3 looking) {
            switch (clicked) {
                case DOWN:
                    // For DOWN and UP the look axis decides: an X-axis look gives _X, and any
                    // other look gives _Z.
                    return looking.getAxis() == Axis.X ? DOWN_X : DOWN_Z;
                case UP:
                    return looking.getAxis() == Axis.X ? UP_X : UP_Z;
                case NORTH:
                    return NORTH;
                case SOUTH:
                    return SOUTH;
                case WEST:
                    return WEST;
                // Every face not named above, EAST among them, falls through to EAST.
                default:
                    return EAST;
            }
        }
    }
}
