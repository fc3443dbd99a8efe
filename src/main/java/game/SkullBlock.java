package game;

import java.util.Random;

import client.BlockState;
import client.BooleanProperty;
import client.DirectionProperty;
import client.LivingEntity2;
import client.Property2;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * A mob head (Blocks.skull): on the floor (facing up; the tile entity keeps its rotation and kind) or on a wall. The
 * tile entity (game/EntityTypeW1) keeps the kind of head and a player head's profile; breaking it drops the head of
 * that kind unless NODROP is set (a head broken in creative mode). Building the wither from wither skeleton heads is
 * not done here.
 */
public class SkullBlock extends BaseBlock {
    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    public static final BooleanProperty NODROP = BooleanProperty.create("nodrop");

    public SkullBlock() {
        super(Material.CIRCUITS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(NODROP, Boolean.FALSE));
        // The floor head is half a block tall and inset a quarter block on each side.
        this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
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
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        // A wall head sits against the half of the block opposite its facing; NORTH, for example,
        // takes z from 0.5 to 1. Any other facing uses the floor bounds.
        switch ((Direction3) world.getBlockState(pos).getValue(FACING)) {
            case NORTH:
                this.setBlockBounds(0.25F, 0.25F, 0.5F, 0.75F, 0.75F, 1.0F);
                break;
            case SOUTH:
                this.setBlockBounds(0.25F, 0.25F, 0.0F, 0.75F, 0.75F, 0.5F);
                break;
            case WEST:
                this.setBlockBounds(0.5F, 0.25F, 0.25F, 1.0F, 0.75F, 0.75F);
                break;
            case EAST:
                this.setBlockBounds(0.0F, 0.25F, 0.25F, 0.5F, 0.75F, 0.75F);
                break;
            default:
                this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
        }
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // NODROP always starts false, so a head placed here drops when broken.
        return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing()).withProperty(NODROP, Boolean.FALSE);
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new EntityTypeW1();
    }

    /** Whether a dispenser may set a head of the stack's kind at pos (any head may stand where there is room). */
    public boolean canDispenserPlace(World world, BlockPos3 pos, ItemStack stack) {
        // The stack's kind plays no part: any head may go wherever the block is air.
        return world.isAirBlock(pos);
    }

    /**
     * Called once a head is set (by hand or by a dispenser): the place where the game would check for a finished
     * wither figure. The wither is not built here.
     */
    public void onSkullPlaced(World world, BlockPos3 pos, EntityTypeW1 skull) {
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // The item is the skull, but quantityDropped is 0, so the normal drop path yields nothing
        // and breakBlock spawns the head instead.
        return Items.skull;
    }

    /** Normal drops give nothing: {@link #breakBlock} drops the head with its kind. */
    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        // Drops happen only on the server, and never for a state with NODROP set.
        if (!world.isRemote && !((Boolean) state.getValue(NODROP)).booleanValue()) {
            TileEntity tile = world.getTileEntity(pos);
            // The kind travels as the stack's damage value. It is 0 when the tile is missing or of
            // another class.
            int kind = tile instanceof EntityTypeW1 ? ((EntityTypeW1) tile).getSkullType() : 0;
            spawnAsEntity(world, pos, new ItemStack(Items.skull, 1, kind));
        }
        super.breakBlock(world, pos, state);
    }

    /** Facing index in bits 0-2, NODROP in bit 3. */
    @Override
    public BlockState getStateFromMeta(int meta) {
        // meta & 7 gives a facing index of 0 to 7, and bit 3 gives NODROP. Example: meta 10 is
        // facing index 2 with NODROP true.
        return this.getDefaultState().withProperty(FACING, Direction3.byIndex(meta & 7))
                .withProperty(NODROP, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // This is the inverse of getStateFromMeta: facing index 3 with NODROP set gives 11, which
        // fits in four bits.
        int meta = ((Direction3) state.getValue(FACING)).getIndex();
        if (((Boolean) state.getValue(NODROP)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING, NODROP});
    }
}
