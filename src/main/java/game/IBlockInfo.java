package game;

import java.util.Random;
import client.BlockState;

public interface IBlockInfo {

	boolean isValidTarget(World level, BlockPos3 pos, BlockState state, boolean client);

	boolean canUse(World level, Random random, BlockPos3 pos, BlockState state);

	void grow(World level, Random random, BlockPos3 pos, BlockState state);

}
