/*
 * An inventory that tells the RepairContainer it was built with about every change, so the
 * container can react when its contents change.
 */
package client;

import game.RepairContainer;

public class ItemHandler extends AnimalInventory {
   final RepairContainer clickHandler;

   public ItemHandler(RepairContainer clickHandler, String text, boolean enabled, int index) {
      super(new ChatComponentText(text), index);
      this.clickHandler = clickHandler;
   }

   @Override
   public void markDirty() {
      super.markDirty();
      // This runs after the superclass handling and passes this inventory to the container.
      this.clickHandler.onCraftMatrixChanged(this);
   }
}
