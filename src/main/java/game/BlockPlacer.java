/*
 * Places a two-block-tall door when the item is used on the top face of a block. onItemUse picks
 * the target cell, checks edit permission and the block type's own placement rule, then hands off
 * to placeDoor and uses up one item. placeDoor chooses the hinge side from the two side
 * neighbours. It then writes the lower and upper halves and notifies the neighbours of both cells.
 */
package game;

import client.BlockState;
import client.Config;

public class BlockPlacer extends Item4 {
	private Config block;

	public BlockPlacer(Config block) {
		this.block = block;
		setCreativeTab(CreativeTabs.WATER);
	}

	@Override
	public boolean onItemUse(ItemStack itemStack, Player2 player, World world, BlockPos3 coords, Direction3 direction, float hitX, float hitY, float hitZ) {
		// Only the top face is accepted, so the door always stands on the block that was clicked.
		if (direction != Direction3.UP) {
			return false;
		} else {
			boolean replaceable = world.getBlockState(coords).getBlock().isReplaceable(world, coords);
			if (!replaceable) {
				// If the clicked block cannot be replaced, the door goes in the cell above it,
				// because direction is UP here.
				coords = coords.offset(direction);
			}
			if (!player.canPlayerEdit(coords, direction, itemStack)) {
				return false;
			} else if (!block.canPlaceAt(world, coords)) {
				return false;
			} else {
				placeDoor(world, coords, player.getHorizontalFacing(), block);
				// Exactly one item is used up, and only after the door has been written.
				--itemStack.stackSize;
				return true;
			}
		}
	}

	public static void placeDoor(World world, BlockPos3 coords, Direction3 direction, Config blockType) {
		BlockPos3 ccwPos = coords.offset(direction.rotateCCW());
		BlockPos3 cwPos = coords.offset(direction.rotateCW());
		// Counts full cubes on the clockwise side at foot and head height, giving a value from 0
		// to 2.
		int cwSolid = (world.getBlockState(cwPos).getBlock().isFullCube() ? 1 : 0) + (world.getBlockState(cwPos.up()).getBlock().isFullCube() ? 1 : 0);
		int ccwSolid = (world.getBlockState(ccwPos).getBlock().isFullCube() ? 1 : 0) + (world.getBlockState(ccwPos.up()).getBlock().isFullCube() ? 1 : 0);
		boolean cwDoor = world.getBlockState(cwPos).getBlock() == blockType || world.getBlockState(cwPos.up()).getBlock() == blockType;
		boolean ccwDoor = world.getBlockState(ccwPos).getBlock() == blockType || world.getBlockState(ccwPos.up()).getBlock() == blockType;
		// hinge side follows a neighbouring door of the same kind, else the more solid side
		boolean hingeRight = false;
		// For example, ccwSolid 2 and cwSolid 1 gives a right hinge even when neither side has a
		// door.
		if (cwDoor && !ccwDoor || ccwSolid > cwSolid) {
			hingeRight = true;
		}
		BlockPos3 upperPos = coords.up();
		BlockState blockstate = blockType.getDefaultState().withProperty(DoorBlock.FACING, direction).withProperty(DoorBlock.HINGE, hingeRight ? Hinge.RIGHT : Hinge.LEFT);
		world.setBlockState(coords, blockstate.withProperty(DoorBlock.HALF, DoorHalf.LOWER), 2);
		world.setBlockState(upperPos, blockstate.withProperty(DoorBlock.HALF, DoorHalf.UPPER), 2);
        // Neighbours are notified only after both halves exist, so any update sees the whole door.
        world.notifyNeighborsOfStateChange(coords, blockType);
        world.notifyNeighborsOfStateChange(upperPos, blockType);
	}
}
