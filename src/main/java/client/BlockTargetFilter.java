/*
 * A slot that admits only certain stacks: isItemValid and getStackLimit both branch on Config.mode
 * and share the static isTargetItem test, which compares the stack's item with Items.TARGET.
 * Target items are held one per slot, while other stacks depend on EntityTypeP1.isAccepted and the
 * parent limit.
 */
package client;

import game.EntityTypeP1;
import game.Item4;
import mod.Items;
import game.Slot2;
import game.ItemStack;

public class BlockTargetFilter extends Slot2 {
   public BlockTargetFilter(Container2 inventory, int index, int x, int y) {
      super(inventory, index, x, y);
   }

   @Override
   public boolean isItemValid(ItemStack stack) {
      // In mode 0 a stack passes when either EntityTypeP1.isAccepted or isTargetItem holds; in any
      // other mode the isAccepted result alone decides.
      int mode = Config.mode;
      boolean valid = EntityTypeP1.isAccepted(stack);
      if (mode == 0) {
         if (!valid) {
            valid = isTargetItem(stack);
            if (mode != 0) {
               return valid;
            }

            if (!valid) {
               return false;
            }
         }

         valid = true;
      }

      return valid;
   }

   @Override
   public int getStackLimit(ItemStack stack) {
      // Target items always cap at 1; other stacks get the parent limit in mode 0 and a limit of 0
      // in any other mode.
      return Config.mode == 0 ? (isTargetItem(stack) ? 1 : super.getStackLimit(stack)) : (isTargetItem(stack) ? 1 : 0);
   }

   /** = {@link #isTargetItem(ItemStack)}: the fuel slot's bucket check. */
   public static boolean canBeFuel(ItemStack stack) {
      return isTargetItem(stack);
   }

   public static boolean isTargetItem(ItemStack stack) {
      // Mode 0 returns false for a null stack or a null item before the identity comparison with
      // Items.TARGET.
      if (Config.mode == 0 && stack == null) {
         return false;
      } else {
         Item4 item = stack.getItem();
         if (Config.mode == 0 && item == null) {
            return false;
         } else {
            item = Config.mode != 0 ? item : stack.getItem();
            if (item == Items.TARGET) {
               return true;
            }

            return false;
         }
      }
   }
}
