/*
 * An item that, used on the top face of a chosen target block, sets a chosen block in the air
 * space directly above it and removes one item from the stack. The constructor takes the block to
 * place and the block it must sit on.
 */
package client;

import game.BlockPos3;
import game.CreativeTabs;
import game.Item4;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.World;

public class PlaceableItem extends Item4 {
   private Config block;
   private Config target;

   public PlaceableItem(Config block, Config target) {
      this.block = block;
      this.target = target;
      this.setCreativeTab(CreativeTabs.TORCH);
   }

   @Override
   public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
      if(side != Direction3.UP) {
         return false;
      } else if(player.canPlayerEdit(pos.offset(side), side, stack)) {
         // only placeable on top of the target block, into an empty space above it
         if(world.getBlockState(pos).getBlock() == this.target && world.isAirBlock(pos = pos.up())) {
            world.setBlockState(pos, this.block.getDefaultState());
            --stack.stackSize;
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }
}
