/*
 * A single-stack drinkable item. useItem starts using the stack, and onFinishUsing then takes one
 * from it unless the player is in creative mode. On the non-remote side it also clears the
 * player's potion effects. It records a use stat and hands back a bucket once the stack is empty.
 */
package game;

import mod.Items;
import client.Config;

public class UtilityBlock extends Item4 {
	public UtilityBlock() {
		super.setMaxStackSize(1);
		super.setCreativeTab(CreativeTabs.SAND);
	}

	@Override
	public ItemStack onFinishUsing(ItemStack par1ItemStack, World par2World, Player2 par3EntityPlayer) {
		int m = Config.flowFlag;

		boolean flag = par3EntityPlayer.capabilities.isCreativeMode;

		if (m == 0) {
			if (!flag) {
				--par1ItemStack.stackSize;
			}

			// flag is reused here to say whether the world is remote, so effects are cleared only
			// where isRemote is false.
			flag = par2World.isRemote;
		}

		if (m == 0) {
			if (!flag) {
				par3EntityPlayer.clearPotionEffects();
			}

			par3EntityPlayer.addStat(CategoryTables.useStats[Item4.getId(this)]);
			// Outside creative mode, a stack of 1 drops to 0 and becomes a bucket; in creative
			// mode it stays at 1 and comes back unchanged.
			return par1ItemStack.stackSize <= 0 ? new ItemStack(Items.bucket) : par1ItemStack;
		}

		// reached only when the flow flag is set; flag still holds the creative-mode state
		return !flag ? new ItemStack(Items.bucket) : par1ItemStack;
	}

	@Override
	public int getMaxItemUseDuration(ItemStack par1ItemStack) {
		return 32;
	}

	@Override
	public EnumAction getItemUseAction(ItemStack par1ItemStack) {
		return EnumAction.DRINK;
	}

	@Override
	public ItemStack useItem(ItemStack par1ItemStack, World par2World, Player2 par3EntityPlayer) {
		par3EntityPlayer.setItemInUse(par1ItemStack, getUseDuration(par1ItemStack));
		return par1ItemStack;
	}
}
