package game;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StartPiece extends TerminalPiece {
   public BiomeSource biomeSource;
   public boolean inDesert;
   public int depth;
   public WeightedPiece weightedPiece;
   public List pieces;
   public List pendingRoads = Lists.newArrayList();
   public List pendingHouses = Lists.newArrayList();

   public StartPiece() {
   }

   public StartPiece(BiomeSource biomeSource, int type, Random random, int x, int z, List pieces, int depth) {
      super(null, 0, random, x, z);
      this.biomeSource = biomeSource;
      this.pieces = pieces;
      this.depth = depth;
      Biome biome = biomeSource.getBiome(new BlockPos3(x, 0, z), Biome.DEFAULT);
      this.inDesert = biome == Biome.DESERT || biome == Biome.DESERT_HILLS;
      this.setDesertStyle(this.inDesert);
   }

   public BiomeSource getBiomeSource() {
      return this.biomeSource;
   }
}
