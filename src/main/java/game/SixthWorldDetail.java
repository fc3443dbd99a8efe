package game;

import java.util.concurrent.Callable;

/** A line of the world's crash report section: the save format version. */
class SixthWorldDetail implements Callable<String> {
   private final WorldInfo info;

   SixthWorldDetail(WorldInfo info) {
      this.info = info;
   }

   @Override
   public String call() {
      // This is read only when the report calls it, giving the crash-time value.
      return String.valueOf(this.info.getVersion());
   }
}
