package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import game.AmbientCreature;
import game.WaterMob;

/**
 * The kinds of creature a biome spawns, each with the class its members share (what the world counts),
 * the most of them per 289 loaded chunks, whether they are peaceful, and whether they are animals (which
 * only spawn on the rare ticks that allow them).
 */
public enum SpawnType {
   /**
    * Limits count per 289 (17 × 17) loaded chunks, so MONSTER allows 70 over such an area. Only
    * MONSTER is not peaceful, and only CREATURE counts as animals, which wait for the rare ticks
    * that allow them.
    */
   MONSTER(Mob3.class, 70, false, false),
   CREATURE(ItemEntity2.class, 10, true, true),
   AMBIENT(AmbientCreature.class, 15, true, false),
   WATER_CREATURE(WaterMob.class, 5, true, false);

   private final Class category;
   private final int limit;
   private final boolean peaceful;
   private final boolean animal;

   private SpawnType(Class category, int limit, boolean peaceful, boolean animal) {
      this.category = category;
      this.limit = limit;
      this.peaceful = peaceful;
      this.animal = animal;
   }

   public Class getCategory() {
      return this.category;
   }

   public int getLimit() {
      return this.limit;
   }

   public boolean isPeaceful() {
      return this.peaceful;
   }

   public boolean isAnimal() {
      return this.animal;
   }
}
