package game;

import java.util.Random;
import client.BlockState;

public interface IBlockInfo {

	boolean canGrow(World level, BlockPos3 pos, BlockState state, boolean client);

	boolean canUseBonemeal(World level, Random random, BlockPos3 pos, BlockState state);

	/** Bone meal's effect (what {@link #applyBonemeal} does under the other name). */
	default void grow(World level, Random random, BlockPos3 pos, BlockState state) {
		this.applyBonemeal(level, random, pos, state);
	}

	/** = {@link #grow}: the name stems use. Implement one of the two. */
	default void applyBonemeal(World level, Random random, BlockPos3 pos, BlockState state) {
		throw new UnsupportedOperationException("grow");
	}

	/* The same members under the other names callers use. */

	default boolean isValidTarget(World level, BlockPos3 pos, BlockState state, boolean client) {
		return this.canGrow(level, pos, state, client);
	}

	default boolean isValidBonemealTarget(World level, BlockPos3 pos, BlockState state, boolean client) {
		return this.canGrow(level, pos, state, client);
	}

	default boolean canUse(World level, Random random, BlockPos3 pos, BlockState state) {
		return this.canUseBonemeal(level, random, pos, state);
	}
}
