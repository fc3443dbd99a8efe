/*
 * Implements a redstone-controlled lamp block that swaps between two block states. An instance
 * built with snowy true gives full light and turns back into Blocks.LAMP when unpowered. Other
 * instances turn into Blocks.LIT_LAMP when powered. State changes happen only off the remote side
 * and only while Config.controlFlag is 0. Drops, pick-block and silk-touch stacks always yield the
 * unlit lamp.
 */
package client;

import java.util.Random;
import Lorvilix.Blocks;
import game.Item4;
import game.Material;
import game.ItemStack;
import game.BlockPos3;
import game.World;

public class SpreadingBlock2 extends Config {
	private boolean snowy;

	public SpreadingBlock2(boolean snowy) {
		super(Material.REDSTONE_LIGHT);
		if (controlFlag == 0) {
			this.snowy = snowy;
			if (snowy) {
				// Only the lit variant emits light.
				setLightLevel(1.0F);
			}
		}
	}

	@Override
	public void onBlockAdded(World worldIn, BlockPos3 pos, BlockState state) {
		// On placement the block switches state at once in either direction, so a lamp placed in
		// the wrong power state never waits for a neighbour update.
		if (controlFlag == 0 && !worldIn.isRemote) {
			if (this.snowy) {
				if (!worldIn.isBlockPowered(pos)) {
					worldIn.setBlockState(pos, Blocks.LAMP.getDefaultState(), 2);
				}
			} else if (worldIn.isBlockPowered(pos)) {
				worldIn.setBlockState(pos, Blocks.LIT_LAMP.getDefaultState(), 2);
			}
		}
	}

	@Override
	public void onNeighborBlockChange(World worldIn, BlockPos3 pos, BlockState state, Config blockIn) {
		if (controlFlag == 0 && !worldIn.isRemote) {
			if (this.snowy) {
				if (!worldIn.isBlockPowered(pos)) {
					// Turning off is delayed by a four-tick scheduled update, while turning on
					// below happens at once. updateTick re-checks power, so a lamp re-powered
					// within those ticks stays lit.
					worldIn.scheduleUpdate(pos, this, 4);
				}
			} else if (worldIn.isBlockPowered(pos)) {
				worldIn.setBlockState(pos, Blocks.LIT_LAMP.getDefaultState(), 2);
			}
		}
	}

	@Override
	public void updateTick(World worldIn, BlockPos3 pos, BlockState state, Random rand) {
		if (controlFlag == 0 && !worldIn.isRemote)
			if (this.snowy)
				if (!worldIn.isBlockPowered(pos))
					worldIn.setBlockState(pos, Blocks.LAMP.getDefaultState(), 2);

	}

	@Override
	public Item4 getItemDropped(BlockState state, Random rand, int fortune) {
		// Both variants drop and pick as the unlit lamp, so the lit state is never obtainable as
		// an item.
		return Item4.fromBlock(Blocks.LAMP);
	}

	@Override
	public Item4 getItem(World world, BlockPos3 pos) {
		return Item4.fromBlock(Blocks.LAMP);
	}

	@Override
	protected ItemStack createStackedBlock(BlockState state) {
		return new ItemStack(Blocks.LAMP);
	}
}
