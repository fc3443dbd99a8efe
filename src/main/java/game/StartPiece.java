/*
 * Holds the start state of a village layout: the biome source, the shared list of placed pieces,
 * and the pending road and house lists that the generation routines fill. The constructor records
 * the depth limit. It also marks the piece desert-style when the biome at its x, z position is
 * desert or desert hills.
 */
package game;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeSource;
import client.TerminalPiece;
import client.WeightedPiece;

public class StartPiece extends TerminalPiece {
   public BiomeSource biomeSource;
   public boolean inDesert;
   public int depth;
   public WeightedPiece weightedPiece;
   public List pieces;
   public List pendingRoads = Lists.newArrayList();
   public List pendingHouses = Lists.newArrayList();
   /** The names the village routines use: the same lists as pieces, pendingHouses and pendingRoads. */
   public List<WeightedPiece> pendingPieces;
   /**
    * Field initializers run in declaration order, so rooms and towers receive the lists already
    * created for pendingHouses and pendingRoads. Declaring them above those fields would leave
    * them null.
    */
   public List rooms = this.pendingHouses;
   public List towers = this.pendingRoads;
   public WeightedPiece lastPiece;
   public int maxDepth;

   public StartPiece() {
   }

   public StartPiece(BiomeSource biomeSource, int type, Random random, int x, int z, List pieces, int depth) {
      super(null, 0, random, x, z);
      this.biomeSource = biomeSource;
      this.pieces = pieces;
      this.depth = depth;
      this.pendingPieces = pieces;
      this.maxDepth = depth;
      // Biome.DEFAULT is passed as the fallback for getBiome, and the biome is sampled at height
      // 0.
      Biome biome = biomeSource.getBiome(new BlockPos3(x, 0, z), Biome.DEFAULT);
      this.inDesert = biome == Biome.DESERT || biome == Biome.DESERT_HILLS;
      this.setDesertStyle(this.inDesert);
   }

   public BiomeSource getBiomeSource() {
      return this.biomeSource;
   }

   public BiomeSource getLevel() {
      return this.biomeSource;
   }
}
