/*
 * A creative tab whose icon is always the apple item.
 */
package client;

import game.CreativeTabs;
import game.Item4;
import mod.Items;

public class IconButton extends CreativeTabs {

   public IconButton(int index, String lable) {
      super(index, lable);
   }

   @Override
   public Item4 getIconItem() {
      return Items.apple;
   }
}
