package client;

import game.BlockPos3;
import game.TileEntity;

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

	TileEntity getBlockEntity();
}
