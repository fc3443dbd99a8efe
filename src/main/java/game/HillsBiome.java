/*
 * Biome that clears creature spawns right after the base constructor runs.
 */
package game;

public class HillsBiome extends Biome
{

	public HillsBiome(int id) 
	{
		super(id);
		
		creatureSpawns.clear();
	}

}
