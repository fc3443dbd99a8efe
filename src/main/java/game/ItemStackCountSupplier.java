/*
 * Callable whose call returns the held stack's metadata as a decimal string, e.g. metadata 3 gives
 * "3".
 */
package game;

import java.util.concurrent.Callable;
import client.ItemRenderer2;

class ItemStackCountSupplier implements Callable {
   final ItemRenderer2 itemRenderer;
   private final ItemStack stack;

   ItemStackCountSupplier(ItemRenderer2 itemRenderer, ItemStack stack) {
      this.itemRenderer = itemRenderer;
      this.stack = stack;
   }

   public String getCountText() {
      // The text comes from getMetadata, not from the stack size.
      return String.valueOf(this.stack.getMetadata());
   }

   @Override
   public Object call() {
      return this.getCountText();
   }
}
