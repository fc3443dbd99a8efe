package client;

import game.Biome;
import game.BlockPos3;

class BiomeColorProvider implements Provider {
    @Override
    public int getColor(Biome biome, BlockPos3 blockPos) {
        return biome.getColorAtPos(blockPos);
    }
}
