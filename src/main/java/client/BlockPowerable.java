/*
 * Defines a thin circuit block with no collision box, whose shape state sets its height and which
 * side it needs for support. It also has static tests for whether a position or state holds one of
 * four rail blocks. On the server, adding the block recomputes its state through a WireNode from
 * the power at that position, and powered variants then run the neighbour check at once. That
 * check drops the block when its support is gone; otherwise it hands control to
 * afterNeighborChanged, an empty hook subclasses may override. Subclasses supply the shape
 * property through getPowerProperty, which the bounds, support and break logic all read.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.HitResult;
import game.Material;
import wire.WireNode;
import game.BoundingBox;
import game.World;

public abstract class BlockPowerable extends Config {
    public final boolean powered;

    /** = isDiodeAt (the minecart's name: whether a rail stands at the position). */
    public static boolean isPoweredAt(World world, BlockPos3 pos) {
        return isDiodeAt(world, pos);
    }

    public static boolean isDiodeAt(World world, BlockPos3 blockposition) {
        return isDiodeState(world.getBlockState(blockposition));
    }

    /**
     * Compares the state's block by identity against exactly four rail blocks; any other block
     * gives false.
     */
    public static boolean isDiodeState(BlockState iblockdata) {
        Config block = iblockdata.getBlock();

        return block == Blocks.RAIL || block == Blocks.GOLDEN_RAIL || block == Blocks.DETECTOR_RAIL || block == Blocks.ACTIVATOR_RAIL;
    }

    /**
     * powered is fixed per instance and decides whether adding or breaking the block also triggers
     * neighbour checks and notifications. The starting bounds are a full-width slab 0.125 high.
     */
    protected BlockPowerable(boolean powered) {
        super(Material.CIRCUITS);
        this.powered = powered;
        setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        setCreativeTab(CreativeTabs.STONE);
    }

    /**
     * Returning null leaves the block with no collision box, while ray tracing still works through
     * the bounds.
     */
    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 blockposition, BlockState iblockdata) {
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public HitResult collisionRayTrace(World world, BlockPos3 blockposition, Vec3 start, Vec3 end) {
        this.updateBounds((BlockAccess) world, blockposition);
        return super.collisionRayTrace(world, blockposition, start, end);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess iblockaccess, BlockPos3 blockposition) {
        BlockState iblockdata = iblockaccess.getBlockState(blockposition);
        Block enumredstonethickness = iblockdata.getBlock() == this ? (Block) iblockdata.getValue(getPowerProperty()) : null;

        if (enumredstonethickness == null) {
            this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
            return;
        }

        if (enumredstonethickness.isActive()) {
            this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
            return;
        }

        this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 blockposition) {
        return World.doesBlockHaveSolidTopSurface(world, blockposition.down());
    }

    @Override
    public void onBlockAdded(World world, BlockPos3 blockposition, BlockState iblockdata) {
        // Only the server recomputes state. The refreshed state, not the one passed in, is what
        // the neighbour check then sees.
        if (!world.isRemote) {
            iblockdata = this.refreshState(world, blockposition, iblockdata, true);
            if (this.powered) {
                this.onNeighborBlockChange(world, blockposition, iblockdata, this);
            }
        }
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 blockposition, BlockState iblockdata, Config block) {
        if (!world.isRemote) {
            Block enumredstonethickness = (Block) iblockdata.getValue(getPowerProperty());
            boolean shouldDrop = false;
            boolean unsupported = !World.doesBlockHaveSolidTopSurface(world, blockposition.down());

            if (unsupported) {
                shouldDrop = true;
            }

            if (enumredstonethickness == Block.ON && !World.hasSolidTop(world, blockposition.east())) {
                shouldDrop = true;
            }

            if (enumredstonethickness == Block.OFF_A && !World.hasSolidTop(world, blockposition.north())) {
                shouldDrop = true;
            }

            if (enumredstonethickness == Block.OFF_B && !World.hasSolidTop(world, blockposition.west())) {
                shouldDrop = true;
            }

            if (enumredstonethickness == Block.OFF_C && !World.hasSolidTop(world, blockposition.south())) {
                shouldDrop = true;
            }

            // A dropped block is removed and never reaches afterNeighborChanged.
            if (shouldDrop) {
                this.dropAsItem(world, blockposition, iblockdata, 0);
                world.removeBlock(blockposition);
            } else {
                this.afterNeighborChanged(world, blockposition, iblockdata, block);
            }
        }

    }

    protected void afterNeighborChanged(World world, BlockPos3 blockposition, BlockState iblockdata, Config block) {
        ;
    }

    /**
     * On the client the given state comes back untouched. On the server a WireNode for this
     * position is updated with whether the position is powered and the initial flag, and its
     * resulting state is returned.
     */
    protected BlockState refreshState(World world, BlockPos3 blockposition, BlockState iblockdata, boolean initial) {
        return world.isRemote ? iblockdata : (new WireNode(this, world, blockposition, iblockdata)).update(world.isBlockPowered(blockposition), initial).getState();
    }

    @Override
    public int getMobilityFlag() {
        return 0;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public void breakBlock(World world, BlockPos3 blockposition, BlockState iblockdata) {
        super.breakBlock(world, blockposition, iblockdata);
        if (((Block) iblockdata.getValue(getPowerProperty())).isActive()) {
            world.notifyNeighborsOfStateChange(blockposition.up(), this);
        }

        if (this.powered) {
            world.notifyNeighbors(blockposition, this);
            world.notifyNeighborsOfStateChange(blockposition.down(), this);
        }

    }

    /**
     * Supplies the property that holds the shape value; bounds, support checks and break
     * notifications all read it.
     */
    public abstract Property2 getPowerProperty();

    /* The same members under the other names callers use. */

    public Property2 getShapeProperty() {
        return this.getPowerProperty();
    }

    /**
     * These aliases only forward, so isPowerable, isRail and isWireState all share isDiodeState's
     * four-rail test.
     */
    public static boolean isPowerable(BlockState state) {
        return isDiodeState(state);
    }

    public static boolean isRail(BlockState state) {
        return isDiodeState(state);
    }

    public static boolean isWireState(BlockState state) {
        return isDiodeState(state);
    }

    public static boolean isConnectingTo(World world, BlockPos3 pos) {
        return isDiodeAt(world, pos);
    }
}
