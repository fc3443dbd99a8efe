/*
 * Sets up a biome with mycelium as its top block, tree, flower and grass counts of -100, one
 * mushroom and one big mushroom per chunk, and one Lurker spawn entry in biomeList after all three
 * spawn lists are cleared.
 */
package client;

import game.Biome;
import Lorvilix.Blocks;

import game.Lurker;
public class DesertBiome extends Biome {

    public DesertBiome(int id) {
        super(id);
        this.biomeConfig.treesPerChunk = -100;
        this.biomeConfig.flowersPerChunk = -100;
        this.biomeConfig.grassPerChunk = -100;
        this.biomeConfig.mushroomsPerChunk = 1;
        this.biomeConfig.bigMushroomsPerChunk = 1;
        this.topBlock = Blocks.mycelium.getDefaultState();
        this.monsterSpawns.clear();
        this.biomeList.clear();
        this.waterSpawns.clear();
        this.biomeList.add(new SpawnEntry(Lurker.class, 8, 4, 8));
    }
}
