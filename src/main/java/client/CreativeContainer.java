package client;

import game.Biome;
import Lorvilix.Blocks;

public class CreativeContainer extends Biome {

	public CreativeContainer(int i) {
		super(i);
		spawnableCreatureList.clear();
		topBlock = Blocks.groundBlock.getDefaultState();
		fillerBlock = Blocks.groundBlock.getDefaultState();
		decorator.treesPerChunk = -999;
		decorator.deadBushPerChunk = 0;
		decorator.reedsPerChunk = 0;
		decorator.cactiPerChunk = 0;
	}
}
