/*
 * Defines the placeholder block that fills a cell while a piston moves a block, and hands most of
 * its work to the EntityTypeE1 tile entity stored at that position. Each geometric query looks
 * that entity up through getMovingEntity and reads its progress, flipping it when extending. It
 * then derives bounds from the carried block state: getCollisionBoundingBox trims the carried
 * block's box, while setBlockBoundsBasedOnState shifts it. Breaking finishes the entity's
 * movement, drops come from the carried state, and placement, items and ray hits are refused.
 * FACING and TYPE are packed into metadata as the facing index plus bit 8.
 */
package game;

import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.Config;
import client.Vec3;
import client.Property2;
import client.PropertyKey;
import client.DirectionProperty;

public class PistonMovingBlock extends BaseBlock {
    /**
     * Assigned from FacingShapeBlock in the static initializer, so both blocks share the same
     * property objects.
     */
    public static final DirectionProperty FACING;
    public static final PropertyKey TYPE;

    public PistonMovingBlock() {
        super(Material.PISTON);
        this.setDefaultState(
                this.stateContainer.getDefaultState()
                        .withProperty(FACING, Direction3.NORTH)
                        .withProperty(TYPE, PistonType.DEFAULT)
        );
        this.setHardness(-1.0F);
    }

    @Override
    public TileEntity createTileEntity(final World world, final int meta) {
        // No entity is created from meta; moving entities come from newMovingBlockEntity, which
        // takes the carried state, facing and the extending and head flags that meta cannot
        // supply.
        return null;
    }

    public static TileEntity newMovingBlockEntity(final BlockState state, final Direction3 facing, final boolean extending, final boolean renderHead) {
        return new EntityTypeE1(state, facing, extending, renderHead);
    }

    @Override
    public void breakBlock(final World world, final BlockPos3 pos, final BlockState state) {
        final TileEntity tileEntity;
        // A moving entity is finished instead of broken, and in that branch super.breakBlock is
        // not called, so the base handling runs only for a cell without one.
        if (( tileEntity = world.getTileEntity(pos) ) instanceof EntityTypeE1) {
            ( (EntityTypeE1)tileEntity ).finishMovement();
        }
        else {
            super.breakBlock(world, pos, state);
        }
    }

    @Override
    public boolean canPlaceBlockAt(final World world, final BlockPos3 pos) {
        // Both placement checks refuse, so this block exists only where it is set directly into
        // the world.
        return false;
    }

    @Override
    public boolean canPlaceBlockOnSide(final World world, final BlockPos3 pos, final Direction3 side) {
        return false;
    }

