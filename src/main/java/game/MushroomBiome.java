/*
 * Biome whose constructor sets ground surface and filler blocks, an EndDecorator, and a sky colour
 * of zero at every temperature.
 */
package game;

import Lorvilix.Blocks;
import client.SpawnEntry;

public class MushroomBiome extends Biome
{
	public MushroomBiome(final int n) {
		super(n);
		// The four lists are cleared first, so the entry added below is the only spawn left.
		monsterSpawns.clear();
		creatureSpawns.clear();
		waterSpawns.clear();
		ambientSpawns.clear();
		monsterSpawns.add(new SpawnEntry(BlockCarrierEntity.class, 10, 4, 4));
		topBlock = Blocks.ground.getDefaultState();
		fillerBlock = Blocks.ground.getDefaultState();
		decorator = new EndDecorator();
	}
	
	@Override
	public int getSkyColor(final float temperature) {
		return 0;
	}
}
