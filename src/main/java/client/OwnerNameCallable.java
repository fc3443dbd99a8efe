/*
 * Adapts a CommandSource to Callable: each call() reads the source's owner name again, so the
 * value reflects the source at the time of the call.
 */
package client;

import java.util.concurrent.Callable;
import game.CommandSource;

public class OwnerNameCallable implements Callable {
   public OwnerNameCallable(CommandSource source) {
      this.source = source;
   }

   public String ownerName() {
      return this.source.getOwnerName();
   }

   @Override
   public Object call() {
      return this.ownerName();
   }

   final CommandSource source;
}
