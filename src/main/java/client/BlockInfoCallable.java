/*
 * Holds a position so a crash report can ask for its description later; call() returns the
 * coordinate text that CrashReportCategory builds for that position, and builds it only when
 * called.
 */
package client;

import java.util.concurrent.Callable;
import game.BlockPos3;
import game.World;

public class BlockInfoCallable implements Callable {
   final World world;
   private final BlockPos3 pos;

   public BlockInfoCallable(World world, BlockPos3 pos) {
      this.world = world;
      this.pos = pos;
   }

   public String getInfo() {
      return CrashReportCategory.getCoordinateInfo(this.pos);
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
