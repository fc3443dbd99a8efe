/*
 * Defines a plant-material pedestal block that can be placed anywhere and accepts a small set of
 * ground blocks as support. It yields itself as an item only when broken on the server with
 * shears. Every other harvest goes through the parent's logic.
 */
package game;

import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.BaseBlock2;
import mod.Items;
import client.Config;

public class SmallPedestalBlock extends BaseBlock2 {

    public SmallPedestalBlock() {
        super(Material.PLANTS);
        // With f1 = 0.4 the box spans 0.1 to 0.9 on both horizontal axes and 0 to 0.8 in height.
        float f1 = 0.4F;
        this.setBlockBounds(0.5F - f1, 0.0F, 0.5F - f1, 0.5F + f1, 0.8F, 0.5F + f1);
    }

    @Override
    protected boolean isSupportBlock(Config block) {
        // When flowGuard is 0, sand, hardened clay, stained clay and dirt all count as support.
        // Otherwise only sand does.
        if(Config.flowGuard == 0) {
            if (block == Blocks.SAND) {
                return true;
            } else if (block == Blocks.HARDENED_CLAY) {
                return true;
            } else if (block==Blocks.STAINED_CLAY) {
                return true;
            } else if (block == Blocks.DIRT){
                return true;
            }else{
                return false;
            }
        }else{
            return block == Blocks.SAND;
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        return true;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return null;
    }

    @Override
    public void harvestBlock(World world, Player2 player, BlockPos3 pos, BlockState state, TileEntity te) {
        if(!world.isRemote) {
            if(Config.flowGuard == 0) {
                if (player.getHeldItem() == null) {
                    super.harvestBlock(world, player, pos, state, te);
                    return;
                }
            }
            if (player.getHeldItem().getItem() != Items.SHEARS) {
                super.harvestBlock(world, player, pos, state, te);
                return;
            }
            // Records the harvest stat indexed by this block's id, then drops one pedestal item
            // with metadata 0.
            player.addStat(CategoryTables.BLOCK_STATS[Config.getIdFromBlock(this)]);
            dropBlockAsItem(world, pos, new ItemStack(Blocks.SMALL_PEDESTAL, 1, 0));
            if(Config.flowGuard == 0) {
                return;
            }
        }
        // Reached on the client, and also after the shears drop when flowGuard is nonzero.
        super.harvestBlock(world, player, pos, state, te);
    }
}
