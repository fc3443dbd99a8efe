package client;

class ValueProvider implements Provider {
  @Override
  public int getValue(Biome biome, BlockPos3 position) {
    return biome.temperature;
  }
}
