package game;

import client.BlockSource;

/**
 * What a dispenser does with a boat: sets a boat (game/Item2, the boat entity) afloat on the water in front of it, or
 * on the air just above water; anywhere else the boat is dropped as an item.
 */
public class ItemUseAction2 extends AbstractDispenseBehavior {
	@Override
	protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
		Direction3 facing = DispenserUtil.getFacing(source.getBlockMetadata());
		World world = source.getWorld();
		// The boat is placed 1.125 blocks out along the facing, so it starts beyond the dispenser
		// block.
		double x = source.getX() + facing.getOffsetX() * 1.125F;
		double y = source.getY() + facing.getOffsetY() * 1.125F;
		double z = source.getZ() + facing.getOffsetZ() * 1.125F;
		BlockPos3 front = source.getBlockPos().offset(facing);
		Material material = world.getBlockState(front).getBlock().getMaterial();
		double lift;
		if (material == Material.WATER) {
			// On water the boat is raised one block. Over water it keeps the dispenser's height.
			lift = 1.0D;
		} else {
			if (material != Material.AIR || world.getBlockState(front.down()).getBlock().getMaterial() != Material.WATER) {
				return super.dispenseStack(source, stack);
			}
			lift = 0.0D;
		}
		world.spawnEntity(new Item2(world, x, y + lift, z));
		// This removes the one boat that was set afloat. The split-off part is discarded, and the
		// shortened stack is returned.
		stack.splitStack(1);
		return stack;
	}
}
