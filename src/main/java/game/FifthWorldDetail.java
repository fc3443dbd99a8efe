package game;

import java.util.concurrent.Callable;

/** A line of the world's crash report section: the total game time and the time of day. */
class FifthWorldDetail implements Callable<String> {
   private final WorldInfo info;

   FifthWorldDetail(WorldInfo info) {
      this.info = info;
   }

   @Override
   public String call() {
      return this.info.getGameTime() + " " + this.info.getDayTime();
   }
}
