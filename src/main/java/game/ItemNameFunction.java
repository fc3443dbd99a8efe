/*
 * Maps an item stack to the name of the stone type selected by the stack's metadata, as a Guava
 * Function.
 */
package game;

import com.google.common.base.Function;

class ItemNameFunction implements Function {

   public String nameOf(ItemStack stack) {
      return StoneType.byMetadata(stack.getMetadata()).getName();
   }

   @Override
   public Object apply(Object value) {
      return this.nameOf((ItemStack)value);
   }
}
