/*
 * Chooses the block for each position from a random draw; the coordinates are unused, and only the
 * flag and Config.mode affect the choice.
 */
package game;

import java.util.Random;
import Lorvilix.Blocks;
import client.Config;

public class PieceFactory2 extends BlockSelector {
	
	private PieceFactory2() {
	}

	/** The constructor the stronghold registry calls (the argument is unused). */
	public PieceFactory2(Object unused) {
		this();
	}

	@Override
	public void selectBlocks(Random random, int i, int j, int k, boolean flag) {
		int conf = Config.mode;
		if (flag) {
			// The float is drawn whenever flag is true, even when mode forces air, so the random
			// sequence advances the same way in both modes.
			float f = random.nextFloat();

			if (conf != 0) {
				blockState = Blocks.air.getState();
			} else if (f < 0.2F) {
				blockState = Blocks.stoneBrick.withMeta(Facing.CRACKED);
			} else if (f < 0.5F) {
				blockState = Blocks.stoneBrick.withMeta(Facing.MOSSY);
			} else if (f < 0.55F) {
				blockState = Blocks.monsterEgg.withMeta(2) /* the monster egg's stone-brick kind */;
			} else {
				blockState = Blocks.stoneBrick.getState();
			}
		} else {
			blockState = Blocks.air.getState();
		}
	}
}
