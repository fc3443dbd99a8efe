/*
 * Serves as a base for features that write blocks into a World. place and generate each call the
 * other, so a subclass overrides one of them and writes blocks through setBlock. The constructor's
 * flag picks the update value that setBlock passes to setBlockState.
 */
package game;

import java.util.Random;
import client.BlockState;
import client.Config;

public abstract class Feature {
	private final boolean notifyBlocks;

	public Feature() {
		this(false);
	}

	public Feature(boolean flag) {
		this.notifyBlocks = flag;
	}

	/**
	 * If a subclass overrides neither method, the two calls recurse until a StackOverflowError.
	 */
	public boolean place(World world, Random random, BlockPos3 pos) { return this.generate(world, random, pos); }

	public void reset() {
	}

	protected void setBlock(World world, BlockPos3 pos, Config config) {
		this.setBlock(world, pos, config, 0);
	}

	protected void setBlock(World world, BlockPos3 pos, Config config, int i) {
		this.setBlock(world, pos, config.getState(i));
	}

	/**
	 * Writes only while Config.FLAG is 0. It passes 3 when the feature was built with true, and 2
	 * otherwise.
	 */
	protected void setBlock(World world, BlockPos3 pos, BlockState state) {
		if (Config.FLAG == 0) {
			if (this.notifyBlocks) {
				world.setBlockState(pos, state, 3);
			} else {
				world.setBlockState(pos, state, 2);
			}
		}
	}

	/** The other name of place: a feature writes one of the two. */
	public boolean generate(World world, Random random, BlockPos3 pos) {
		return this.place(world, random, pos);
	}
}
