/*
 * Places a sign against a solid block. A click on the top face gives a standing sign turned to
 * follow the player's yaw; a side face gives a wall sign facing the clicked side; bottom faces are
 * refused. After placing, it uses up one item and opens the sign editor unless setTileEntityNbt
 * returns true.
 */
package client;

import game.BlockPos3;
import game.BlockStandingSign;
import game.BlockWallSign;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.SignTileEntity;
import game.TileEntity;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.BlockBase2;
import game.World;

public class SignItem extends Item4 {
   public SignItem() {
      this.maxStackSize = 16;
      this.setCreativeTab(CreativeTabs.GRASS);
   }

   @Override
   public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
      int flag = Config.FLAG;
      if (side == Direction3.DOWN) {
         return false;
      }

      boolean ok = world.getBlockState(pos).getBlock().getMaterial().isSolid();
      if (flag == 0) {
         if (!ok) {
            return false;
         }

         // From here on, pos is the neighbouring position where the sign goes, and the permission
         // and placement checks use it.
         pos = pos.offset(side);
         ok = player.canPlayerEdit(pos, side, stack);
      }

      if (flag == 0) {
         if (!ok) {
            return false;
         }

         // The standing sign's placement rule is applied to wall signs as well.
         ok = Blocks.STANDING_SIGN.canPlaceBlockAt(world, pos);
      }

      if (flag == 0) {
         if (!ok) {
            return false;
         }

         ok = world.isRemote;
      }

      if (flag == 0) {
         if (!ok) {
            if (side == Direction3.UP) {
               // Turns yaw into one of 16 steps. Yaw 0 gives 180 * 16 / 360 + 0.5 = 8.5, floored
               // to 8; yaw 180 gives 16.5, floored to 16, which & 15 wraps to 0.
               int rotation = MathHelper.floor((player.rotationYaw + 180.0F) * 16.0F / 360.0F + 0.5D) & 15;
               world.setBlockState(pos, Blocks.STANDING_SIGN.getDefaultState().withProperty(BlockStandingSign.ROTATION, rotation), 3);
               if (flag != 0) {
                  world.setBlockState(pos, Blocks.WALL_SIGN.getDefaultState().withProperty(BlockWallSign.FACING, side), 3);
               }
            } else {
               world.setBlockState(pos, Blocks.WALL_SIGN.getDefaultState().withProperty(BlockWallSign.FACING, side), 3);
            }

            // The item is used up only when placing in a non-remote world, and before the tile
            // entity is looked at.
            --stack.stackSize;
            TileEntity tileEntity = world.getTileEntity(pos);
            boolean handled = tileEntity instanceof SignTileEntity;
            if (flag == 0) {
               if (handled) {
                  handled = BlockBase2.setTileEntityNbt(world, pos, stack);
                  if (flag != 0) {
                     return handled;
                  }

                  // The sign editor opens only when setTileEntityNbt returns false; either way the
                  // method then reports success.
                  if (!handled) {
                     player.openEditSign((SignTileEntity) tileEntity);
                  }
               }

               handled = true;
            }

            return handled;
         }

         ok = true;
      }

      return ok;
   }
}
