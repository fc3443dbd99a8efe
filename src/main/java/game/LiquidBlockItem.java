/*
 * Places a block from this item at the clicked spot, using up one item when it succeeds.
 */
package game;

import Lorvilix.Blocks;

public class LiquidBlockItem extends Item4 {

    public LiquidBlockItem() {
		setTab(CreativeTabs.WATER);
	}

	@Override
	public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side,
	        float hitX, float hitY, float hitZ) {
		// A replaceable clicked block is overwritten in place; otherwise the target is the
		// neighbouring space on the clicked side.
		BlockPos3 targetPos = world.getState(pos).getBlock().isReplaceable(world, pos) ? pos : pos.offset(side);

		if (player.canEdit(targetPos, side, stack)) {
			if (world.canPlace(world.getState(targetPos).getBlock(), targetPos, false, side, null, stack)) {
				if (Blocks.redstoneWire.canPlaceAt(world, targetPos)) {
					--stack.stackSize;
					world.setBlockState(targetPos, Blocks.block58.defaultState());
					return true;
				}
			}
		}

		return false;
	}
}
