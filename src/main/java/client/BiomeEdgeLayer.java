/*
 * Refines a parent layer's category values into concrete biome ids, one cell at a time. getInts
 * asks the parent for the same rectangle and, for each cell, hands initChunkSeed the cell's world
 * coordinates. It then splits off a variant flag and picks a biome from a fixed table for category
 * values 1 to 4. Ocean and mushroom island values pass through unchanged, and any other value
 * becomes mushroom island. The constructor swaps the temperate table for VOID, or parses settings
 * for DESERT, whose non-negative fixedBiome then overrides every cell.
 */
package client;

import game.Biome;
import core.Layer;

import game.GenerationSettings;
import game.SettingsFactory;
public class BiomeEdgeLayer extends Layer {
   /**
    * Entries are repeated to weight the draw: desert fills 3 of the 6 slots, savanna 2 and plains
    * 1.
    */
   private Biome[] temperateBiomes = new Biome[]{Biome.DESERT, Biome.DESERT, Biome.DESERT, Biome.SAVANNA, Biome.SAVANNA, Biome.PLAINS};
   private Biome[] hotBiomes = new Biome[]{Biome.FOREST, Biome.ROOFED_FOREST, Biome.EXTREME_HILLS, Biome.PLAINS, Biome.BIRCH_FOREST, Biome.SWAMPLAND};
   private Biome[] coldBiomes = new Biome[]{Biome.FOREST, Biome.EXTREME_HILLS, Biome.TAIGA, Biome.PLAINS};
   /**
    * Ice plains fills 3 of the 4 slots, cold taiga the remaining one.
    */
   private Biome[] rareBiomes = new Biome[]{Biome.ICE_PLAINS, Biome.ICE_PLAINS, Biome.ICE_PLAINS, Biome.COLD_TAIGA};
   /**
    * Non-null only when the type is DESERT, so the fixed-biome override can only apply to that
    * type.
    */
   private final GenerationSettings settings;

   public BiomeEdgeLayer(long seed, Layer parent, BiomeType type, String options) {
      super(seed);
      this.parent = parent;
      if(type == BiomeType.VOID) {
         this.temperateBiomes = new Biome[]{Biome.DESERT, Biome.FOREST, Biome.EXTREME_HILLS, Biome.SWAMPLAND, Biome.PLAINS, Biome.TAIGA};
         this.settings = null;
      } else if(type == BiomeType.DESERT) {
         this.settings = SettingsFactory.parse(options).build();
      } else {
         this.settings = null;
      }

   }

   @Override
   public int[] getInts(int x, int z, int width, int height) {
      int[] parentInts = this.parent.getInts(x, z, width, height);
      int[] result = IntArrays.allocate(width * height);

      for(int row = 0; row < height; ++row) {
         for(int col = 0; col < width; ++col) {
            // The coordinates are world positions (col + x, row + z), not offsets within the
            // requested area.
            this.initChunkSeed((long)(col + x), (long)(row + z));
            int biome = parentInts[col + row * width];
            // bits 8-11 carry the variant flag, the rest is the biome value
            int variant = (biome & 3840) >> 8;
            // -3841 is the complement of 3840, so this clears bits 8-11. For example, 0x302 yields
            // variant 3 and biome 2.
            biome &= -3841;
            // Checked before every other case, so a fixed biome also replaces ocean and mushroom
            // island cells.
            if(this.settings != null && this.settings.fixedBiome >= 0) {
               result[col + row * width] = this.settings.fixedBiome;
            } else if(isOceanBiome(biome)) {
               result[col + row * width] = biome;
            } else if(biome == Biome.MUSHROOM_ISLAND.id) {
               result[col + row * width] = biome;
            } else if(biome == 1) {
               // Any non-zero variant counts, so the chosen mesa form or dedicated biome does not
               // depend on which bits were set.
               if(variant > 0) {
                  if(this.nextInt(3) == 0) {
                     result[col + row * width] = Biome.MESA_PLATEAU.id;
                  } else {
                     result[col + row * width] = Biome.MESA_PLATEAU_F.id;
                  }
               } else {
                  result[col + row * width] = this.temperateBiomes[this.nextInt(this.temperateBiomes.length)].id;
               }
            } else if(biome == 2) {
               if(variant > 0) {
                  result[col + row * width] = Biome.JUNGLE.id;
               } else {
                  result[col + row * width] = this.hotBiomes[this.nextInt(this.hotBiomes.length)].id;
               }
            } else if(biome == 3) {
               if(variant > 0) {
                  result[col + row * width] = Biome.MEGA_TAIGA.id;
               } else {
                  result[col + row * width] = this.coldBiomes[this.nextInt(this.coldBiomes.length)].id;
               }
            } else if(biome == 4) {
               result[col + row * width] = this.rareBiomes[this.nextInt(this.rareBiomes.length)].id;
            } else {
               // Any value outside oceans, mushroom island and 1 to 4 ends up here, including 0.
               result[col + row * width] = Biome.MUSHROOM_ISLAND.id;
            }
         }
      }

      return result;
   }
}
