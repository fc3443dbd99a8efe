package core;

import java.util.concurrent.Callable;

import game.Biome;

/** A line of a crash report that names a biome. */
public class Holder implements Callable<String> {
   private final Biome biome;

   public Holder(Biome biome) {
      this.biome = biome;
   }

   @Override
   public String call() {
      // String.valueOf gives "null" for a missing biome instead of throwing while the report is
      // built.
      return String.valueOf(this.biome);
   }
}
