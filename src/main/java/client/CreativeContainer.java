/*
 * A biome whose constructor clears creature spawns, uses sand for both the top and filler blocks,
 * and sets the decorator's plant counts to zero, with trees set to -999.
 */
package client;

import game.Biome;
import Lorvilix.Blocks;

public class CreativeContainer extends Biome {

	public CreativeContainer(int i) {
		super(i);
		spawnableCreatureList.clear();
		topBlock = Blocks.sand.getDefaultState();
		fillerBlock = Blocks.sand.getDefaultState();
		decorator.treesPerChunk = -999;
		decorator.deadBushPerChunk = 0;
		decorator.reedsPerChunk = 0;
		decorator.cactiPerChunk = 0;
	}
}
