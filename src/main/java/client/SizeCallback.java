/*
 * Each call returns the entry of Tag.NAMES at the index given at construction; an index outside
 * that array throws.
 */
package client;

import java.util.concurrent.Callable;

class SizeCallback implements Callable {
   final CompoundTag tag;
   private final int index;

   SizeCallback(CompoundTag tag, int index) {
      this.tag = tag;
      this.index = index;
   }

   @Override
   public Object call() {
      return this.getName();
   }

   public String getName() {
      return Tag.NAMES[this.index];
   }
}
