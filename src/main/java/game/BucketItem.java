/*
 * Turns water into potions: using the item ray-traces from the player, and when the targeted
 * block's material is water and the player may edit there, one item is used up, the use is counted
 * and a potion is handed over.
 */
package game;

import mod.Items;
import client.Config;

public class BucketItem extends Item4
{
	public BucketItem()
	{
		this.setCreativeTab(CreativeTabs.FLOWER);
	}
	
	@Override
	public ItemStack useItem(ItemStack stack, World world, Player2 player)
	{
		HitResult result = this.rayTrace(world, player, true);
		
		if (Config.flag == 0 && result == null) return stack;
		if (Config.flag == 0 && result.type != HitType.BLOCK) return stack;
		
		BlockPos3 blockpos = result.getBlockPos();
		if (!world.isModifiable(player, blockpos)) return stack;
		
		if (!player.canPlayerEdit(blockpos.offset(result.direction), result.direction, stack)) return stack;
		
		if (world.getBlockState(blockpos).getBlock().getMaterial() == Material.WATER)
		{
			--stack.stackSize;
			player.addStat(CategoryTables.ITEM_USED[Item4.getId(this)]);
			
			// With flag 0, using the last item returns the potion in its place; otherwise the
			// potion is added to the inventory and is dropped at the player only when that fails.
			if (Config.flag == 0 && stack.stackSize <= 0) return new ItemStack(Items.potion);
			if (Config.flag == 0 ? player.inventory.addItemStackToInventory(new ItemStack(Items.potion)) : stack.stackSize != 0) return stack;
			
			player.dropItem(new ItemStack(Items.potion, 1, 0), false);
		}
		
		return stack;
	}
}
