package game;

import java.util.concurrent.Callable;

/** A line of the world's crash report section: the player data version. */
class SeventhWorldDetail implements Callable<String> {
   private final WorldInfo info;

   SeventhWorldDetail(WorldInfo info) {
      this.info = info;
   }

   @Override
   public String call() {
      // This is read only when the report calls it, so it gives the value at crash time.
      return String.valueOf(this.info.getPlayerDataVersion());
   }
}
