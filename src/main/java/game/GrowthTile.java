/*
 * An output-only slot that tallies items taken or crafted in craftedCount; awardOnTake passes that
 * tally to the stack, turns it into experience orbs on the server and then resets it, so each
 * award covers only items since the last one.
 */
package game;

import client.ExperienceOrb;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.SmeltingRecipes;
import client.Container2;

public class GrowthTile extends Slot2 {

	private int craftedCount;
	private Player2 player;

	public GrowthTile(Player2 player, Container2 inventory, int index, int x, int y) {
		super(inventory, index, x, y);
		this.player = player;
	}

	@Override
	public boolean isItemValid(ItemStack stack) {
		return false;
	}

	@Override
	public ItemStack takeStack(int amount) {
		// Counted before super removes the items, and capped at what the slot holds: asking for 64
		// from a stack of 10 adds 10.
		if (hasStack())
			craftedCount += Math.min(amount, getStack().stackSize);

		return super.takeStack(amount);
	}

	@Override
	public void onTake(Player2 player, ItemStack stack) {
		awardOnTake(stack);
		super.onTake(player, stack);
	}

	@Override
	protected void onCrafting(ItemStack stack, int amount) {
		craftedCount += amount;
		awardOnTake(stack);
	}

	protected void awardOnTake(ItemStack stack) {

		stack.onCrafting(this.player.world, this.player, craftedCount);
		if (!this.player.world.isRemote)
		{
			// A rate of 1 or more matches neither branch below, so xp stays equal to craftedCount.
			int xp = craftedCount;
			float xpPerItem = SmeltingRecipes.getInstance().getExperience(stack);

			if (xpPerItem == 0.0F)
			{
				xp = 0;
			}
			else if (xpPerItem < 1.0F)
			{
				// fractional experience is rounded up at random in proportion to the remainder
				int roundedXp = MathHelper.floor((float)xp * xpPerItem);

				// Example: 3 items at 0.35 give 1.05; roundedXp starts at 1 and becomes 2 only
				// when the random draw is below the 0.05 remainder.
				if (roundedXp < MathHelper.ceil((float)xp * xpPerItem) && Math.random() < (double)((float)xp * xpPerItem - (float)roundedXp))
				{
					++roundedXp;
				}

				xp = roundedXp;
			}

			// Splits the total into orbs, relying on each split being positive for the loop to
			// end.
			while (xp > 0)
			{
				int orbValue = ExperienceOrb.getXpSplit(xp);
				xp -= orbValue;
				this.player.world.spawnEntity(new ExperienceOrb(this.player.world, this.player.posX, this.player.posY + 0.5D, this.player.posZ + 0.5D, orbValue));
			}
		}

		craftedCount = 0;

		if (stack.getItem() == Items.ironIngot)
		{
			this.player.award(Effects.acquireIron);
		}

		if (stack.getItem() == Items.cookedFish)
		{
			this.player.award(Effects.cookFish);
		}
	}
}
