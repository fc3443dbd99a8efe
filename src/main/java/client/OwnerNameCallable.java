package client;

import java.util.concurrent.Callable;

class OwnerNameCallable implements Callable {
   OwnerNameCallable(CommandSource source) {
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
