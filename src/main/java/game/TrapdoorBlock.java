/*
 * Keeps a trapdoor's facing, open flag and half in one block state, packed into four metadata
 * bits, and derives its shape from that state. When shut it is a flat 3/16 slab at the floor or
 * the ceiling of the space; when open it is a wall against the hinge block. Placement takes FACING
 * from the clicked face and the half from the hit height, and needs a side face backed by a valid
 * support. A neighbor change removes the trapdoor once its support is gone, and otherwise lets
 * redstone power set OPEN.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.DirectionProperty;
import client.LivingEntity2;
import client.Property2;
import client.PropertyKey;
import client.RenderShape;

/**
 * The wooden and the iron trapdoor: a slab-thin hatch hinged on the block behind it (FACING points away from it), in the
 * upper or lower half of the space (HALF); OPEN swings it up against that block. A click opens and shuts the wooden
 * one; a redstone signal either. The metadata: facing north 0, south 1, west 2, east 3; +4 open; +8 upper half.
 */
public class TrapdoorBlock extends Config {
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Plane.HORIZONTAL);
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final PropertyKey HALF = PropertyKey.create("half", Half.class);

    public TrapdoorBlock(Material material) {
        super(material);
        // A new trapdoor is closed, faces north and lies in the lower half, and its bounds match:
        // a slab 0.1875 thick on the floor.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH)
                .withProperty(OPEN, Boolean.FALSE).withProperty(HALF, Half.BOTTOM));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.1875F, 1.0F);
        this.setCreativeTab(CreativeTabs.REDSTONE);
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
        return !((Boolean) world.getBlockState(pos).getValue(OPEN)).booleanValue();
    }

    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        // The bounds are fields of this block object, so they are set from this position's state
        // before the collision box is read from them.
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getCollisionBoundingBox(world, pos, state);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        BlockState state = world.getBlockState(pos);
        // The position may hold another block whose state lacks these properties, so the bounds
        // are reset only for a trapdoor.
        if (state.getBlock() == this) {
            this.setBounds(state);
        }
    }

    private void setBounds(BlockState state) {
        float f = 0.1875F;
        // A shut trapdoor is the 3/16 slab at the ceiling or floor; an open one replaces that with
        // a full-height wall, whatever its half.
        if (state.getValue(HALF) == Half.TOP) {
            this.setBlockBounds(0.0F, 1.0F - f, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, f, 1.0F);
        }
        if (((Boolean) state.getValue(OPEN)).booleanValue()) {
            switch ((Direction3) state.getValue(FACING)) {
                // The open wall lies on the side opposite FACING: facing north it spans z 0.8125
                // to 1, facing west x 0.8125 to 1, and east falls to the default x 0 to 0.1875.
                case NORTH:
                    this.setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
                    break;
                case SOUTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
                    break;
                case WEST:
                    this.setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                default:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        // An iron trapdoor ignores the click but still returns true, so the click counts as
        // handled; only redstone moves it.
        if (this.getMaterial() == Material.iron) {
            return true;
        }
        state = state.cycleProperty(OPEN);
        world.setBlockState(pos, state, 2);
        return true;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        if (world.isRemote) {
            return;
        }
        // The hinge block sits opposite FACING; when it is no longer a valid support the trapdoor
        // drops itself and redstone is not looked at.
        BlockPos3 behind = pos.offset(((Direction3) state.getValue(FACING)).getOpposite());
        if (!isValidSupport(world.getBlockState(behind).getBlock())) {
            world.setBlockToAir(pos);
            this.dropBlockAsItem(world, pos, state, 0);
            return;
        }
        boolean powered = world.isBlockPowered(pos);
        // Acts only while the position is powered or the changed neighbor can give power, so other
        // neighbor updates leave a hand-set trapdoor alone; then OPEN is made equal to the power.
        if (powered || neighborBlock.canProvidePower()) {
            boolean open = ((Boolean) state.getValue(OPEN)).booleanValue();
            if (open != powered) {
                world.setBlockState(pos, state.withProperty(OPEN, Boolean.valueOf(powered)), 2);
            }
        }
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos3 pos, Direction3 side) {
        // Only side faces can carry a trapdoor, and the support checked is the clicked block,
        // which lies opposite the placement side.
        return !side.getAxis().isVertical() && isValidSupport(world.getBlockState(pos.offset(side.getOpposite())).getBlock());
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        BlockState state = this.getDefaultState();
        // A hit above the block's middle puts the hatch in the upper half; a top or bottom face
        // leaves the default state.
        if (facing.getAxis().isHorizontal()) {
            state = state.withProperty(FACING, facing).withProperty(OPEN, Boolean.FALSE)
                    .withProperty(HALF, hitY > 0.5F ? Half.TOP : Half.BOTTOM);
        }
        return state;
    }

    /** A trapdoor hangs on a full opaque block, glowstone, a slab or stairs. */
    private static boolean isValidSupport(Config block) {
        return block.getMaterial().isOpaque() && block.isFullCube() || block == Blocks.GLOWSTONE
                || block instanceof StoneSlabBlock || block instanceof WoodSlabBlock || block instanceof StairsBlock;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction3 facing;
        // Bits 0-1 give the facing, bit 2 OPEN and bit 3 the upper half; meta 13 (8+4+1) is south,
        // open, upper, and getMetaFromState turns that state back into 13.
        switch (meta & 3) {
            case 0:
                facing = Direction3.NORTH;
                break;
            case 1:
                facing = Direction3.SOUTH;
                break;
            case 2:
                facing = Direction3.WEST;
                break;
            default:
                facing = Direction3.EAST;
        }
        return this.getDefaultState().withProperty(FACING, facing).withProperty(OPEN, Boolean.valueOf((meta & 4) != 0))
                .withProperty(HALF, (meta & 8) == 0 ? Half.BOTTOM : Half.TOP);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta;
        switch ((Direction3) state.getValue(FACING)) {
            case SOUTH:
                meta = 1;
                break;
            case WEST:
                meta = 2;
                break;
            case EAST:
                meta = 3;
                break;
            default:
                meta = 0;
        }
        if (((Boolean) state.getValue(OPEN)).booleanValue()) {
            meta |= 4;
        }
        if (state.getValue(HALF) == Half.TOP) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {FACING, OPEN, HALF});
    }

    /** The half of the space the closed trapdoor lies in. */
    public enum Half {
        TOP,
        BOTTOM
    }
}
