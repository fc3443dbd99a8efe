/*
 * An ocean-category biome whose creature spawn list is emptied at construction; decoration is left
 * to Biome unchanged.
 */
package game;

import java.util.Random;
import client.ChunkPrimer;

public class DecoratedTerrainFeature extends Biome {
	public DecoratedTerrainFeature(int biomeID) {
		super(biomeID);
		creatureSpawns.clear();		
	}

	@Override
	public Category getCategory() {
		return Category.OCEAN;
	}
	
@Override
public void decorate(World world, Random random, ChunkPrimer primer, int i, int j, double noiseVal) {

	super.decorate(world, random, primer, i, j, noiseVal);
}
}
