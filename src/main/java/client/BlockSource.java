package client;

import game.BlockEntity;
import game.BlockPos3;

public interface BlockSource extends PositionSource
{
	@Override
	double getX();

	@Override
	double getY();

	@Override
	double getZ();

	BlockPos3 getBlockPos();

	Config getBlock();

	int getBlockMetadata();

	BlockEntity getBlockEntity();
}
