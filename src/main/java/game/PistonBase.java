/*
 * Turns redstone power into block movement in two stages: placement and neighbour changes call
 * checkForMove, which only queues a block event (0 to push, 1 to pull), and onBlockEventReceived
 * later checks power again and runs extend or retract. collectPushed decides both whether a push
 * is possible and which positions move, and canMove is its per-block rule, which retract also
 * applies to the block a sticky piston pulls. Each moved block, and the head, becomes a moving
 * placeholder with a block entity from PistonMovingBlock.newMovingBlockEntity. EXTENDED, kept in
 * bit 3 of the metadata, decides which event checkForMove queues next.
 */
package game;

import java.util.ArrayList;
import java.util.List;

import Lorvilix.Blocks;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.DirectionProperty;
import client.LivingEntity2;
import client.Property2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The piston and the sticky piston (Blocks.PISTON / STICKY_PISTON). Powered from any side but its face, it pushes
 * the row of up to 12 blocks in front of it one block on and puts its head (game/FacingShapeBlock) in front; unpowered
 * again it draws the head back, and the sticky one pulls the block in front of the head along. Moving blocks stand as
 * game/PistonMovingBlock with a game/EntityTypeE1 block entity until they arrive. Metadata: facing index in bits 0-2,
 * extended in bit 3.
 */
public class PistonBase extends Config {
    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    public static final BooleanProperty EXTENDED = BooleanProperty.create("extended");
    /** How many blocks one piston moves at most. */
    private static final int PUSH_LIMIT = 12;
    /**
     * Picks the head's HALF value in extend and decides whether retract pulls a block back.
     */
    private final boolean sticky;

