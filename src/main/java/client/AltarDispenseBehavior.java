/*
 * Dispenser action that places the ritual altar in front of the dispenser, then picks its sound
 * from the shared success flag. When Config.flowState is 0, the stack is returned untouched and
 * success is cleared if the target is not air or the altar cannot be placed there. Otherwise the
 * stack loses one item.
 */
package client;

import game.AbstractDispenseBehavior;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.RitualAltarBlock;
import game.ItemStack;
import game.World;
import game.DispenserUtil;

public class AltarDispenseBehavior extends AbstractDispenseBehavior {
   private boolean success = true;

   @Override
   protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
      int flow = Config.flowState;
      World world = source.getWorld();
      BlockPos3 blockpos = source.getBlockPos().offset(DispenserUtil.getFacing(source.getBlockMetadata()));
      RitualAltarBlock ritaltar = Blocks.RITUAL_ALTAR;
      boolean flag = world.isAirBlock(blockpos);
      if (flow == 0) {
         if (!flag) {
            this.success = false;
            return stack;
         }

         flag = ritaltar.canPlaceBlockAt(world, blockpos);
      }

      if (flow == 0) {
         if (!flag) {
            this.success = false;
            return stack;
         }

         // Placement happens only on the server side; on a remote world the item is still used up
         // below without a block being set.
         flag = world.isRemote;
      }

      if (flow == 0 && !flag) {
         world.setBlockState(blockpos, ritaltar.getDefaultState(), 3);
      }

      --stack.stackSize;
      if (flow != 0) {
         this.success = false;
         return stack;
      } else {
         return stack;
      }
   }

   @Override
   protected void playDispenseSound(BlockSource source) {
      if (this.success) {
         source.getWorld().playAuxSFX(1000, source.getBlockPos(), 0);
         if (Config.flowState == 0) {
            return;
         }
      }

      source.getWorld().playAuxSFX(1001, source.getBlockPos(), 0);
   }
}
