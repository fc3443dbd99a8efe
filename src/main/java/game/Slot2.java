/*
 * Inventory slot that stands for one index of a Container2: reads, writes and removals go to the
 * container at that index, and putStack marks the container dirty through onSlotChanged. Many
 * methods are aliases that forward to a single implementation, so a subclass overriding the target
 * (onCrafting, isItemValid, getItemStackLimit and the like) also changes every alias.
 */
package game;

import client.Container2;
import client.Config;

public class Slot2 {
   /**
    * Position inside container used by every stack read, write and removal; it is kept apart from
    * id and slotNumber.
    */
   public final int index;
   public final Container2 container;
   /** = container. */
   public final Container2 inventory;
   public int id;
   /** = id: the slot's number in its container (set beside it when the slot is added). */
   public int slotNumber;
   public int x;
   public int y;

   public Slot2(Container2 inventoryIn, int index, int xPosition, int yPosition) {
      this.container = inventoryIn;
      this.inventory = inventoryIn;
      this.index = index;
      this.x = xPosition;
      this.y = yPosition;
   }

   // Reports the extra items when both stacks hold the same item and the new one is larger.
   public void onSwap(ItemStack oldStack, ItemStack newStack) {
      int flag = Config.branchFlag;
      ItemStack current = oldStack;
      if(flag == 0) {
         // Nothing is reported when either stack is null.
         if(oldStack == null) {
            return;
         }

         current = newStack;
      }

      if(flag == 0) {
         if(current == null) {
            return;
         }

         current = oldStack;
      }

      sameItem: {
         if(flag == 0) {
            if(current.getItem() != newStack.getItem()) {
               break sameItem;
            }

            current = newStack;
         }

         // E.g. an old count of 3 and a new count of 5 of the same item give crafted 2, passed to
         // onCrafting with the old stack; equal or smaller counts report nothing.
         int crafted = current.stackSize - oldStack.stackSize;
         if(crafted > 0) {
            this.onCrafting(oldStack, crafted);
         }
      }

   }

   /**
    * Empty in this class; subclasses get the stack and the count worked out in onSwap.
    */
   protected void onCrafting(ItemStack stack, int amount) {
   }

   /**
    * Taking from the base slot only flags the container as changed.
    */
   public void onTake(Player2 thePlayer, ItemStack stack) {
      this.onSlotChanged();
   }

   /**
    * The base slot accepts any item, lets any player take, and is always enabled; subclasses
    * narrow these.
    */
   public boolean isItemValid(ItemStack stack) {
      return true;
   }

   public ItemStack getStack() {
      return this.container.getStackInSlot(this.index);
   }

   public boolean hasStack() {
      if(this.getStack() != null) {
         return true;
      }
      return false;
   }

   /** = {@link #putStack(ItemStack)}. */
   public void setStack(ItemStack stack) {
      this.putStack(stack);
   }

   /** = {@link #onSlotChanged()}. */
   public void markDirty() {
      this.onSlotChanged();
   }

   /** = {@link #decreaseStack(int)}. */
   public ItemStack decrStackSize(int amount) {
      return this.decreaseStack(amount);
   }

   /**
    * The contents are written first and the container flagged after, so the dirty mark follows the
    * change.
    */
   public void putStack(ItemStack stack) {
      this.container.setInventorySlotContents(this.index, stack);
      this.onSlotChanged();
   }

   public void onSlotChanged() {
      this.container.markDirty();
   }

   /**
    * The limit comes from the container; getItemStackLimit ignores its stack argument and returns
    * this same value.
    */
   public int getSlotStackLimit() {
      return this.getSlotLimit();
   }

   /** The most items this slot holds (what {@link #getSlotStackLimit()} gives): the container's limit. */
   public int getSlotLimit() {
      return this.container.getInventoryStackLimit();
   }

   /** = {@link #getItemStackLimit(ItemStack)}. */
   public int getStackLimit(ItemStack stack) {
      return this.getItemStackLimit(stack);
   }

   public int getItemStackLimit(ItemStack stack) {
      return this.getSlotStackLimit();
   }

   /**
    * The base slot gives null; subclasses may supply a name.
    */
   public String getBackgroundName() {
      return null;
   }

   public ItemStack takeStack(int amount) {
      // Removal is left to the container's decrStackSize at this slot's index; onSlotChanged is
      // not called here.
      return this.container.decrStackSize(this.index, amount);
   }

   public boolean isSameSlot(Container2 inventory, int slotIndex) {
      int result;
      // With branchFlag 0, true only when inventory is the same object as container and slotIndex
      // equals index.
      if(inventory == this.container) {
         result = slotIndex;
         if(Config.branchFlag != 0) {
            return (result & 1) != 0;
         }

         if(result == this.index) {
            return true;
         }
      }

      result = 0;
      return (result & 1) != 0;
   }

   public boolean canTakeStack(Player2 playerReference) {
      return true;
   }

   public boolean isEnabled() {
      return true;
   }

   public boolean getHasStack() {
      return this.hasStack();
   }

   public void onSlotChange(ItemStack oldStack, ItemStack newStack) {
      this.onSwap(oldStack, newStack);
   }

   public void onPickupFromSlot(Player2 player, ItemStack stack) {
      this.onTake(player, stack);
   }

   public void onPickup(Player2 player, ItemStack stack) {
      this.onTake(player, stack);
   }

   public ItemStack decreaseStack(int amount) {
      return this.takeStack(amount);
   }

   public boolean hasItem() {
      return this.hasStack();
   }

   public ItemStack getItemStack() {
      return this.getStack();
   }
}