    public PistonBase(boolean sticky) {
        super(Material.PISTON);
        this.sticky = sticky;
        // New pistons face north and stand retracted until onBlockPlaced chooses their facing.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH).withProperty(EXTENDED, Boolean.FALSE));
        this.setHardness(0.5F);
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // The placer decides the facing, and a piston is always placed retracted.
        return this.getDefaultState().withProperty(FACING, facingFrom(pos, placer)).withProperty(EXTENDED, Boolean.FALSE);
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos3 pos, BlockState state, LivingEntity2 placer, ItemStack stack) {
        // The state is read back after this write, so checkForMove sees the stored state with the
        // facing just set.
        world.setBlockState(pos, state.withProperty(FACING, facingFrom(pos, placer)), 2);
        if (!world.isRemote) {
            this.checkForMove(world, pos, world.getBlockState(pos));
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
        // The power check runs only on the server and only while no block entity stands at this
        // position.
        if (!world.isRemote && world.getTileEntity(pos) == null) {
            this.checkForMove(world, pos, state);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        if (!world.isRemote) {
            this.checkForMove(world, pos, state);
        }
    }

    /**
     * The face a placed piston turns to: up or down when the placer stands close by and clearly above or below it,
     * else towards the placer.
     */
    public static Direction3 facingFrom(BlockPos3 pos, LivingEntity2 placer) {
        // The placer must be within 2 blocks of the piston's centre on both X and Z. Example: a
        // piston at y 64 and feet at y 64 with eye height 1.62 give eyes at 65.62. The difference
        // 1.62 is not above 2, and 64 - 65.62 is negative, so the piston faces the player
        // horizontally. With feet at y 66 the eyes reach 67.62, and the piston faces UP.
        if (Math.abs(placer.posX - (pos.getX() + 0.5D)) < 2.0D && Math.abs(placer.posZ - (pos.getZ() + 0.5D)) < 2.0D) {
            double eyes = placer.posY + placer.getEyeHeight();
            if (eyes - pos.getY() > 2.0D) {
                return Direction3.UP;
            }
            if (pos.getY() - eyes > 0.0D) {
                return Direction3.DOWN;
            }
        }
        // getOpposite turns the placer's look direction around, so the face points back at the
        // placer.
        return placer.getHorizontalFacing().getOpposite();
    }

    /** Starts pushing or pulling when the power has changed (the move itself runs as a block event). */
    private void checkForMove(World world, BlockPos3 pos, BlockState state) {
        Direction3 facing = (Direction3) state.getValue(FACING);
        boolean powered = this.isPowered(world, pos, facing);
        boolean extended = ((Boolean) state.getValue(EXTENDED)).booleanValue();
        // A push is queued only when collectPushed finds a movable row, so a blocked piston queues
        // nothing and tries again at the next neighbour change.
        if (powered && !extended) {
            if (this.collectPushed(world, pos, facing) != null) {
                world.addBlockEvent(pos, this, 0, facing.getIndex());
            }
        } else if (!powered && extended) {
            // EXTENDED is cleared before the event runs, so neighbour changes in the meantime see
            // a retracted piston and do not queue a second pull.
            world.setBlockState(pos, state.withProperty(EXTENDED, Boolean.FALSE), 2);
            world.addBlockEvent(pos, this, 1, facing.getIndex());
        }
    }

    /** Whether a side other than the face gets power (or the block above, which also drives a piston). */
    private boolean isPowered(World world, BlockPos3 pos, Direction3 facing) {
        for (Direction3 side : Direction3.VALUES) {
            // The facing side is skipped, so power reaching the face does not drive the piston.
            if (side != facing && world.isSidePowered(pos.offset(side), side)) {
                return true;
            }
        }
        BlockPos3 above = pos.up();
        for (Direction3 side : Direction3.VALUES) {
            // The sides of the block above count too, except DOWN, whose neighbour there is the
            // piston itself.
            if (side != Direction3.DOWN && world.isSidePowered(above.offset(side), side)) {
                return true;
            }
        }
        return false;
    }

    /** Event 0 pushes out, event 1 draws back. */
    @Override
    public boolean onBlockEventReceived(World world, BlockPos3 pos, BlockState state, int eventId, int eventParam) {
        Direction3 facing = (Direction3) state.getValue(FACING);
        if (!world.isRemote) {
            // The server checks power again because it may have changed since the event was
            // queued. A pull whose power came back restores EXTENDED (cleared in checkForMove) and
            // is dropped, and a push whose power is gone is dropped. The client skips this check
            // and follows the event.
            boolean powered = this.isPowered(world, pos, facing);
            if (powered && eventId == 1) {
                world.setBlockState(pos, state.withProperty(EXTENDED, Boolean.TRUE), 2);
                return false;
            }
            if (!powered && eventId == 0) {
                return false;
            }
        }
        // EXTENDED is set only after extend succeeds; if the row became blocked since queueing,
        // the piston stays retracted and false is returned.
        if (eventId == 0) {
            if (!this.extend(world, pos, facing)) {
                return false;
            }
            world.setBlockState(pos, state.withProperty(EXTENDED, Boolean.TRUE), 2);
        } else if (eventId == 1) {
            this.retract(world, pos, facing);
        }
        return true;
    }

    /**
     * The blocks the piston would push, nearest first, or null when it cannot move: a block that does not move
     * (bedrock, obsidian, a block with a block entity, one whose material stops pistons) or more than 12 of them.
     * Blocks whose material breaks (plants, torches ...) end the row and are dropped.
     */
    private List<BlockPos3> collectPushed(World world, BlockPos3 pos, Direction3 facing) {
        List<BlockPos3> pushed = new ArrayList<BlockPos3>();
        BlockPos3 at = pos.offset(facing);
        // Walks outward from the block in front of the face. Example: 12 movable blocks followed
        // by air return all 12. A 13th movable block meets the limit check and gives null, and any
        // block canMove rejects also gives null.
        while (true) {
            // A row that reaches outside heights 0 to 255 cannot be pushed.
            if (at.getY() < 0 || at.getY() > 255) {
                return null;
            }
            Config block = world.getBlockState(at).getBlock();
            // Air or a material of variant 1 ends the row; extend later clears the position
            // reached here.
            if (block.getMaterial() == Material.AIR || block.getMaterial().getVariant() == 1) {
                return pushed;
            }
            if (!canMove(block, world, at)) {
                return null;
            }
            // The limit is checked after canMove and before adding, so the list never holds more
            // than PUSH_LIMIT positions.
            if (pushed.size() >= PUSH_LIMIT) {
                return null;
            }
            pushed.add(at);
            at = at.offset(facing);
        }
    }

    /** Whether a piston can move the block. */
    public static boolean canMove(Config block, World world, BlockPos3 pos) {
        // Obsidian, blocks with negative hardness and blocks with a block entity never move, and
        // neither does any material of variant 2.
        if (block == Blocks.OBSIDIAN || block.getBlockHardness(world, pos) < 0.0F || block.hasTileEntity()) {
            return false;
        }
        if (block.getMaterial().getVariant() == 2) {
            return false;
        }
        // Another piston moves only while retracted; heads and moving placeholders never move.
        if (block instanceof PistonBase) {
            return !((Boolean) world.getBlockState(pos).getValue(EXTENDED)).booleanValue();
        }
        return !(block instanceof FacingShapeBlock) && !(block instanceof PistonMovingBlock);
    }

    private boolean extend(World world, BlockPos3 pos, Direction3 facing) {
        // The row is collected again because the world may have changed since checkForMove queued
        // the event.
        List<BlockPos3> pushed = this.collectPushed(world, pos, facing);
        if (pushed == null) {
            return false;
        }
        // This is the position just past the row. With 3 pushed blocks it is 4 blocks from the
        // piston. Whatever stands there (a variant 1 block) is dropped as an item and cleared, so
        // the last block can move in.
        BlockPos3 end = pos.offset(facing, pushed.size() + 1);
        Config breaking = world.getBlockState(end).getBlock();
        if (breaking.getMaterial() != Material.AIR) {
            breaking.dropBlockAsItem(world, end, world.getBlockState(end), 0);
            world.setBlockToAir(end);
        }
        // Goes from the far end inward: each block's target was emptied by the previous step, and
        // no block is overwritten by a placeholder before its own state is read.
        for (int i = pushed.size() - 1; i >= 0; --i) {
            BlockPos3 from = pushed.get(i);
            BlockState moved = world.getBlockState(from);
            BlockPos3 to = from.offset(facing);
            world.setBlockState(to, Blocks.movingBlock.getDefaultState().withProperty(PistonMovingBlock.FACING, facing), 4);
            world.setTileEntity(to, PistonMovingBlock.newMovingBlockEntity(moved, facing, true, false));
            // The source is cleared, and the next step fills it again; for the nearest block the
            // head fills it.
            world.setBlockToAir(from);
        }
        BlockPos3 headPos = pos.offset(facing);
        // The head's HALF value records stickiness, UPPER for a sticky piston and LOWER for a
        // plain one, and the placeholder's TYPE copies it.
        BlockState head = Blocks.block37.getDefaultState().withProperty(FacingShapeBlock.FACING, facing)
                .withProperty(FacingShapeBlock.HALF, this.sticky ? FacingShapeBlock.DoorHalf.UPPER : FacingShapeBlock.DoorHalf.LOWER);
        world.setBlockState(headPos, Blocks.movingBlock.getDefaultState().withProperty(PistonMovingBlock.FACING, facing)
                .withProperty(PistonMovingBlock.TYPE, head.getValue(FacingShapeBlock.HALF)), 4);
        world.setTileEntity(headPos, PistonMovingBlock.newMovingBlockEntity(head, facing, true, false));
        // Neighbours are told only after every placeholder is set, so they see the whole new
        // layout at once.
        for (BlockPos3 from : pushed) {
            world.notifyNeighborsOfStateChange(from, Blocks.movingBlock);
        }
        world.notifyNeighborsOfStateChange(headPos, Blocks.movingBlock);
        return true;
    }

    private void retract(World world, BlockPos3 pos, Direction3 facing) {
        BlockPos3 headPos = pos.offset(facing);
        // A head still moving out is finished first, so it settles before its position is reused.
        TileEntity moving = world.getTileEntity(headPos);
        if (moving instanceof EntityTypeE1) {
            ((EntityTypeE1) moving).finishMovement();
        }
        BlockState retracted = this.getDefaultState().withProperty(FACING, facing).withProperty(EXTENDED, Boolean.FALSE);
        // The piston's own position becomes a placeholder that carries the retracted piston state.
        world.setBlockState(pos, Blocks.movingBlock.getDefaultState().withProperty(PistonMovingBlock.FACING, facing), 3);
        world.setTileEntity(pos, PistonMovingBlock.newMovingBlockEntity(retracted, facing, false, true));
        if (this.sticky) {
            // A sticky piston pulls the block two ahead of it, the one in front of the head.
            BlockPos3 pulledPos = pos.offset(facing, 2);
            BlockState pulled = world.getBlockState(pulledPos);
            Config block = pulled.getBlock();
            TileEntity arriving = world.getTileEntity(pulledPos);
            // If that block is still arriving from this piston's push (same facing, still
            // extending), its move is finished and its state is read again, so the pull sees the
            // settled block.
            if (block == Blocks.movingBlock && arriving instanceof EntityTypeE1 && ((EntityTypeE1) arriving).getFacing() == facing
                    && ((EntityTypeE1) arriving).isExtending()) {
                ((EntityTypeE1) arriving).finishMovement();
                pulled = world.getBlockState(pulledPos);
                block = pulled.getBlock();
            }
            // The pulled block must be neither air nor variant 1 and must pass canMove. It then
            // leaves its position and takes the head's place, and the return keeps the head
            // position from being cleared.
            if (block.getMaterial() != Material.AIR && block.getMaterial().getVariant() != 1 && canMove(block, world, pulledPos)) {
                world.setBlockToAir(pulledPos);
                world.setBlockState(headPos, Blocks.movingBlock.getDefaultState().withProperty(PistonMovingBlock.FACING, facing), 3);
                world.setTileEntity(headPos, PistonMovingBlock.newMovingBlockEntity(pulled, facing, false, false));
                return;
            }
        }
        // Without a pull, the head position becomes air.
        world.setBlockToAir(headPos);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        BlockState state = world.getBlockState(pos);
        // Only an extended base gives up the quarter next to its face, where the head stands.
        // Facing UP leaves Y 0 to 0.75, and facing WEST leaves X 0.25 to 1. Every other case is a
        // full cube.
        if (state.getBlock() == this && ((Boolean) state.getValue(EXTENDED)).booleanValue()) {
            switch ((Direction3) state.getValue(FACING)) {
                case DOWN:
                    this.setBlockBounds(0.0F, 0.25F, 0.0F, 1.0F, 1.0F, 1.0F);
                    return;
                case UP:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
                    return;
                case NORTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.25F, 1.0F, 1.0F, 1.0F);
                    return;
                case SOUTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.75F);
                    return;
                case WEST:
                    this.setBlockBounds(0.25F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    return;
                case EAST:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.75F, 1.0F, 1.0F);
                    return;
                default:
                    break;
            }
        }
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void setBlockBoundsForItemRender() {
        // Items always show the full retracted block.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bit 3 holds EXTENDED, and the facing comes from FacingShapeBlock.getFacing.
        return this.getDefaultState().withProperty(FACING, FacingShapeBlock.getFacing(meta)).withProperty(EXTENDED, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Example: a facing with index 5 and EXTENDED true gives 5 | 8 = 13, and getStateFromMeta
        // reads bit 3 back.
        int meta = ((Direction3) state.getValue(FACING)).getIndex();
        if (((Boolean) state.getValue(EXTENDED)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // These are the two properties the metadata encodes.
        return new BlockStateContainer(this, new Property2[] {FACING, EXTENDED});
    }
}
