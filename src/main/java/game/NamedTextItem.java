/*
 * Defines a creative tab that shows Items.tabIcon as its icon.
 */
package game;

import mod.Items;

class NamedTextItem extends CreativeTabs {
   NamedTextItem(int index, String label) {
      super(index, label);
   }

   @Override
   public Item4 getIconItem() {
      return Items.tabIcon;
   }
}
