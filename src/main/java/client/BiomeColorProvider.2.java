package client;

class BiomeColorProvider implements Provider {
	
	@Override
	public int getColor(Biome biome, BlockPos3 pos) {
		return biome.getColorAt(pos);
	}
	
}
