/*
 * Implements a two-block door whose state is split between its halves: the lower block's metadata
 * holds facing and open, and the upper block's holds hinge and powered. getActualState merges the
 * other half's properties in, and getFullState, isOpen, getFacing and the bounding box code all
 * read that merged view. Opening and closing rewrite only the lower half through toggleDoor,
 * whether a click starts it or onNeighborBlockChange sees the redstone power flip. Neighbour
 * updates also remove a half left without its partner, and only the lower half drops the door
 * item.
 */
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
 * A door: two blocks, the lower keeping the facing and whether it is open, the upper keeping the hinge side and
 * whether redstone powers it. A hand opens a wooden door; redstone opens any door.
 */
public class DoorBlock extends Config {
    /**
     * Facing values come from Direction3.CHOICES, and getStateFromMeta only ever stores horizontal
     * facings.
     */
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction3.CHOICES);
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final PropertyKey HINGE = PropertyKey.create("hinge", Hinge.class);
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final PropertyKey HALF = PropertyKey.create("half", DoorHalf.class);

    public DoorBlock(Material material) {
        super(material);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(OPEN, Boolean.FALSE).withProperty(HINGE, Hinge.LEFT).withProperty(POWERED, Boolean.FALSE)
                .withProperty(HALF, DoorHalf.LOWER));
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
        // Open doors count as passable, and a position holding no door reads as closed through
        // isOpen.
        return isOpen(world, pos);
    }

    /**
     * The whole state of the door at pos (both halves joined), or null when no door stands there.
     */
    private static BlockState getFullState(BlockAccess world, BlockPos3 pos) {
        // Returns null rather than a default so that isOpen and getFacing can each pick their own
        // fallback.
        BlockState state = world.getBlockState(pos);
        if (!(state.getBlock() instanceof DoorBlock)) {
            return null;
        }
        return state.getBlock().getActualState(state, world, pos);
    }

    public static boolean isOpen(BlockAccess world, BlockPos3 pos) {
        BlockState state = getFullState(world, pos);
        return state != null && ((Boolean) state.getValue(OPEN)).booleanValue();
    }

    public static Direction3 getFacing(BlockAccess world, BlockPos3 pos) {
        BlockState state = getFullState(world, pos);
        // With no door at pos, the facing falls back to NORTH.
        return state == null ? Direction3.NORTH : (Direction3) state.getValue(FACING);
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess world, BlockPos3 pos) {
        // Each half copies only the properties kept by the other half, and only when the block
        // there is this same door block; otherwise the defaults from its own metadata stay.
        if (state.getValue(HALF) == DoorHalf.LOWER) {
            BlockState upper = world.getBlockState(pos.up());
            if (upper.getBlock() == this) {
                state = state.withProperty(HINGE, upper.getValue(HINGE)).withProperty(POWERED, upper.getValue(POWERED));
            }
        } else {
            BlockState lower = world.getBlockState(pos.down());
            if (lower.getBlock() == this) {
                state = state.withProperty(FACING, lower.getValue(FACING)).withProperty(OPEN, lower.getValue(OPEN));
            }
        }
        return state;
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        BlockState state = getFullState(world, pos);
        if (state == null) {
            return;
        }
        Direction3 facing = (Direction3) state.getValue(FACING);
        boolean open = ((Boolean) state.getValue(OPEN)).booleanValue();
        // An open door's panel is turned a quarter: clockwise for a left hinge, counter-clockwise
        // for a right one. A left-hinged NORTH door therefore gets the EAST bounds when open.
        boolean right = state.getValue(HINGE) == Hinge.RIGHT;
        if (open) {
            facing = right ? facing.rotateYCCW() : facing.rotateY();
        }
        // The panel is 0.1875, three sixteenths, of a block thick and sits against one side of the
        // cell.
        float t = 0.1875F;
        if (facing == Direction3.EAST) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, t, 1.0F, 1.0F);
        } else if (facing == Direction3.SOUTH) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, t);
        } else if (facing == Direction3.WEST) {
            this.setBlockBounds(1.0F - t, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            // NORTH falls here, so a closed NORTH door occupies z from 0.8125 to 1.
            this.setBlockBounds(0.0F, 0.0F, 1.0F - t, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        // Sets the bounds for this door's merged state before the base box is taken, so collision
        // follows open and hinge.
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getCollisionBoundingBox(world, pos, state);
    }

    /**
     * Opens or closes the door at pos (either half).
     */
    public void toggleDoor(World world, BlockPos3 pos, boolean open) {
        BlockState state = world.getBlockState(pos);
        if (state.getBlock() != this) {
            return;
        }
        // Open lives in the lower half, so a call on the upper half is redirected one block down.
        BlockPos3 lowerPos = state.getValue(HALF) == DoorHalf.LOWER ? pos : pos.down();
        // lowerPos is the very object pos only when this is the lower half, so the state already
        // read is reused in that case.
        BlockState lower = pos == lowerPos ? state : world.getBlockState(lowerPos);
        // Nothing is written when the lower block is gone or already in the wanted state, which
        // keeps repeated calls from sending updates.
        if (lower.getBlock() == this && ((Boolean) lower.getValue(OPEN)).booleanValue() != open) {
            world.setBlockState(lowerPos, lower.withProperty(OPEN, Boolean.valueOf(open)), 2);
            world.markBlockForUpdate(lowerPos);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        // Doors of Material.material06 ignore the hand, and returning true still counts the click
        // as used.
        if (this.material == Material.material06) {
            return true;
        }
        // The given state is only the clicked half; merging brings in OPEN when the upper half was
        // clicked.
        BlockState full = this.getActualState(state, world, pos);
        this.toggleDoor(world, pos, !((Boolean) full.getValue(OPEN)).booleanValue());
        return true;
    }

    /**
     * A half whose other half is gone breaks; a change of redstone power opens or closes the door.
     */
    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        // A lone upper half turns to air without dropping anything, because the lower half owns
        // the item.
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            if (world.getBlockState(pos.down()).getBlock() != this) {
                world.setBlockToAir(pos);
            }
            return;
        }
        // A lone lower half breaks and drops the door, but only on the server.
        if (world.getBlockState(pos.up()).getBlock() != this) {
            world.setBlockToAir(pos);
            if (!world.isRemote) {
                this.dropBlockAsItem(world, pos, state, 0);
            }
            return;
        }
        // Power reaching either half counts.
        boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(pos.up());
        BlockState upper = world.getBlockState(pos.up());
        // The code acts only when the power differs from the stored flag, so a door opened by hand
        // stays open under steady power. The flag in the upper half is updated before the toggle.
        if (powered != ((Boolean) upper.getValue(POWERED)).booleanValue()) {
            world.setBlockState(pos.up(), upper.withProperty(POWERED, Boolean.valueOf(powered)), 2);
            this.toggleDoor(world, pos, powered);
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        // A y below 255 leaves room for the upper half at y+1. The block below must be a normal
        // cube, and both cells must accept placement.
        return pos.getY() < 255 && world.getBlockState(pos.down()).getBlock().isNormalCube()
                && super.canPlaceBlockAt(world, pos) && super.canPlaceBlockAt(world, pos.up());
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // The upper half drops nothing, so breaking a door yields one item.
        return state.getValue(HALF) == DoorHalf.UPPER ? null : Item4.getItemByConfig(this);
    }

    /**
     * Lower half: facing in bits 0-1, open in bit 2. Upper half: bit 3 set, hinge in bit 0, powered in bit 1.
     */
    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bit 3 marks the upper half. A right-hinged, powered upper half is 8 | 1 | 2 = 11, and
        // its facing and open come from the lower half.
        if ((meta & 8) != 0) {
            return this.getDefaultState().withProperty(HALF, DoorHalf.UPPER)
                    .withProperty(HINGE, (meta & 1) != 0 ? Hinge.RIGHT : Hinge.LEFT)
                    .withProperty(POWERED, Boolean.valueOf((meta & 2) != 0));
        }
        return this.getDefaultState().withProperty(HALF, DoorHalf.LOWER)
                .withProperty(FACING, Direction3.byHorizontalIndex(meta & 3))
                .withProperty(OPEN, Boolean.valueOf((meta & 4) != 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            int meta = 8;
            if (state.getValue(HINGE) == Hinge.RIGHT) {
                meta |= 1;
            }
            if (((Boolean) state.getValue(POWERED)).booleanValue()) {
                meta |= 2;
            }
            return meta;
        }
        // An open lower NORTH door (horizontal index 2) is 2 | 4 = 6, which getStateFromMeta reads
        // back as NORTH and open.
        int meta = ((Direction3) state.getValue(FACING)).getHorizontalIndex();
        if (((Boolean) state.getValue(OPEN)).booleanValue()) {
            meta |= 4;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // All five properties are declared on both halves, though each half's metadata stores only
        // some of them; the rest come from getActualState.
        return new BlockStateContainer(this, new Property2[] {HALF, FACING, OPEN, HINGE, POWERED});
    }
}
