/*
 * Exposes the world, position, block configuration, block data and tile entity of a source block
 * on top of its coordinates. Implementers supply only the abstract getters; every default method
 * forwards to one of them under a different name.
 */
package client;

import game.BlockPos3;
import game.TileEntity;
import game.World;

public interface BlockSource extends PositionSource
{
	@Override
	double getX();

	@Override
	double getY();

	@Override
	double getZ();

	World getWorld();

	BlockPos3 getPos();

	Config getConfig();

	int getBlockData();

	TileEntity getTileEntity();

	/* The same members under the other names callers use. */

	default BlockPos3 getBlockPos() {
		return this.getPos();
	}

	default Config getBlock() {
		return this.getConfig();
	}

	default int getBlockMetadata() {
		return this.getBlockData();
	}

	default int getMetadata() {
		return this.getBlockData();
	}

	default int getData() {
		return this.getBlockData();
	}

	default Config getSourceBlock() {
		return this.getConfig();
	}

	default TileEntity getBlockEntity() {
		return this.getTileEntity();
	}

	/**
	 * Looks up the state in the world at getPos on each call rather than keeping a copy.
	 */
	default BlockState getBlockState() {
		return this.getWorld().getBlockState(this.getPos());
	}
}
