package game;

import java.util.concurrent.Callable;

/** A line of the world's crash report section: the world type (name, id, version) and whether structures generate. */
class SecondWorldDetail implements Callable<String> {
   private final WorldInfo info;

   SecondWorldDetail(WorldInfo info) {
      this.info = info;
   }

   @Override
   public String call() {
      return this.info.getBiomeType().getName() + " " + this.info.getBiomeType().getId() + " " + this.info.getBiomeType().getVersion() + " " + this.info.isMapFeatures();
   }
}
