package game;

import java.util.concurrent.Callable;

/** A line of the world's crash report section: the world seed. */
class FirstWorldDetail implements Callable<String> {
   private final WorldInfo info;

   FirstWorldDetail(WorldInfo info) {
      this.info = info;
   }

   @Override
   public String call() {
      return String.valueOf(this.info.getSeed());
   }
}
