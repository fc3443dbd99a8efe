/*
 * Keeps the four side flags in the stored state and its metadata, and works out UP only when the
 * actual state is asked for, from whether the block above is a normal cube. Placing against a
 * horizontal face sets the flag of the side opposite the clicked face. canPlaceBlockOnSide checks
 * the block that side would rest on. On each neighbour change the server side runs
 * recheckGrownSides, which clears unsupported sides and reports whether any remain; if none
 * remain, the block is dropped and set to air. The selection box is built from the side flags,
 * with a thin top slab when no side is set.
 */
package client;

import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.BlockAccess;
import game.BlockPos3;
import game.BoundingBox;
import game.CreativeTabs;
import game.Direction3;
import game.Item4;
import game.ItemStack;
import game.Material;
import game.Player2;
import game.TileEntity;
import game.World;
import mod.Items;

/**
 * Vines: a thin sheet on any of the four sides of a block (NORTH/EAST/SOUTH/WEST, the metadata bits south 1, west 2,
 * north 4, east 8) and under a solid block above (UP, worked out from the block above). A side whose block goes is
 * dropped unless the vine above carries it; a vine left with no side breaks. No collision; it drops only to shears.
 */
public class VineBlock extends Config {
    public static final BooleanProperty UP = BooleanProperty.create("up");
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty WEST = BooleanProperty.create("west");
    /**
     * The order matches the metadata: index i is bit 1 << i, so SOUTH is 1, WEST 2, NORTH 4 and
     * EAST 8.
     */
    private static final BooleanProperty[] SIDES = new BooleanProperty[] {SOUTH, WEST, NORTH, EAST};

