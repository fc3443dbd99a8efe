/*
 * Places the configured block when the item is used on a block. It picks a target position, checks
 * the player's permission and the stack size, and asks the world whether the block may go there.
 * It then sets the block, runs placement hooks if the block stuck, plays the place sound and takes
 * one item.
 */
package game;

import client.BlockState;
import Lorvilix.Blocks;
import client.Entity;
import client.Config;

public class ItemBlockPlacer extends Item4 {
   private Config block;

   public ItemBlockPlacer(Config block) {
      this.block = block;
   }

   @Override
   public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
      BlockState clicked = world.getBlockState(pos);
      Config target = clicked.getBlock();
      boolean canPlace;
      if(target == Blocks.SNOW_LAYER && ((Integer)clicked.getValue(BlockProperties.LAYERS)).intValue() < 1) {
         // an empty layer block is placed into directly, facing up
         side = Direction3.UP;
         canPlace = player.mayPlace(pos, side, stack);
      } else {
         // When canSurvive is false for the clicked block at its own position, the target moves
         // one step toward the clicked side. Otherwise the clicked position itself is used.
         if(!target.canSurvive(world, pos)) {
            pos = pos.offset(side);
         }

         canPlace = player.mayPlace(pos, side, stack);
      }

      // An empty stack is refused even when the player may place there.
      if(!canPlace || stack.stackSize == 0) {
         return false;
      } else {
         boolean placed = world.mayPlace(this.block, pos, false, side, (Entity)null, stack);
         if(placed) {
            placed = world.setBlock(pos, this.block.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, 0, player), 3);
            if(placed) {
               BlockState state = world.getBlockState(pos);
               // The hooks run only when the block read back at pos is this block, so they are
               // skipped if the stored block differs.
               if(state.getBlock() == this.block) {
                  BlockBase2.onItemPlace(world, pos, stack);
                  state.getBlock().onPlaced(world, pos, state, player, stack);
               }

               // The sound plays at the block centre, with volume averaged toward 1 and pitch
               // scaled by 0.8. A volume of 0.6 becomes 0.8, and a frequency of 1.0 becomes 0.8.
               world.playSoundEffect((float)pos.getX() + 0.5F, (float)pos.getY() + 0.5F, (float)pos.getZ() + 0.5F, this.block.stepSound.getPlaceSound(), (this.block.stepSound.getVolume() + 1.0F) / 2.0F, this.block.stepSound.getFrequency() * 0.8F);
               // One item is consumed whenever setBlock succeeds, even if the hooks were skipped.
               --stack.stackSize;
               return true;
            }
         }

         return false;
      }
   }
}
