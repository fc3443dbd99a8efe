/*
 * Biome whose only spawns are three creature entries (chickens, SpawnTypeB and JumpingMob), after
 * clearing whatever the superclass constructor put in its monster, water, ambient and creature
 * lists.
 */
package client;

import game.Biome;
import game.ChickenEntity2;

public class CustomSpawnBiome extends Biome {
	public CustomSpawnBiome(int i) {
		super(i);

		creatureSpawns.clear();
		monsterSpawns.clear();
		waterSpawns.clear();
		ambientSpawns.clear();

		creatureSpawns.add(new SpawnEntry(ChickenEntity2.class, 50, 4, 4));
		creatureSpawns.add(new SpawnEntry(SpawnTypeB.class, 100, 4, 4));
		creatureSpawns.add(new SpawnEntry(JumpingMob.class, 1, 4, 4));
	}
}
