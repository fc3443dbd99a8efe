package game;

import java.util.Random;

import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.DirectionProperty;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * A bed: two blocks along the way it faces, the foot and (one step further) the head. The head keeps whether someone
 * sleeps in it. A half whose other half is gone breaks; only the foot drops the bed item. Sleeping itself is the
 * player's business: a click on the server lays the player in the bed (see Player2.trySleep).
 */
public class BedBlock extends Config {
    /** Which half of the bed a block is. */
    public enum Part {
        HEAD,
        FOOT
    }

    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction3.CHOICES);
    public static final PropertyKey PART = PropertyKey.create("part", Part.class);
    public static final BooleanProperty OCCUPIED = BooleanProperty.create("occupied");

    public BedBlock() {
        super(Material.material14); // cloth
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(PART, Part.FOOT).withProperty(OCCUPIED, Boolean.FALSE));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F); // a sleeper lies on its top
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** The position of the other half of the bed at pos. */
    public static BlockPos3 getOtherHalf(BlockState state, BlockPos3 pos) {
        Direction3 facing = (Direction3) state.getValue(FACING);
        // The foot looks ahead along its facing to find the head, and the head looks back.
        return state.getValue(PART) == Part.FOOT ? pos.offset(facing) : pos.offset(facing.getOpposite());
    }

    public static boolean isOccupied(BlockState state) {
        return ((Boolean) state.getValue(OCCUPIED)).booleanValue();
    }

    /** Marks both halves of the bed at pos occupied or free. */
    public static void setOccupied(World world, BlockPos3 pos, boolean occupied) {
        BlockState state = world.getBlockState(pos);
        // Does nothing where pos holds no bed.
        if (!(state.getBlock() instanceof BedBlock)) {
            return;
        }
        world.setBlockState(pos, state.withProperty(OCCUPIED, Boolean.valueOf(occupied)), 4);
        BlockPos3 other = getOtherHalf(state, pos);
        BlockState otherState = world.getBlockState(other);
        // The other half changes only if it is the same block, so a lone half is marked by itself.
        if (otherState.getBlock() == state.getBlock()) {
            world.setBlockState(other, otherState.withProperty(OCCUPIED, Boolean.valueOf(occupied)), 4);
        }
    }

    /** On the server, the player lies down in the bed's head half if nobody sleeps there and the player may sleep. */
    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        // The client only reports the click as handled, and the server decides about sleeping.
        if (world.isRemote) {
            return true;
        }
        // A click on the foot acts on the head, since the head is the half whose meta keeps the
        // occupied bit.
        if (state.getValue(PART) == Part.FOOT) {
            pos = getOtherHalf(state, pos);
            state = world.getBlockState(pos);
        }
        // The block is checked again, because the head found from the foot may be gone. An
        // occupied bed refuses a second sleeper, and both halves are marked only after trySleep
        // succeeds.
        if (state.getBlock() == this && !isOccupied(state) && player.trySleep(pos)) {
            setOccupied(world, pos, true);
        }
        return true;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        // A half whose partner is gone turns to air. Only the foot drops an item, so a broken bed
        // yields one item, not two.
        if (world.getBlockState(getOtherHalf(state, pos)).getBlock() != this) {
            world.setBlockToAir(pos);
            if (state.getValue(PART) == Part.FOOT && !world.isRemote) {
                this.dropBlockAsItem(world, pos, state, 0);
            }
        }
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // The head drops nothing.
        return state.getValue(PART) == Part.HEAD ? null : Item4.getItemById(355);
    }

    /** Facing in bits 0-1, the head in bit 3, occupied (head only) in bit 2. */
    @Override
    public BlockState getStateFromMeta(int meta) {
        BlockState state = this.getDefaultState().withProperty(FACING, Direction3.byHorizontalIndex(meta & 3));
        // Bit 3 marks the head, and only the head reads bit 2 as occupied. For example, meta 13 =
        // 8 | 4 | 1 is an occupied head with horizontal index 1.
        if ((meta & 8) != 0) {
            return state.withProperty(PART, Part.HEAD).withProperty(OCCUPIED, Boolean.valueOf((meta & 4) != 0));
        }
        return state.withProperty(PART, Part.FOOT);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // A foot gives meta 0..3 and a head 8..15, and bit 2 is never set for a foot.
        int meta = ((Direction3) state.getValue(FACING)).getHorizontalIndex();
        if (state.getValue(PART) == Part.HEAD) {
            meta |= 8;
            if (isOccupied(state)) {
                meta |= 4;
            }
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING, PART, OCCUPIED});
    }
}
