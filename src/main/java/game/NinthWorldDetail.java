package game;

import java.util.concurrent.Callable;

/** A line of the world's crash report section: the game mode, hardcore and whether commands are allowed. */
class NinthWorldDetail implements Callable<String> {
   private final WorldInfo info;

   NinthWorldDetail(WorldInfo info) {
      this.info = info;
   }

   @Override
   public String call() {
      return this.info.getGameType() + " " + this.info.isHardcore() + " " + this.info.isAllowCommands();
   }
}
