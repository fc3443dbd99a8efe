/*
 * Holds two input stacks and one result stack for a player, and fills the result from an offer
 * list that the handler supplies for that player. Every change to slot 0 or 1 through setStack or
 * removeStack(slot, amount) calls updateRecipeOutput. That method looks up a matching offer from
 * both inputs and the stored seed, keeps it as the current recipe, copies its sell stack into slot
 * 2 and passes that slot to handler.addItem. markDirty and setSeed also trigger the lookup, while
 * clear and removeStack(index) do not.
 */
package game;

import client.ChatComponentText;
import client.Container2;
import client.CraftingHandler;
import client.Config;
import client.Component;
import client.ChatMessage2;

public class CraftingResultContainer implements Container2 {
   private static final String name = decode("");
   /**
    * Slots 0 and 1 are inputs and slot 2 is the result; an index outside 0 to 2 throws from the
    * array access.
    */
   private ItemStack[] items = new ItemStack[3];
   private int seed;
   private final CraftingHandler handler;
   private final Player2 player;
   /**
    * The offer that produced the current result; each recompute first resets it to null, and it is
    * set again only when a usable offer is found.
    */
   private LootDrop recipe;

   // Reverses the XOR encoding of the string constant.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int key;
         switch (i % 5) {
            case 0:
               key = 107;
               break;
            case 1:
               key = 121;
               break;
            case 2:
               key = 102;
               break;
            case 3:
               key = 46;
               break;
            default:
               key = 70;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      return new String(chars).intern();
   }

   public CraftingResultContainer(Player2 player, CraftingHandler handler) {
      this.player = player;
      this.handler = handler;
   }

   @Override
   public int getSize() {
      return this.items.length;
   }

   @Override
   public ItemStack getStack(int index) {
      return this.items[index];
   }

   /**
    * Takes up to amount items from a slot. Slot 2 is emptied whole whatever amount is. An input
    * stack of 5 with amount 3 is split, leaving 2, while amount 5 or more removes the whole stack.
    * Any change to slot 0 or 1 recomputes the result.
    */
   @Override
   public ItemStack removeStack(int slot, int amount) {
      int flag = Config.flag;
      if (this.items[slot] != null) {
         int left = slot;
         int right = 2;
         ItemStack itemstack;
         label: {
            if (flag == 0) {
               if (left == right) {
                  ItemStack removed = this.items[slot];
                  this.items[slot] = null;
                  return removed;
               }

               itemstack = this.items[slot];
               if (flag != 0) {
                  break label;
               }

               left = itemstack.stackSize;
               right = amount;
            }

            if (left <= right) {
               ItemStack removed = this.items[slot];
               this.items[slot] = null;
               CraftingResultContainer container = this;
               if (flag == 0) {
                  if (!container.isInputSlot(slot)) {
                     return removed;
                  }

                  container = this;
               }

               container.updateRecipeOutput();
               return removed;
            }

            // splitStack takes amount items off the stored stack; if the remainder is 0, the slot
            // is cleared below.
            itemstack = this.items[slot].splitStack(amount);
         }

         ItemStack result = itemstack;
         int value = this.items[slot].stackSize;
         CraftingResultContainer container;
         if (flag == 0) {
            if (value == 0) {
               this.items[slot] = null;
            }

            container = this;
            if (flag != 0) {
               container.updateRecipeOutput();
               return result;
            }

            value = container.isInputSlot(slot) ? 1 : 0;
         }

         if (value == 0) {
            return result;
         }

         container = this;
         container.updateRecipeOutput();
         return result;
      } else {
         return null;
      }
   }

   /**
    * Reports whether a slot is one of the two inputs: slots 0 and 1 give true, and slot 2 gives
    * false.
    */
   private boolean isInputSlot(int slot) {
      int flag = Config.flag;
      int value = slot;
      if (flag == 0) {
         if (value != 0) {
            value = slot;
            if (flag != 0) {
               return (value & 1) != 0;
            }

            if (value != 1) {
               return false;
            }
         }

         value = 1;
      }

      return (value & 1) != 0;
   }

   /**
    * Empties a slot and returns its stack without recomputing the result, even for an input slot.
    */
   @Override
   public ItemStack removeStack(int index) {
      ItemStack itemstack = this.items[index];
      if (Config.flag == 0 && itemstack == null) {
         return null;
      } else {
         itemstack = this.items[index];
         this.items[index] = null;
         return itemstack;
      }
   }

