/*
 * Implements a single-stack igniter item with 64 uses: using it on a block face sets fire to the
 * neighbouring block when that spot is air, and plays a sound at the block's center. The sound
 * name is built once by the static initializer when the class loads.
 */
package game;

import Lorvilix.Blocks;

public class FlintAndSteelItem extends Item4 {
   private static final String IGNITE_SOUND;

   public FlintAndSteelItem() {
      this.maxStackSize = 1;
      this.setMaxDamage(64);
      this.setCreativeTab(CreativeTabs.TOOLS);
   }

   @Override
   public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
      // Fire goes into the neighbouring block on the clicked face, not into the clicked block
      // itself.
      BlockPos3 target = pos.offset(side);
      boolean canEdit = player.canPlayerEdit(target, side, stack);
      if (canEdit) {
         if (world.getBlockState(target).getBlock().getMaterial() == Material.AIR) {
            // Pitch ranges from 0.8 up to just under 1.2, and the 0.5 offsets center the sound on
            // the block.
            world.playSound(target.getX() + 0.5D, target.getY() + 0.5D, target.getZ() + 0.5D, IGNITE_SOUND, 1.0F, itemRandom.nextFloat() * 0.4F + 0.8F);
            world.setBlockState(target, Blocks.FIRE.getDefaultState());
         }

         // Durability is spent whenever editing is allowed, even when the target was not air and
         // no fire was placed.
         stack.damageItem(1, player);
         return true;
      }

      return false;
   }

   static {
      // XOR-decodes the constant; the first character is processed before the length check
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      while (index < length) {
         int key;
         switch(index % 5) {
         case 0:
            key = 65;
            break;
         case 1:
            key = 38;
            break;
         case 2:
            key = 71;
            break;
         case 3:
            key = 65;
            break;
         default:
            key = 50;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      IGNITE_SOUND = (new String(chars)).intern();
   }
}
