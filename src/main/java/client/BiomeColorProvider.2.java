/*
 * Supplies a color for a position by handing the lookup straight to the biome's own per-position
 * color.
 */
package client;

import game.Biome;
import game.BlockPos3;

class BiomeColorProvider implements Provider {
	
	@Override
	public int getColor(Biome biome, BlockPos3 pos) {
		return biome.getColorAt(pos);
	}
	
}