   @Override
   public void setStack(int index, ItemStack stack) {
      int flag = Config.flag;
      CraftingResultContainer container = this;
      int value;
      label: {
         if (flag == 0) {
            container.items[index] = stack;
            if (stack != null) {
               value = stack.stackSize;
               if (flag != 0) {
                  break label;
               }

               // A stack larger than getInventoryStackLimit is trimmed in place, so the caller's
               // stack object itself is changed.
               if (value > this.getInventoryStackLimit()) {
                  stack.stackSize = this.getInventoryStackLimit();
               }
            }

            container = this;
         }

         if (flag != 0) {
            container.updateRecipeOutput();
            return;
         }

         // Only writes to the input slots refresh the result; writing slot 2 leaves the stored
         // recipe as it is.
         value = container.isInputSlot(index) ? 1 : 0;
      }

      if (value == 0) {
         return;
      }

      container = this;
      container.updateRecipeOutput();
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public boolean hasCustomName() {
      return false;
   }

   @Override
   public Component getDisplayName() {
      return this.hasCustomName() ? new ChatComponentText(this.getName()) : new ChatMessage2(this.getName(), new Object[0]);
   }

   @Override
   public int getMaxCount() {
      return 64;
   }

   @Override
   public boolean canPlayerUse(Player2 player) {
      return this.handler.getPlayer() == player;
   }

   @Override
   public void onOpen(Player2 player) {
   }

   @Override
   public void onClose(Player2 player) {
   }

   @Override
   public boolean isValid(int index, ItemStack stack) {
      return true;
   }

   @Override
   public void markDirty() {
      this.updateRecipeOutput();
   }

   public void updateRecipeOutput() {
      int flag = Config.flag;
      this.recipe = null;
      ItemStack itemstack = this.items[0];
      ItemStack itemstack2 = this.items[1];
      ItemStack itemstack3 = itemstack;
      if (flag == 0) {
         // If slot 0 is empty, slot 1 is treated as the first input and the second becomes null,
         // so a single input in either slot is looked up the same way.
         if (itemstack3 == null) {
            itemstack = itemstack2;
            itemstack2 = null;
         }

         itemstack3 = itemstack;
      }

      // With both inputs empty, the result slot is cleared and the handler is told before
      // returning.
      if (itemstack3 == null) {
         this.setInventorySlotContents(2, null);
         if (flag == 0) {
            this.handler.addItem(this.getStackInSlot(2));
            return;
         }
      }

      // If the handler has no offer list for this player, the result slot keeps its old content
      // and only the final handler.addItem runs.
      OfferList crchunk = this.handler.findChunk(this.player);
      if (flag != 0) {
         return;
      }

      if (crchunk != null) {
         LootDrop recipe1 = crchunk.find(itemstack, itemstack2, this.seed);
         LootDrop candidate = recipe1;
         found: {
            if (flag == 0) {
               if (candidate == null) {
                  break found;
               }

               candidate = recipe1;
            }

            // An offer that is found but out of stock counts as no match, and the swapped order is
            // tried next.
            if (!candidate.isOutOfStock()) {
               this.recipe = recipe1;
               this.setInventorySlotContents(2, recipe1.getSell().copy());
               if (flag == 0) {
                  this.handler.addItem(this.getStackInSlot(2));
                  return;
               }
            }
         }

         // The inputs are tried again in reverse order, so an offer matches whichever slot holds
         // which stack; with no second input the result is simply cleared.
         if (itemstack2 != null) {
            LootDrop recipe2 = crchunk.find(itemstack2, itemstack, this.seed);
            if (flag == 0) {
               if (recipe2 != null && !recipe2.isOutOfStock()) {
                  this.recipe = recipe2;
                  this.setInventorySlotContents(2, recipe2.getSell().copy());
                  if (flag == 0) {
                     this.handler.addItem(this.getStackInSlot(2));
                     return;
                  }
               }

               this.setInventorySlotContents(2, null);
            }

            if (flag != 0) {
               this.setInventorySlotContents(2, null);
            }
         } else {
            this.setInventorySlotContents(2, null);
         }
      }

      // Reached when no usable offer was found or no offer list exists; the handler still receives
      // the current content of the result slot.
      this.handler.addItem(this.getStackInSlot(2));
   }

   public LootDrop getRecipe() {
      return this.recipe;
   }

   /**
    * The seed is passed to each offer lookup, so changing it recomputes the result at once.
    */
   public void setSeed(int seed) {
      this.seed = seed;
      this.updateRecipeOutput();
   }

   @Override
   public int getMaxCountFor(int id) {
      return 0;
   }

   @Override
   public void setProperty(int id, int value) {
   }

   @Override
   public int getPropertyCount() {
      return 0;
   }

   /**
    * Nulls all three slots but leaves recipe and the handler unchanged, since no recompute runs.
    */
   @Override
   public void clear() {
      boolean skipCheck = Config.flag != 0;

      for(int i = 0; skipCheck || i < this.items.length; ++i) {
         this.items[i] = null;
         skipCheck = false;
      }

   }
}
