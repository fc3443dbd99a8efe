/*
 * Picks which chunks hold a scattered structure and builds its start. The world is split into
 * square regions of spacing chunks. Each region draws one candidate chunk at seeded random offsets
 * below spacing minus separation. That chunk qualifies only if the biome at its centre is in the
 * listed set. The map constructor may change size and spacing, and createStart hands size to each
 * ScatteredStart.
 */
package game;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import client.SamplerBase;
import client.Config;
public class BlockPresets extends SamplerBase {
   /**
    * Fixed list of three biomes handed to the viability check in canSpawnAt; SOLID points at the
    * same list.
    */
   public static final List biomes;
   /** The biomes a village may stand in (the name the village pieces use). */
   public static List SOLID;
   /**
    * Passed to every ScatteredStart; it stays 0 unless the option map sets it.
    */
   private int size;
   private int spacing = 32;
   /**
    * Both are counted in chunks. Offsets run from 0 to spacing - separation - 1, so with 32 and 8
    * the last 8 chunks of a region on each axis never qualify.
    */
   private int separation = 8;
   /**
    * Index 0 is the name that getName returns; indexes 1 and 2 are the option keys that the map
    * constructor matches for size and spacing.
    */
   private static final String[] strings;

   static {
      String[] encoded = new String[]{"", "", ""};
      int[] key = new int[]{42, 106, 15, 98, 75};
      String[] decoded = new String[encoded.length];
      for(int stringIndex = 0; stringIndex < encoded.length; stringIndex++) {
         char[] chars = encoded[stringIndex].toCharArray();
         int index = 0;
         // each character is XOR-ed with a repeating five-value key; the first character is always read
         while (index < chars.length) {
            chars[index] = (char)(chars[index] ^ key[index % 5]);
            index++;
         }
         decoded[stringIndex] = new String(chars).intern();
      }
      strings = decoded;
      biomes = Arrays.asList(new Biome[]{Biome.plains, Biome.desert, Biome.savanna});
      SOLID = biomes;
   }

   public BlockPresets() {
   }

   public BlockPresets(Map map) {
      this();
      boolean useVars = Config.mode != 0;
      // Entries with any other key are skipped, and a repeated key is parsed again with the
      // current field as its fallback.
      Iterator iterator = map.entrySet().iterator();
      // when the control flag is set, the first entry is read without checking for one
      boolean checkNext = !useVars;

      while(true) {
         if(checkNext && !iterator.hasNext()) {
            return;
         }
         checkNext = true;

         Map.Entry entry = (Map.Entry)iterator.next();
         if(!useVars) {
            if(((String)entry.getKey()).equals(strings[1])) {
               this.size = MathUtil.parseIntWithDefault((String)entry.getValue(), this.size, 0);
            } else if(((String)entry.getKey()).equals(strings[2])) {
               // Random.nextInt in canSpawnAt throws unless spacing exceeds separation; separation
               // + 1 is the bound passed here.
               this.spacing = MathUtil.parseIntWithDefault((String)entry.getValue(), this.spacing, this.separation + 1);
            }
         } else {
            boolean matches = ((String)entry.getKey()).equals(strings[1]);
            while(matches) {
               this.size = MathUtil.parseIntWithDefault((String)entry.getValue(), this.spacing, this.separation + 1);
               matches = ((String)entry.getKey()).equals(strings[2]);
            }
         }
      }
   }

   @Override
   public String getName() {
      return strings[0];
   }

   @Override
   protected boolean canSpawnAt(int chunkX, int chunkZ) {
      boolean useVars = Config.mode != 0;
      int originalX = chunkX;
      int originalZ = chunkZ;
      int value = chunkX;
      if(!useVars) {
         // Java division truncates toward zero, so negative coordinates are shifted first. With
         // spacing 32, chunk -1 becomes -32 and lands in region -1, not region 0.
         if(value < 0) {
            chunkX -= this.spacing - 1;
         }

         value = chunkZ;
      }

      if(!useVars) {
         if(value < 0) {
            chunkZ -= this.spacing - 1;
         }

         value = chunkX / this.spacing;
      }

      int regionX = value;
      int regionZ = chunkZ / this.spacing;
      Random seededRandom = this.world.getSeededRandom(regionX, regionZ, 10387312);
      int targetX = regionX * this.spacing;
      int targetZ = regionZ * this.spacing;
      // With spacing 32 and separation 8, region 1 gives a target from 32 to 55.
      targetX += seededRandom.nextInt(this.spacing - this.separation);
      targetZ += seededRandom.nextInt(this.spacing - this.separation);
      if(useVars) {
         return (originalX & 1) != 0;
      }

      // Only the region's one target chunk can pass. The biome check uses the block at its centre,
      // so chunk 3 is checked at block 56.
      return originalX == targetX
            && originalZ == targetZ
            && this.world.getBiomeSource().areBiomesViable(originalX * 16 + 8, originalZ * 16 + 8, 0, biomes);
   }

   @Override
   protected StructureStart createStart(int chunkX, int chunkZ) {
      return new ScatteredStart(this.world, this.random, chunkX, chunkZ, this.size);
   }
}
