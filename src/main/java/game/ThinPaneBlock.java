/*
 * Block behaviour for thin panes whose shape is recomputed from the four neighbours on each query
 * rather than stored. connectsTo is the single rule. getActualState turns it into the four side
 * properties, while addCollisionBoxesToList and setBlockBoundsBasedOnState call it again directly
 * to size their boxes. Whether the block drops itself depends on the flag given at construction.
 */
package game;

import java.util.List;
import java.util.Random;

import Lorvilix.Blocks;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.Entity;
import client.Property2;
import client.RenderShape;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * A thin upright pane (glass panes, iron bars, stained glass panes): a post 2/16 thick that reaches out to each side
 * where it meets another pane, glass or a full solid block. The four sides are worked out from the neighbours, so
 * every pane is metadata 0 here.
 */
public class ThinPaneBlock extends Config {
    /**
     * The side flags exist only in the actual state: createBlockState registers them and
     * getMetaFromState stores none.
     */
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty WEST = BooleanProperty.create("west");
    /** Whether breaking it drops it (iron bars do, glass panes do not). */
    private final boolean canDrop;

    public ThinPaneBlock(Material material, boolean canDrop) {
        super(material);
        this.canDrop = canDrop;
        // The default state has no sides; getActualState fills them in.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(NORTH, Boolean.FALSE)
                .withProperty(EAST, Boolean.FALSE).withProperty(SOUTH, Boolean.FALSE).withProperty(WEST, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.GRASS);
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess world, BlockPos3 pos) {
        return state.withProperty(NORTH, Boolean.valueOf(this.connectsTo(world, pos.north())))
                .withProperty(SOUTH, Boolean.valueOf(this.connectsTo(world, pos.south())))
                .withProperty(WEST, Boolean.valueOf(this.connectsTo(world, pos.west())))
                .withProperty(EAST, Boolean.valueOf(this.connectsTo(world, pos.east())));
    }

    /** Whether the pane reaches out to the block at pos: another pane, glass or a full solid block. */
    public boolean connectsTo(BlockAccess world, BlockPos3 pos) {
        Config block = world.getBlockState(pos).getBlock();
        // Any ThinPaneBlock instance counts, not only this block.
        return block instanceof ThinPaneBlock || block == Blocks.GLASS || block == Blocks.STAINED_GLASS || block.isFullBlock();
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // With canDrop false nothing drops, but canSilkHarvest still lets silk touch take the
        // pane.
        return this.canDrop ? super.getItemDropped(state, random, fortune) : null;
    }

    /** Silk touch takes a pane whole. */
    @Override
    protected boolean canSilkHarvest() {
        return true;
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
    public boolean shouldSideBeRendered(BlockAccess world, BlockPos3 pos, Direction3 side) {
        // A side is drawn only when the block at pos is not this same block and the parent also
        // allows it.
        return world.getBlockState(pos).getBlock() != this && super.shouldSideBeRendered(world, pos, side);
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos3 pos, BlockState state, BoundingBox mask, List list, Entity entity) {
        boolean north = this.connectsTo(world, pos.north());
        boolean south = this.connectsTo(world, pos.south());
        boolean west = this.connectsTo(world, pos.west());
        boolean east = this.connectsTo(world, pos.east());
        // A pane with no neighbours is treated as joined on all four sides, which gives a full
        // cross.
        boolean alone = !north && !south && !west && !east;
        // Up to two boxes are added: first one running along X, 2/16 thick in Z (0.4375 to
        // 0.5625), then one along Z. With only west set, the first box spans x 0 to 0.5625 and no
        // Z box is added.
        if (west || east || alone) {
            this.setBlockBounds(west || alone ? 0.0F : 0.4375F, 0.0F, 0.4375F, east || alone ? 1.0F : 0.5625F, 1.0F, 0.5625F);
            // Each parent call reads the bounds just set, so the bounds must be set right before
            // it.
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }
        if (north || south || alone) {
            this.setBlockBounds(0.4375F, 0.0F, north || alone ? 0.0F : 0.4375F, 0.5625F, 1.0F, south || alone ? 1.0F : 0.5625F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }
    }

    @Override
    public void setBlockBoundsForItemRender() {
        // The item is shown as a full block.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
        boolean north = this.connectsTo(world, pos.north());
        boolean south = this.connectsTo(world, pos.south());
        boolean west = this.connectsTo(world, pos.west());
        boolean east = this.connectsTo(world, pos.east());
        boolean alone = !north && !south && !west && !east;
        // The selection box is one box covering every joined side. With north and east set, x runs
        // from 0.4375 to 1 and z from 0 to 0.5625.
        float minX = west || alone ? 0.0F : 0.4375F;
        float maxX = east || alone ? 1.0F : 0.5625F;
        float minZ = north || alone ? 0.0F : 0.4375F;
        float maxZ = south || alone ? 1.0F : 0.5625F;
        if (!west && !east && (north || south)) {
            minX = 0.4375F;
            maxX = 0.5625F;
        } else if (!north && !south && (west || east)) {
            minZ = 0.4375F;
            maxZ = 0.5625F;
        }
        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT_MIPPED;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return 0;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {NORTH, EAST, WEST, SOUTH});
    }
}
