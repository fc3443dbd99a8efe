/*
 * A rock-material block with hardness 3 that carries an EntityTypeV1 tile entity and is neither a
 * full nor an opaque cube. Right-clicking opens that tile entity as the player's container.
 * Placing the block with a named item copies the name onto the tile entity. A neighbour change
 * calls trigger on it and queues a block event. The static helpers do not update anything inline;
 * they hand a PowerUpdateTask for the given world and position to a shared executor.
 */
package client;

import game.BaseBlock;
import game.CreativeTabs;
import game.Material;
import game.TileEntity;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.BlockPos3;
import game.World;
import game.EntityTypeV1;

public class BlockHelper extends BaseBlock
 {
    public BlockHelper() {
        super(Material.ROCK);
        this.setHardness(3.0F);
        this.setCreativeTab(CreativeTabs.SAND);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new EntityTypeV1();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 playerIn, Direction3 effectiveside, float hitX, float hitY, float hitZ) {
        // With FLAG at 0, a remote world returns true before the tile entity is looked up, so the
        // container is opened only on the non-remote side.
        if(Config.FLAG == 0 && world.isRemote)
            return true;

        else {
            final TileEntity tileentity = world.getTileEntity(pos);
            boolean flag = tileentity instanceof EntityTypeV1;
            if (Config.FLAG == 0) {
                if (flag) {
                    playerIn.openContainer((Container2)tileentity);
                }
                // With FLAG at 0 the click counts as handled even when the tile entity is missing
                // or of another type; it is simply not opened then.
                flag = true;
            }

            return flag;
        }
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public int getLightOpacity()
    {
        // Partial opacity of 3 rather than fully blocking light, consistent with the non-opaque
        // cube flags above.
        return 3;
    }

    @Override
    public void onBlockPlacedBy(World worldIn, BlockPos3 pos, BlockState state, LivingEntity2 placer, ItemStack stack) {
        super.onBlockPlacedBy(worldIn, pos, state, placer, stack);
        if (stack.hasDisplayName())
        {
            TileEntity tileentity = worldIn.getTileEntity(pos);
            // Leaves the name unapplied when no EntityTypeV1 sits at the position, so the cast
            // below is reached only for that type.
            if (Config.FLAG == 0 && !(tileentity instanceof EntityTypeV1))
            {
                return;
            }

            ((EntityTypeV1)tileentity).setCustomName(stack.getDisplayName());
        }
    }

    @Override
    public void onNeighborBlockChange(World worldIn, BlockPos3 pos, BlockState state, Config blockIn) {
        TileEntity tileentity = worldIn.getTileEntity(pos);
        if (Config.FLAG == 0 && !(tileentity instanceof EntityTypeV1))
        {
            return;
        }

        ((EntityTypeV1)tileentity).trigger();
        // Queued after trigger, with event id 1 and parameter 0, for this block at this position.
        worldIn.addBlockEvent(pos, this, 1, 0);
    }

    @Override
    public int getRenderType()
    {
        return 2;
    }

    /** = {@link #submitUpdate}: a beacon below may change its beam colour (stained glass calls this). */
    public static void updateAt(World world, BlockPos3 pos) {
        submitUpdate(world, pos);
    }

    /**
     * The caller returns as soon as the task is queued, so the update can finish after this method
     * does.
     */
    public static void submitUpdate(World world, BlockPos3 pos) {
        UpdateExecutor.EXECUTOR.submit(new PowerUpdateTask(world, pos));
    }
}
