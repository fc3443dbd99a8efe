/*
 * Adapts item-name lookup to a Guava Function, mapping an ItemStack to the string form of its
 * item's name.
 */
package game;

import com.google.common.base.Function;

class ItemNameFunction implements Function {
   public String nameOf(ItemStack stack) {
      return ItemNames.forItem(stack.getItem()).asString();
   }

   @Override
   public Object apply(Object stack) {
      return this.nameOf((ItemStack)stack);
   }
}
