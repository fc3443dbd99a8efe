package game;

import java.util.concurrent.Callable;

/** A line of the world's crash report section: the generator settings. */
class ThirdWorldDetail implements Callable<String> {
   private final WorldInfo info;

   ThirdWorldDetail(WorldInfo info) {
      this.info = info;
   }

   @Override
   public String call() {
      // The settings are read when the report asks for the line, not when this object is made.
      return this.info.getGeneratorSettings();
   }
}
