/*
 * A one-item slot that accepts only PRIMARY_ITEM or SECONDARY_ITEM stacks. When a PRIMARY_ITEM
 * with metadata above zero is taken, it fires ON_TAKE on the player given at construction, not on
 * the taker, before the normal take handling.
 */
package client;
import game.Effects;

import mod.Items;
import game.Slot2;
import game.Player2;
import game.ItemStack;

public class BlockFilterPlacer extends Slot2 {
   private Player2 player;

   public BlockFilterPlacer(Player2 player, Container2 container, int index, int x, int y) {
      super(container, index, x, y);
      this.player = player;
   }

   @Override
   public boolean isItemValid(ItemStack stack) {
      return isAllowed(stack);
   }

   @Override
   public int getSlotLimit() {
      return 1;
   }

   @Override
   public void onTake(Player2 taker, ItemStack stack) {
      if(stack.getItem() != Items.PRIMARY_ITEM) {
         super.onTake(taker, stack);
      } else {
         if(stack.getMetadata() > 0) {
            this.player.trigger(Effects.ON_TAKE);
         }

         super.onTake(taker, stack);
      }

   }

   /**
    * A null stack gives false, so isItemValid rejects an empty stack.
    */
   public static boolean isAllowed(ItemStack stack) {
      return stack == null?false:(stack.getItem() == Items.PRIMARY_ITEM?true:stack.getItem() == Items.SECONDARY_ITEM);
   }
}
