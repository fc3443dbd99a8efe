/*
 * A silent dispense behaviour that places DISPENSED_BLOCK, with STATE_FLAG set to false, in the
 * cell the dispenser faces. If that cell is not air, the stack is returned untouched. Otherwise,
 * on the server, it places the block, copies the stack's data into the new tile entity and updates
 * comparators, and the stack shrinks by one.
 */
package game;

import client.BlockSource;
import Lorvilix.Blocks;
import client.Config;

public class FluidDisplacerBlock extends AbstractDispenseBehavior {

   @Override
   protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
      World world = source.getWorld();
      BlockPos3 blockpos = source.getBlockPos().offset(DispenserUtil.getFacing(source.getBlockMetadata()));
      boolean isEmpty = world.isAirBlock(blockpos);
      if (Config.Debug == 0) {
         if (!isEmpty) {
            return stack;
         }
         // From here isEmpty holds the remote flag, so placement happens only when the world is
         // not remote.
         isEmpty = world.isRemote;
      }
      if (!isEmpty) {
         world.setBlockState(blockpos, Blocks.DISPENSED_BLOCK.getDefaultState().withProperty(BlockProperties2.STATE_FLAG, false), 3);
         BlockBase2.setTileEntityNbt(world, blockpos, stack);
         world.updateComparatorOutputLevel(source.getBlockPos(), source.getSourceBlock());
      }
      --stack.stackSize;
      return stack;
   }

   @Override
   protected void playDispenseSound(BlockSource source) {
   }

   @Override
   protected void playEffect(BlockSource source, Direction3 side) {
   }
}
