package client;

import game.BlockAccess;
import game.BlockPos3;

/** The tint of a liquid at a position (water takes the biome's water colour; lava is untinted), for the fluid renderer. */
public class ColorHelper {
	private ColorHelper() {
	}

	public static int getColor(Config block, BlockAccess world, BlockPos3 pos) {
		// Always asks the block for tint index 0.
		return block.colorMultiplier(world, pos, 0);
	}
}
