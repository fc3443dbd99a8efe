/*
 * Supplies the color for a position by asking the biome for its grass color there.
 */
package client;

import game.Biome;
import game.BlockPos3;
import game.Provider;

class BiomeColorProvider implements Provider {
    @Override
    public int getColor(Biome biome, BlockPos3 blockPos) {
        return biome.getGrassColorAt(blockPos);
    }
}
