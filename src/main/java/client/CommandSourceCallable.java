/*
 * Wraps a CommandSource so its name can be fetched later through Callable.call, which delegates to
 * resolve.
 */
package client;

import java.util.concurrent.Callable;
import game.CommandSource;

class CommandSourceCallable implements Callable {
   final CommandSource source;

   CommandSourceCallable(CommandSource source) {
      this.source = source;
   }

   public String resolve() {
      return this.source.getName();
   }

   @Override
   public Object call() {
      return this.resolve();
   }
}
