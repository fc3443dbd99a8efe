/*
 * Places a gate that takes the placer's facing, toggles open and shut on use, and follows redstone
 * only when its power changes. FACING, OPEN and POWERED are all kept in four metadata bits. A
 * closed gate is a thin box 1.5 blocks tall across its cell; an open one has no box and counts as
 * passable. Placement needs solid material below.
 */
package game;

import client.LivingEntity2;

import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.DirectionProperty;
import client.Property2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * A gate in a fence: it opens away from the player who uses it, and redstone opens and shuts it; open, it lets
 * anything through.
 */
public class WallBlock extends Config {
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction3.CHOICES);
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    public WallBlock(Material material) {
        super(material);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(OPEN, Boolean.FALSE).withProperty(POWERED, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        // Solid material below is required on top of whatever the parent checks.
        return world.getBlockState(pos.down()).getBlock().getMaterial().isSolid() && super.canPlaceBlockAt(world, pos);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        if (((Boolean) state.getValue(OPEN)).booleanValue()) {
            return null;
        }
        Direction3 facing = (Direction3) state.getValue(FACING);
        // Facing north or south, the closed gate spans the full x width with z 0.375 to 0.625;
        // east or west swaps the two axes. Both are 1.5 high.
        boolean alongZ = facing == Direction3.NORTH || facing == Direction3.SOUTH;
        return alongZ
                ? new BoundingBox((double) pos.getX(), (double) pos.getY(), (double) pos.getZ() + 0.375D, (double) pos.getX() + 1.0D, (double) pos.getY() + 1.5D, (double) pos.getZ() + 0.625D)
                : new BoundingBox((double) pos.getX() + 0.375D, (double) pos.getY(), (double) pos.getZ(), (double) pos.getX() + 0.625D, (double) pos.getY() + 1.5D, (double) pos.getZ() + 1.0D);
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
    public boolean isPassable(BlockAccess world, BlockPos3 pos) {
        // Read from the world state: passable exactly when open.
        return ((Boolean) world.getBlockState(pos).getValue(OPEN)).booleanValue();
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // The gate takes the placer's horizontal facing; the clicked side is ignored.
        return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing());
    }

    /**
     * Opens the gate (turned away from the player) or shuts it.
     */
    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        if (((Boolean) state.getValue(OPEN)).booleanValue()) {
            // Shutting keeps whatever facing the gate had while open.
            state = state.withProperty(OPEN, Boolean.FALSE);
        } else {
            Direction3 looking = player.getHorizontalFacing();
            // A gate facing the player is turned to the player's own direction so it swings away;
            // other facings stay. E.g. FACING SOUTH, player looking NORTH: SOUTH is NORTH's
            // opposite, so FACING becomes NORTH.
            if (state.getValue(FACING) == looking.getOpposite()) {
                state = state.withProperty(FACING, looking);
            }
            state = state.withProperty(OPEN, Boolean.TRUE);
        }
        world.setBlockState(pos, state, 2);
        // Every use is reported as handled.
        return true;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        // Power is not checked when world.isRemote is set.
        if (world.isRemote) {
            return;
        }
        boolean powered = world.isBlockPowered(pos);
        // Only a change in power acts, and it forces OPEN to match. A gate opened by hand stays
        // open until power changes; power arriving opens it and power leaving shuts it, whatever
        // was done by hand in between.
        if (powered != ((Boolean) state.getValue(POWERED)).booleanValue()) {
            world.setBlockState(pos, state.withProperty(POWERED, Boolean.valueOf(powered)).withProperty(OPEN, Boolean.valueOf(powered)), 2);
        }
    }

    /**
     * Facing in bits 0-1, open in bit 2, powered in bit 3.
     */
    @Override
    public BlockState getStateFromMeta(int meta) {
        // E.g. meta 5 = 4|1: horizontal index 1, open, unpowered; getMetaFromState gives 5 back.
        return this.getDefaultState().withProperty(FACING, Direction3.byHorizontalIndex(meta & 3))
                .withProperty(OPEN, Boolean.valueOf((meta & 4) != 0)).withProperty(POWERED, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = ((Direction3) state.getValue(FACING)).getHorizontalIndex();
        if (((Boolean) state.getValue(OPEN)).booleanValue()) {
            meta |= 4;
        }
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING, OPEN, POWERED});
    }
}
