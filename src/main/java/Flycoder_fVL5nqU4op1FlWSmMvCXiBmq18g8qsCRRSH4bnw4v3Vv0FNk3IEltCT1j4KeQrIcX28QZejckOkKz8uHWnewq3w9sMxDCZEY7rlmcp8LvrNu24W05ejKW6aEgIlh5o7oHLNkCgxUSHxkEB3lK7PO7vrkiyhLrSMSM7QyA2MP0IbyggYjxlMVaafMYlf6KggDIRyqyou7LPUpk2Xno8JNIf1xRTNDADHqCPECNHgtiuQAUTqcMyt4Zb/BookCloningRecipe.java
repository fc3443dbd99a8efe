/*
 * Crafting recipe that copies a written book: one written book plus one or more writable books, in
 * any slots, yields a stack of written books. matches and getCraftingResult run the same slot
 * scan. The scan rejects the grid as soon as a second written book or any other non-empty item
 * appears. The two methods differ only in returning a boolean or the output stack.
 * getRemainingItems stands apart and gives back a container item for each slot whose item has one.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.Item4;
import mod.Items;
import client.Config;
import game.ItemStack;
import game.World;
import game.CraftingInventory;
import game.IRecipe;

public class BookCloningRecipe implements IRecipe {

   /**
    * Empty slots are skipped; the scan returns false early instead of finishing once a slot rules
    * the grid out.
    */
   @Override
   public boolean matches(CraftingInventory inventory, World world) {
      int flag = Config.controlFlag;
      int blankBooks = 0;
      ItemStack writtenBook = null;
      int slot = 0;

      while(true) {
         ItemStack stack;
         // Past the last slot, the result depends on what the scan collected. Example: one written
         // book and two writable books give blankBooks 2 and return true; a lone written book
         // gives 0 and returns false.
         if(slot >= inventory.getSizeInventory()) {
            stack = writtenBook;
            if(flag == 0) {
               int result;
               if(stack != null) {
                  result = blankBooks;
                  if(flag != 0) {
                     return result != 0;
                  }

                  if(result > 0) {
                     return true;
                  }
               }

               result = 0;
               return result != 0;
            }
         } else {
            stack = inventory.getStackInSlot(slot);
         }

         ItemStack current = stack;
         ItemStack checked = current;
         slotCheck: {
            if(flag == 0) {
               if(checked == null) {
                  break slotCheck;
               }

               checked = current;
            }

            Item4 item = checked.getItem();
            if(flag == 0) {
               // A second written book ends the scan with false, so at most one source book is
               // accepted.
               if(item == Items.WRITTEN_BOOK) {
                  ItemStack found = writtenBook;
                  if(flag == 0) {
                     if(found != null) {
                        return false;
                     }

                     found = current;
                  }

                  writtenBook = found;
                  if(flag == 0) {
                     break slotCheck;
                  }
               }

               item = current.getItem();
            }

            // Anything that is neither kind of book rejects the whole grid.
            if(item != Items.WRITABLE_BOOK) {
               return false;
            }

            // Counts each writable book; one or more are needed for a match.
            ++blankBooks;
         }

         ++slot;
      }
   }

   /**
    * Repeats the scan from matches and returns null wherever matches would return false.
    */
   @Override
   public ItemStack getCraftingResult(CraftingInventory inventory) {
      int flag = Config.controlFlag;
      int blankBooks = 0;
      ItemStack writtenBook = null;
      int slot = 0;

      while(true) {
         ItemStack stack;
         if(slot >= inventory.getSizeInventory()) {
            stack = writtenBook;
            if(flag == 0) {
               if(stack != null && blankBooks >= 1) {
                  // The output count is the number of writable books plus one, and it keeps the
                  // source book's metadata. Example: one written book and three writable books
                  // give a stack of four written books.
                  ItemStack copies = new ItemStack(Items.WRITTEN_BOOK, blankBooks + 1, writtenBook.getMetadata());
                  ItemStack result = writtenBook;
                  if(flag == 0) {
                     // The tag compound is carried over only when present, so a source without one
                     // yields untagged copies.
                     if(result.hasTagCompound()) {
                        copies.setTagCompound(writtenBook.getTagCompound());
                     }

                     result = copies;
                  }

                  return result;
               }

               return null;
            }
         } else {
            stack = inventory.getStackInSlot(slot);
         }

         ItemStack current = stack;
         ItemStack checked = current;
         slotCheck: {
            if(flag == 0) {
               if(checked == null) {
                  break slotCheck;
               }

               checked = current;
            }

            Item4 item = checked.getItem();
            if(flag == 0) {
               if(item == Items.WRITTEN_BOOK) {
                  ItemStack found = writtenBook;
                  if(flag == 0) {
                     if(found != null) {
                        return null;
                     }

                     found = current;
                  }

                  writtenBook = found;
                  if(flag == 0) {
                     break slotCheck;
                  }
               }

               item = current.getItem();
            }

            if(item != Items.WRITABLE_BOOK) {
               return null;
            }

            ++blankBooks;
         }

         ++slot;
      }
   }

   /**
    * A fixed 9, independent of the slot count the scans read from the inventory.
    */
   @Override
   public int getRecipeSize() {
      return 9;
   }

   /**
    * There is no fixed output; the real result depends on the grid and comes from
    * getCraftingResult.
    */
   @Override
   public ItemStack getRecipeOutput() {
      return null;
   }

   /**
    * The array has one entry per inventory slot; entries left null mean nothing is given back for
    * that slot.
    */
   @Override
   public ItemStack[] getRemainingItems(CraftingInventory inventory) {
      int flag = Config.controlFlag;
      ItemStack[] remaining = new ItemStack[inventory.getSizeInventory()];
      int slot = 0;
      int checkBounds;
      // checkBounds set to 1 makes the next pass compare slot with the array length before reading
      // a slot.
      if(flag != 0) {
         checkBounds = 0;
      } else {
         checkBounds = 1;
      }

      while(true) {
         if(checkBounds != 0) {
            if(slot >= remaining.length) {
               return remaining;
            }

            checkBounds = 0;
            continue;
         }

         ItemStack stack = inventory.getStackInSlot(slot);
         ItemStack checked = stack;
         slotCheck: {
            if(flag == 0) {
               if(checked == null) {
                  break slotCheck;
               }

               checked = stack;
            }

            // Only items that report a container item leave something behind: a new stack of that
            // container item at the same slot index.
            if(checked.getItem().hasContainerItem()) {
               remaining[slot] = new ItemStack(stack.getItem().getContainerItem());
            }
         }

         ++slot;
         checkBounds = 1;
      }
   }
}
