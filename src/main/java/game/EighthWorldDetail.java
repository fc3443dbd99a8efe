package game;

import java.util.concurrent.Callable;

/** A line of the world's crash report section: the weather: rain and thunder times and states. */
class EighthWorldDetail implements Callable<String> {
   private final WorldInfo info;

   EighthWorldDetail(WorldInfo info) {
      this.info = info;
   }

   @Override
   public String call() {
      // Four values separated by spaces: rain time, thunder time, raining, thundering.
      return this.info.getRainTime() + " " + this.info.getThunderTime() + " " + this.info.isRaining() + " " + this.info.isThundering();
   }
}
