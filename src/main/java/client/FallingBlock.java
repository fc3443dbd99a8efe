/*
 * Defines a slippery, translucent block of Material.ice that turns into water instead of dropping
 * items. When a player harvests it without silk touch, it becomes flowing water if the block below
 * is solid or liquid. Random ticks turn it into still water once block light passes a threshold.
 * In a dimension where water vaporizes, both paths remove the block and place no water.
 */
package client;


import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Material;
import game.TileEntity;
import game.Player2;
import game.ItemStack;

import game.LightType;
import game.World;
import game.CategoryTables;
public class FallingBlock extends ConnectingConfig
{
	public FallingBlock()
	{
		super(Material.ice, false);
		this.slipperiness = 0.98F;
		// Random ticks are what trigger updateTick, so turning them off would stop light from
		// melting the block.
		this.setTickRandomly(true);
		this.setCreativeTab(CreativeTabs.SOLID);
	}
	@Override
	public RenderShape getBlockLayer()
    {
        return RenderShape.TRANSLUCENT;
    }
    @Override
    public void harvestBlock(World world, Player2 pl, BlockPos3 bp, BlockState is, TileEntity te)
    {
        // The stat is looked up by this block's index from Config.indexOf, so the block must be
        // registered there.
        pl.addStat(CategoryTables.blockStats[Config.indexOf(this)]);
        pl.addExhaustion(0.025F);

        // With silk touch the block drops itself and skips the experience and water steps below.
        if (this.canSilkTouch() && EnchantmentHelper.hasSilkTouch(pl))
        {
            ItemStack itemstack = this.getSilkTouchDrop(is);

            if (itemstack != null)
            {
                spawnAsEntity(world, bp, itemstack);
            }
        }
        else
        {
            int i = EnchantmentHelper.getFortuneLevel(pl);
            // This returns before dropExperience, so no experience is given here.
            if (world.provider.doesWaterVaporize()) {
            	world.removeBlock(bp);
            	return;
            }
            this.dropExperience(world, bp, is, i);
            Material material = world.getBlockState(bp.down()).getBlock().getMaterial();

            // If the block below is anything else, for example air, no water is placed.
            if (material.isSolid() || material.isLiquid())
            {
                world.setBlockState(bp, Blocks.flowingWater.getDefaultState());
            }
        }
    }
    @Override
    public int quantityDropped(Random random)
    {
        // Zero means the normal drop path never yields items, so only the silk touch branch in
        // harvestBlock drops anything.
        return 0;
    }
    @Override
    public int getTickRate()
    {
        return 0;
    }
    @Override
    public void updateTick(World world, BlockPos3 p, BlockState is, Random random)
    {
        int l = world.getLightFor(LightType.BLOCK, p);

        // Light opacity lowers the threshold: with an opacity of 3, the block melts only at block
        // light 9 or higher, because 9 > 11 - 3.
        if (l > 11 - this.getLightOpacity())
        {
        	if (world.provider.doesWaterVaporize()) {
        		world.removeBlock(p);
        		return;
        	}
        	// No fortune bonus applies here, because the level passed is 0.
        	this.dropExperience(world, p, world.getBlockState(p), 0);
        	world.setBlockState(p, Blocks.water.getDefaultState());
        }
    }
}
