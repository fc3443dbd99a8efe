package game;

import java.util.concurrent.Callable;

/** A line of the world's crash report section: the spawn point. */
class FourthWorldDetail implements Callable<String> {
   private final WorldInfo info;

   FourthWorldDetail(WorldInfo info) {
      this.info = info;
   }

   @Override
   public String call() {
      return this.info.getSpawnX() + " " + this.info.getSpawnY() + " " + this.info.getSpawnZ();
   }
}
