/*
 * Defers formatting a block position until call runs, then returns CrashReportCategory.describe
 * for the stored position.
 */
package game;

import java.util.concurrent.Callable;
import client.CrashReportCategory;

class LazyDescription implements Callable {
   private final BlockPos3 pos;

   LazyDescription(BlockPos3 pos) {
      this.pos = pos;
   }

   public String describe() {
      return CrashReportCategory.describe(this.pos);
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
