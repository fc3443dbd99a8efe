/*
 * Places a button on a side of a full block and drives its redstone signal. Pressing an unpowered
 * button sets POWERED, notifies the neighbours and the supporting block, and schedules a tick
 * after the tick rate. That tick releases a stone button, while a wooden one goes through
 * checkForArrows instead and re-schedules itself for as long as entities lie in its box. The block
 * bounds are fields set from a state, so they are recomputed before each use. Facing and pressed
 * state pack into four metadata bits.
 */
package game;

import java.util.List;
import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.DirectionProperty;
import client.Entity;
import client.LivingEntity2;
import client.Property2;

/**
 * The stone and the wooden button: fixed on a side of a full block (FACING points away from it); pressed, it is POWERED
 * (signal 15, strongly into the block it sits on) for its tick rate (stone 20, wood 30 ticks). An arrow stuck in a
 * wooden button keeps it pressed.
 */
public class ButtonBlock extends Config {
    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    private final boolean wooden;

    public ButtonBlock(boolean wooden) {
        super(Material.CIRCUITS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(POWERED, Boolean.FALSE));
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.REDSTONE);
        this.wooden = wooden;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        // The button has no collision box, so it blocks no movement.
        return null;
    }

    @Override
    public int tickRate(World world) {
        // Sets how long after a press the scheduled release check runs.
        return this.wooden ? 30 : 20;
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
    public boolean canPlaceBlockOnSide(World world, BlockPos3 pos, Direction3 side) {
        // The side is the face the button is put on; its support is the block on the opposite
        // side, e.g. side EAST checks the block to the west.
        return world.getBlockState(pos.offset(side.getOpposite())).getBlock().isNormalCube();
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        // Placement is allowed when any one of the six neighbours is a normal cube; the exact face
        // is chosen in onBlockPlaced.
        for (Direction3 side : Direction3.values()) {
            if (world.getBlockState(pos.offset(side)).getBlock().isNormalCube()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // When the chosen face cannot hold it, the button falls back to DOWN, which hangs it from
        // the block above.
        return this.canPlaceBlockOnSide(world, pos, facing)
                ? this.getDefaultState().withProperty(FACING, facing).withProperty(POWERED, Boolean.FALSE)
                : this.getDefaultState().withProperty(FACING, Direction3.DOWN).withProperty(POWERED, Boolean.FALSE);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        Direction3 facing = (Direction3) state.getValue(FACING);
        // Once the block behind the button is no longer a normal cube, it drops as an item and its
        // place becomes air.
        if (!world.getBlockState(pos.offset(facing.getOpposite())).getBlock().isNormalCube()) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        this.updateBlockBounds(world.getBlockState(pos));
    }

    private void updateBlockBounds(BlockState state) {
        Direction3 facing = (Direction3) state.getValue(FACING);
        boolean powered = ((Boolean) state.getValue(POWERED)).booleanValue();
        // A pressed button sticks out 1/16 of a block, a released one 2/16.
        float depth = (float) (powered ? 1 : 2) / 16.0F;
        float f1 = 0.375F;
        float f2 = 0.625F;
        float f3 = 0.1875F;
        float f4 = 0.125F;
        // Buttons on a wall are 4/16 high (0.375 to 0.625) and 10/16 wide; ones on a floor or
        // ceiling are 10/16 by 12/16. Each box lies against the face opposite FACING, e.g. EAST
        // spans x from 0 to depth.
        switch (facing) {
            case EAST:
                this.setBlockBounds(0.0F, f1, f3, depth, f2, 1.0F - f3);
                break;
            case WEST:
                this.setBlockBounds(1.0F - depth, f1, f3, 1.0F, f2, 1.0F - f3);
                break;
            case SOUTH:
                this.setBlockBounds(f3, f1, 0.0F, 1.0F - f3, f2, depth);
                break;
            case NORTH:
                this.setBlockBounds(f3, f1, 1.0F - depth, 1.0F - f3, f2, 1.0F);
                break;
            case UP:
                this.setBlockBounds(f3, 0.0F, f4, 1.0F - f3, depth, 1.0F - f4);
                break;
            default:
                this.setBlockBounds(f3, 1.0F - depth, f4, 1.0F - f3, 1.0F, 1.0F - f4);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        // Pressing a button that is already pressed changes nothing but still reports the click as
        // handled.
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            return true;
        }
        world.setBlockState(pos, state.withProperty(POWERED, Boolean.TRUE), 3);
        world.markBlockRangeForRenderUpdate(pos, pos);
        this.notifyNeighbors(world, pos, (Direction3) state.getValue(FACING));
        // This tick, tickRate ticks later, is the one that releases the button in updateTick.
        world.scheduleUpdate(pos, this, this.tickRate(world));
        return true;
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        // A pressed button loses its signal when removed, so the neighbours and the supporting
        // block are told first.
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            this.notifyNeighbors(world, pos, (Direction3) state.getValue(FACING));
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public int getWeakPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
        // While pressed, the button gives a weak signal of 15 on every side.
        return ((Boolean) state.getValue(POWERED)).booleanValue() ? 15 : 0;
    }

    @Override
    public int getStrongPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
        // Strong power is 15 only on the side equal to FACING, and only while pressed.
        return !((Boolean) state.getValue(POWERED)).booleanValue() ? 0 : (state.getValue(FACING) == side ? 15 : 0);
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        // Only the server releases buttons; a wooden one is released only through checkForArrows,
        // so anything found there keeps it down.
        if (!world.isRemote && ((Boolean) state.getValue(POWERED)).booleanValue()) {
            if (this.wooden) {
                this.checkForArrows(world, pos, state);
            } else {
                world.setBlockState(pos, state.withProperty(POWERED, Boolean.FALSE));
                this.notifyNeighbors(world, pos, (Direction3) state.getValue(FACING));
                world.markBlockRangeForRenderUpdate(pos, pos);
            }
        }
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos3 pos, BlockState state, Entity entity) {
        // An unpowered wooden button that an entity touches checks at once whether it should be
        // pressed.
        if (!world.isRemote && this.wooden && !((Boolean) state.getValue(POWERED)).booleanValue()) {
            this.checkForArrows(world, pos, state);
        }
    }

    /** A wooden button stays pressed while an arrow lies in it. */
    private void checkForArrows(World world, BlockPos3 pos, BlockState state) {
        // The bounds are refreshed for this state, then shifted by the block position into world
        // coordinates for the entity search with class BlockEntity3.
        this.updateBlockBounds(state);
        List arrows = world.getEntitiesWithinAABB(BlockEntity3.class, new BoundingBox(
                (double) pos.getX() + this.minX, (double) pos.getY() + this.minY, (double) pos.getZ() + this.minZ,
                (double) pos.getX() + this.maxX, (double) pos.getY() + this.maxY, (double) pos.getZ() + this.maxZ));
        boolean pressed = !arrows.isEmpty();
        boolean powered = ((Boolean) state.getValue(POWERED)).booleanValue();
        // The state, the neighbours and the rendering change only when the result differs from
        // POWERED.
        if (pressed != powered) {
            world.setBlockState(pos, state.withProperty(POWERED, Boolean.valueOf(pressed)));
            this.notifyNeighbors(world, pos, (Direction3) state.getValue(FACING));
            world.markBlockRangeForRenderUpdate(pos, pos);
        }
        // While something is found, the check repeats every tickRate. The check that finds the box
        // empty releases the button and schedules nothing more.
        if (pressed) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }

    private void notifyNeighbors(World world, BlockPos3 pos, Direction3 facing) {
        // Updates the blocks around the button and around the block it hangs on, so that blocks
        // fed through that support also see the change.
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offset(facing.getOpposite()), this);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction3 facing;
        // Bits 0 to 2 hold the facing: 0 DOWN, 1 EAST, 2 WEST, 3 SOUTH, 4 NORTH, and 5 or more UP.
        // Bit value 8 is POWERED, so meta 12 (8 plus 4) is a pressed button facing NORTH.
        switch (meta & 7) {
            case 0:
                facing = Direction3.DOWN;
                break;
            case 1:
                facing = Direction3.EAST;
                break;
            case 2:
                facing = Direction3.WEST;
                break;
            case 3:
                facing = Direction3.SOUTH;
                break;
            case 4:
                facing = Direction3.NORTH;
                break;
            default:
                facing = Direction3.UP;
        }
        return this.getDefaultState().withProperty(FACING, facing).withProperty(POWERED, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta;
        // Reverses getStateFromMeta: DOWN falls to the default 0, and a pressed button facing UP
        // gives 5 plus 8, which is 13.
        switch ((Direction3) state.getValue(FACING)) {
            case EAST:
                meta = 1;
                break;
            case WEST:
                meta = 2;
                break;
            case SOUTH:
                meta = 3;
                break;
            case NORTH:
                meta = 4;
                break;
            case UP:
                meta = 5;
                break;
            default:
                meta = 0;
        }
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING, POWERED});
    }
}
