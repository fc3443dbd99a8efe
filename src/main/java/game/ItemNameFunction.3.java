/*
 * Lets code that takes a Guava Function turn an item stack into its item's display name.
 */
package game;

import com.google.common.base.Function;

class ItemNameFunction implements Function {
   public String getName(ItemStack itemStack) {
      String itemName = ItemEntry.fromItem(itemStack.getItem()).getDisplayName();
      return itemName;
   }

   @Override
   public Object apply(Object itemStack) {
      return this.getName((ItemStack)itemStack);
   }
}
