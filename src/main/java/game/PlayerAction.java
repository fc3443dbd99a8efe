/*
 * Dispenses a Boat in front of the dispenser, takes one item from the stack, and plays world event
 * 1002.
 */
package game;

import client.BlockSource;

public class PlayerAction extends AbstractDispenseBehavior {
	@Override
	public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
		Direction3 direction = DispenserUtil.getFacing(source.getBlockMetadata());
		double x = source.getX() + direction.getOffsetX();
		// Height ignores the facing's vertical offset, so the boat appears slightly above the
		// dispenser's own level whichever way it faces.
		double y = source.getPos().getY() + 0.20F;
		double z = source.getZ() + direction.getOffsetZ();
		Boat boat = new Boat(source.getWorld(), x, y, z, stack);
		source.getWorld().spawnEntity(boat);
		--stack.stackSize;

		return stack;
	}

	@Override
	protected void playDispenseSound(BlockSource source) {
		source.getWorld().playEvent(1002, source.getPos(), 0);
	}
}
