/*
 * Builds the wall's shape from its neighbours each time it is asked, not from stored data.
 * canConnectTo decides each side, and both the outline in setBlockBoundsBasedOnState and the side
 * flags in getActualState come from it. Only the variant is kept in metadata, so a stored wall
 * holds just NORMAL or MOSSY and its joins are worked out again whenever its state or shape is
 * read.
 */
package client;

import java.util.List;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.BlockAccess;
import game.BlockPos3;
import game.BoundingBox;
import game.CreativeTabs;
import game.Direction3;
import game.Item4;
import game.ItemStack;
import game.Material;
import game.WallBlock;
import game.World;

/**
 * The cobblestone wall (plain or mossy: the metadata): a post that joins the walls, fence gates and solid blocks
 * beside it, with UP set where something stands on top; entities cannot jump over it (1.5 blocks high).
 */
public class StoneWallBlock extends Config {
    /**
     * UP and the four side flags are filled in by getActualState and are never written to
     * metadata.
     */
    public static final BooleanProperty UP = BooleanProperty.create("up");
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty WEST = BooleanProperty.create("west");
    /**
     * The only property stored in metadata, written and read as Type's ordinal.
     */
    public static final PropertyKey VARIANT = PropertyKey.create("variant", Type.class);

    public StoneWallBlock() {
        super(Material.ROCK);
        // All five flags start false; getActualState sets them from the neighbours, so the
        // defaults matter only until then.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(UP, Boolean.FALSE)
                .withProperty(NORTH, Boolean.FALSE).withProperty(EAST, Boolean.FALSE).withProperty(SOUTH, Boolean.FALSE)
                .withProperty(WEST, Boolean.FALSE).withProperty(VARIANT, Type.NORMAL));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isPassable(BlockAccess world, BlockPos3 pos) {
        return false;
    }

    /**
     * Starts from a half-block post in the middle of the cell and stretches it to each edge that
     * joins. For example, joins to north and east give X 0.25 to 1, Z 0 to 0.75 and full height.
     */
    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        boolean north = this.canConnectTo(world, pos.north());
        boolean south = this.canConnectTo(world, pos.south());
        boolean west = this.canConnectTo(world, pos.west());
        boolean east = this.canConnectTo(world, pos.east());
        float minX = 0.25F;
        float maxX = 0.75F;
        float minZ = 0.25F;
        float maxZ = 0.75F;
        float maxY = 1.0F;
        if (north) {
            minZ = 0.0F;
        }
        if (south) {
            maxZ = 1.0F;
        }
        if (west) {
            minX = 0.0F;
        }
        if (east) {
            maxX = 1.0F;
        }
        // a straight run without a post is thinner and lower
        if (north && south && !west && !east) {
            // Joins only to north and south give X 0.3125 to 0.6875, Z 0 to 1 and a top of 0.8125;
            // a corner, three or four joins, or none keep full height.
            maxY = 0.8125F;
            minX = 0.3125F;
            maxX = 0.6875F;
        } else if (!north && !south && west && east) {
            maxY = 0.8125F;
            minZ = 0.3125F;
            maxZ = 0.6875F;
        }
        this.setBlockBounds(minX, 0.0F, minZ, maxX, maxY, maxZ);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        this.setBlockBoundsBasedOnState(world, pos);
        // The outline is set from the neighbours first and only its top is then raised to 1.5, so
        // the collision box keeps the joined shape but stands taller than the block.
        this.maxY = 1.5D;
        return super.getCollisionBoundingBox(world, pos, state);
    }

    /** Whether the wall joins the block at this position: another wall, a fence gate or a solid full block. */
    public boolean canConnectTo(BlockAccess world, BlockPos3 pos) {
        Config block = world.getBlockState(pos).getBlock();
        // The barrier test comes first, so a barrier never joins even if it would pass the opaque
        // full-cube test below.
        if (block == Blocks.BARRIER) {
            return false;
        }
        // isFullCube returns false for this block, so the last test alone would never join two of
        // these walls; this line lets them join.
        if (block == this || block instanceof WallBlock) {
            return true;
        }
        return block.getMaterial().isOpaque() && block.isFullCube();
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess world, BlockPos3 pos, Direction3 side) {
        // Every side but the bottom is drawn whatever is beside it; only the bottom follows the
        // base rule.
        return side == Direction3.DOWN ? super.shouldSideBeRendered(world, pos, side) : true;
    }

    @Override
    public int damageDropped(BlockState state) {
        // Breaking keeps the variant: a mossy wall drops metadata 1 and a plain one drops 0.
        return ((Type) state.getValue(VARIANT)).getMetadata();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        // Adds one stack per Type, so one with metadata 0 and one with metadata 1.
        for (Type type : Type.values()) {
            list.add(new ItemStack(item, 1, type.getMetadata()));
        }
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess world, BlockPos3 pos) {
        // UP is true whenever the block above is anything but air, not only when it is another
        // wall.
        return state.withProperty(UP, Boolean.valueOf(!world.isAir(pos.up())))
                .withProperty(NORTH, Boolean.valueOf(this.canConnectTo(world, pos.north())))
                .withProperty(EAST, Boolean.valueOf(this.canConnectTo(world, pos.east())))
                .withProperty(SOUTH, Boolean.valueOf(this.canConnectTo(world, pos.south())))
                .withProperty(WEST, Boolean.valueOf(this.canConnectTo(world, pos.west())));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Only 1 maps to MOSSY; 0 and any other value, for example 5, give NORMAL. The side flags
        // stay false until getActualState fills them in.
        return this.getDefaultState().withProperty(VARIANT, Type.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Type) state.getValue(VARIANT)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {UP, NORTH, EAST, WEST, SOUTH, VARIANT});
    }

    /** The two walls: of cobblestone and of mossy cobblestone. */
    public enum Type {
        NORMAL,
        MOSSY;

        public int getMetadata() {
            // Metadata is the ordinal, so the declaration order NORMAL then MOSSY fixes the stored
            // values and has to agree with byMetadata.
            return this.ordinal();
        }

        public static Type byMetadata(int meta) {
            return meta == 1 ? MOSSY : NORMAL;
        }
    }
}