    public VineBlock() {
        super(Material.VINE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(UP, Boolean.FALSE)
                .withProperty(NORTH, Boolean.FALSE).withProperty(EAST, Boolean.FALSE)
                .withProperty(SOUTH, Boolean.FALSE).withProperty(WEST, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.GRASS);
    }

    /** The side property of a horizontal facing (null for up and down). */
    public static BooleanProperty getPropertyFor(Direction3 side) {
        switch (side) {
            case NORTH:
                return NORTH;
            case SOUTH:
                return SOUTH;
            case WEST:
                return WEST;
            case EAST:
                return EAST;
            default:
                return null;
        }
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess world, BlockPos3 pos) {
        // UP is never stored in metadata, so it is worked out here from the block above each time.
        return state.withProperty(UP, Boolean.valueOf(world.getBlockState(pos.up()).getBlock().isBlockNormalCube()));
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
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        return null;
    }

    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT;
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        // f is 1/16 of a block. The bounds start inverted (min 1, max 0) so that each side widens
        // them; WEST alone, for example, gives x from 0 to 1/16 over the full height and depth.
        float f = 0.0625F;
        float minX = 1.0F;
        float minY = 1.0F;
        float minZ = 1.0F;
        float maxX = 0.0F;
        float maxY = 0.0F;
        float maxZ = 0.0F;
        boolean any = false;
        BlockState state = world.getBlockState(pos);
        if (((Boolean) state.getValue(WEST)).booleanValue()) {
            maxX = Math.max(maxX, f);
            minX = 0.0F;
            minY = 0.0F;
            maxY = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
            any = true;
        }
        if (((Boolean) state.getValue(EAST)).booleanValue()) {
            minX = Math.min(minX, 1.0F - f);
            // WEST and EAST together give x from 0 to 1.
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
            any = true;
        }
        if (((Boolean) state.getValue(NORTH)).booleanValue()) {
            maxZ = Math.max(maxZ, f);
            minZ = 0.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            any = true;
        }
        if (((Boolean) state.getValue(SOUTH)).booleanValue()) {
            minZ = Math.min(minZ, 1.0F - f);
            maxZ = 1.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            any = true;
        }
        // The top slab applies only when no side is set and the block above is a normal cube;
        // otherwise, with no side set, the bounds stay at min 1 and max 0.
        if (!any && world.getBlockState(pos.up()).getBlock().isBlockNormalCube()) {
            minY = Math.min(minY, 1.0F - f);
            maxY = 1.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
        }
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Whether a vine can hang on this block: a full block that stops movement. */
    private boolean canPlaceOn(Config block) {
        // Both tests must pass: a full cube whose material does not block movement is not
        // accepted.
        return block.isFullCube() && block.getMaterial().blocksMovement();
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos3 pos, Direction3 side) {
        switch (side) {
            case UP:
                return this.canPlaceOn(world.getBlockState(pos.up()).getBlock());
            case NORTH:
            case SOUTH:
            case EAST:
            case WEST:
                // A side sheet is checked against the block opposite the given side; NORTH, for
                // example, checks the block to the south.
                return this.canPlaceOn(world.getBlockState(pos.offset(side.getOpposite())).getBlock());
            default:
                // DOWN is never allowed.
                return false;
        }
    }

    /** Drops the sides that lost their block (kept where the vine above has the side); false when none is left. */
    private boolean recheckGrownSides(World world, BlockPos3 pos, BlockState state) {
        BlockState original = state;
        for (Object o : game.Plane.HORIZONTAL) {
            Direction3 side = (Direction3) o;
            BooleanProperty property = getPropertyFor(side);
            if (((Boolean) state.getValue(property)).booleanValue()
                    && !this.canPlaceOn(world.getBlockState(pos.offset(side)).getBlock())) {
                BlockState above = world.getBlockState(pos.up());
                // A side with no supporting block survives only when the block above is this vine
                // with the same side set.
                if (above.getBlock() != this || !((Boolean) above.getValue(property)).booleanValue()) {
                    state = state.withProperty(property, Boolean.FALSE);
                }
            }
        }
        // Returning false before any write leaves the caller to remove the block.
        if (this.getNumGrownFaces(state) == 0) {
            return false;
        }
        // The state is written back only when it is no longer the object passed in.
        if (original != state) {
            world.setBlockState(pos, state, 2);
        }
        return true;
    }

    private int getNumGrownFaces(BlockState state) {
        int count = 0;
        for (BooleanProperty property : SIDES) {
            if (((Boolean) state.getValue(property)).booleanValue()) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        // Skipped on the client side of the world.
        if (!world.isRemote && !this.recheckGrownSides(world, pos, state)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        BlockState state = this.getDefaultState();
        // Example: a click on a face whose facing is EAST sets WEST. A top or bottom face gives a
        // vine with no side, which a later neighbour change removes.
        return facing.getAxis().isHorizontal() ? state.withProperty(getPropertyFor(facing.getOpposite()), Boolean.TRUE) : state;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // With no item and a count of 0, the ordinary drop path yields nothing; the vine itself
        // comes only from harvestBlock's shears branch.
        return null;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    /** Shears take the vine whole. */
    @Override
    public void harvestBlock(World world, Player2 player, BlockPos3 pos, BlockState state, TileEntity tileEntity) {
        if (!world.isRemote && player.getCurrentEquippedItem() != null
                && player.getCurrentEquippedItem().getItem() == Items.shears) {
            // With shears, one vine item with metadata 0 is spawned directly instead of taking the
            // normal harvest.
            spawnAsEntity(world, pos, new ItemStack(this, 1, 0));
        } else {
            super.harvestBlock(world, player, pos, state, tileEntity);
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Example: meta 5 (1 + 4) gives SOUTH and NORTH; bits above 8 are ignored.
        return this.getDefaultState().withProperty(SOUTH, Boolean.valueOf((meta & 1) > 0))
                .withProperty(WEST, Boolean.valueOf((meta & 2) > 0)).withProperty(NORTH, Boolean.valueOf((meta & 4) > 0))
                .withProperty(EAST, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = 0;
        for (int i = 0; i < SIDES.length; ++i) {
            if (((Boolean) state.getValue(SIDES[i])).booleanValue()) {
                // This is the inverse of getStateFromMeta and leaves UP out, since getActualState
                // works it out.
                meta |= 1 << i;
            }
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // UP is declared with the stored sides so that getActualState can set it.
        return new BlockStateContainer(this, new Property2[] {UP, NORTH, EAST, SOUTH, WEST});
    }
}