    @Override
    public void onBlockDestroyedByPlayer(final World world, final BlockPos3 pos, final BlockState state) {
        // the extended piston base sits behind the moving block and is removed with it
        final BlockPos3 basePos;
        final BlockState baseState;
        // The base is one step opposite FACING and is cleared only when it is a PistonBase with
        // EXTENDED true, so a retracted piston or an unrelated block there is kept.
        if (( baseState = world.getBlockState(basePos = pos.offset(((Direction3) state.getValue(PistonMovingBlock.FACING)).getOpposite())) ).getBlock() instanceof PistonBase && (Boolean) baseState.getValue(PistonBase.EXTENDED)) {
            world.setBlockToAir(basePos);
        }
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
    public boolean onBlockActivated(final World world, final BlockPos3 pos, final BlockState state, final Player2 player, final Direction3 side, final float hitX, final float hitY, final float hitZ) {
        // A moving block with no entity has nothing to move; on the server it is removed and the
        // click counts as handled, otherwise the click passes through.
        if (!world.isRemote && world.getTileEntity(pos) == null) {
            world.setBlockToAir(pos);
            return true;
        }
        return false;
    }

    @Override
    public Item4 getItemDropped(final BlockState state, final Random random, final int fortune) {
        return null;
    }

    @Override
    public void dropBlockAsItemWithChance(final World world, final BlockPos3 pos, final BlockState state, final float chance, final int fortune) {
        // Chance and fortune are ignored: the carried state's own block drops at this position
        // with fortune 0, and nothing drops when no moving entity is present.
        if (!world.isRemote) {
            final EntityTypeE1 movingEntity;
            if (( movingEntity = this.getMovingEntity(world, pos) ) == null) {
                return;
            }
            final BlockState movedState = movingEntity.getPistonState();
            movedState.getBlock().dropBlockAsItem(world, pos, movedState, 0);
        }
    }

    @Override
    public HitResult collisionRayTrace(final World world, final BlockPos3 pos, final Vec3 start, final Vec3 end) {
        // Every ray trace reports no hit for this block.
        return null;
    }

    @Override
    public void onNeighborBlockChange(final World world, final BlockPos3 pos, final BlockState state, final Config neighborBlock) {
        if (!world.isRemote) {
            world.getTileEntity(pos);
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos3 pos, final BlockState state) {
        final EntityTypeE1 movingEntity;
        if (( movingEntity = this.getMovingEntity(world, pos) ) == null) {
            return null;
        }
        // Progress is read with a partial tick of 0; while extending it is inverted, e.g. 0.25
        // becomes 0.75, so extending and retracting measure from opposite ends.
        float progress = movingEntity.getProgress(0.0f);
        if (movingEntity.isExtending()) {
            progress = 1.0f - progress;
        }
        return this.getMovedBoundingBox(world, pos, movingEntity.getPistonState(), progress, movingEntity.getFacing());
    }

    @Override
    public void setBlockBoundsBasedOnState(final BlockAccess blockAccess, final BlockPos3 pos) {
        final EntityTypeE1 movingEntity;
        if (( movingEntity = this.getMovingEntity(blockAccess, pos) ) == null) {
            return;
        }
        final Config block;
        // When the carried state is this block itself or air there is nothing to size, and the
        // bounds keep their previous values.
        if (( block = movingEntity.getPistonState().getBlock() ) == this || block.getMaterial() == Material.AIR) {
            return;
        }
        float progress = movingEntity.getProgress(0.0f);
        if (movingEntity.isExtending()) {
            progress = 1.0f - progress;
        }
        // The carried block sets its own bounds first; they are then copied here and offset
        // against FACING by shift. E.g. with getOffsetX() 1 and shift 0.75, minX and maxX both
        // drop by 0.75 while Y and Z stay.
        block.updateBounds(blockAccess, pos);
        // pistons themselves are not shifted
        float shift = progress;
        if (block == Blocks.PISTON) {
            shift = 0.0f;
        }
        else {
            shift = progress;
            if (block == Blocks.STICKY_PISTON) {
                shift = 0.0f;
            }
        }
        final Direction3 facing = movingEntity.getFacing();
        this.minX = block.getMinX() - facing.getOffsetX() * shift;
        this.minY = block.getMinY() - facing.getOffsetY() * shift;
        this.minZ = block.getMinZ() - facing.getOffsetZ() * shift;
        this.maxX = block.getMaxX() - facing.getOffsetX() * shift;
        this.maxY = block.getMaxY() - facing.getOffsetY() * shift;
        this.maxZ = block.getMaxZ() - facing.getOffsetZ() * shift;
    }

    /** = getMovedBoundingBox (the moving block entity's name). */
    public BoundingBox getMovingBoundingBox(World world, BlockPos3 pos, BlockState state, float progress, Direction3 facing) {
        return this.getMovedBoundingBox(world, pos, state, progress, facing);
    }

    public BoundingBox getMovedBoundingBox(final World world, final BlockPos3 pos, final BlockState state, final float progress, final Direction3 facing) {
        final Config block;
        // Same guard as the bounds method: no box for this block or air, and none when the carried
        // block has no collision box.
        if ( ( block = state.getBlock() ) == this || block.getMaterial() == Material.AIR ) {
            return null;
        }
        final BoundingBox box;
        if (( box = block.getCollisionBoundingBox(world, pos, state) ) == null) {
            return null;
        }
        double minX = box.minX;
        double minY = box.minY;
        double minZ = box.minZ;
        double maxX = box.maxX;
        double maxY = box.maxY;
        double maxZ = box.maxZ;
        // On each axis only the face on the side FACING points to moves. With getOffsetX() 1 and
        // progress 0.75, a 0..1 box becomes 0..0.25; with -1 it becomes 0.75..1. An offset of 0
        // leaves the axis unchanged.
        if (facing.getOffsetX() >= 0) {
            maxX -= progress * facing.getOffsetX();
        }
        else {
            minX -= progress * facing.getOffsetX();
        }
        if (facing.getOffsetY() < 0) {
            minY -= progress * facing.getOffsetY();
        }
        else {
            maxY -= progress * facing.getOffsetY();
        }
        if (facing.getOffsetZ() < 0) {
            minZ -= progress * facing.getOffsetZ();
        }
        else {
            maxZ -= progress * facing.getOffsetZ();
        }
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Yields null for a missing entity or one of another type, and every caller treats null as
     * nothing to do.
     */
    private EntityTypeE1 getMovingEntity(final BlockAccess blockAccess, final BlockPos3 pos) {
        final TileEntity tileEntity;
        if (( tileEntity = blockAccess.getTileEntity(pos) ) instanceof EntityTypeE1) {
            return (EntityTypeE1)tileEntity;
        }
        return null;
    }

    @Override
    public Item4 getItem(final World world, final BlockPos3 pos) {
        return null;
    }

    /**
     * The whole meta, sticky bit included, is passed to FacingShapeBlock.getFacing, while TYPE is
     * taken from bit 8 alone.
     */
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // bit 8 marks a sticky piston
        return this.getDefaultState().withProperty(PistonMovingBlock.FACING, FacingShapeBlock.getFacing(meta)).withProperty(PistonMovingBlock.TYPE, ((meta & 0x8) > 0) ? PistonType.STICKY : PistonType.DEFAULT);
    }

    @Override
    public int getMetaFromState(final BlockState state) {
        // The facing index fills the low bits and sticky adds 8, e.g. index 3 sticky gives 11,
        // which getStateFromMeta reads back as sticky since 11 & 8 is 8; the round trip needs a
        // facing index below 8.
        final int facingBits = 0 | ((Direction3) state.getValue(PistonMovingBlock.FACING)).getIndex();
        int typeBits = 0;
        if (state.getValue(PistonMovingBlock.TYPE) == PistonType.STICKY) {
            typeBits = 8;
        }
        return facingBits | typeBits;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // Declares exactly the two properties the constructor and the meta methods use.
        return new BlockStateContainer(this, new Property2[]{PistonMovingBlock.FACING, PistonMovingBlock.TYPE});
    }

    static {
        // Runs at class initialization, before any constructor call can read FACING or TYPE.
        FACING = FacingShapeBlock.FACING;
        TYPE = FacingShapeBlock.TYPE;
    }

    /** The piston kinds of the head's kind property (game/FacingShapeBlock.DoorHalf: the upper value is sticky). */
    private static final class PistonType {
        static final FacingShapeBlock.DoorHalf DEFAULT = FacingShapeBlock.DoorHalf.LOWER;
        static final FacingShapeBlock.DoorHalf STICKY = FacingShapeBlock.DoorHalf.UPPER;
    }
}
