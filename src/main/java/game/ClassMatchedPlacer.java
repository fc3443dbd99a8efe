/*
 * Item that, when used on a side face of a block, builds an entity of the class given at
 * construction and places it in the block next to that face.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityItem;

public class ClassMatchedPlacer extends Item4 {
   private final Class entityClass;

   public ClassMatchedPlacer(Class entityClass) {
      this.entityClass = entityClass;
      this.setCreativeTab(CreativeTabs.GRASS);
   }

   @Override
   public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
      // Top and bottom faces are refused, so only side faces can hold the entity.
      if (side == Direction3.FACE_DOWN) {
         return false;
      } else if (side == Direction3.UP) {
         return false;
      } else {
         BlockPos3 placePos = pos.offset(side);
         if (player.canPlayerEdit(placePos, side, stack)) {
            Button entity = this.createEntity(world, placePos, side);
            // A class other than the two recognised ones gives null. The use still counts as
            // handled, and nothing is consumed.
            if (entity == null) {
               return true;
            }

            if (entity.isPlacementValid()) {
               // Only the non-remote world spawns the entity, but one item is consumed on both
               // sides. An invalid placement consumes nothing.
               if (!world.isRemote) {
                  world.spawnEntity(entity);
               }

               --stack.stackSize;
            }

            return true;
         }

         return false;
      }
   }

   private Button createEntity(World world, BlockPos3 pos, Direction3 side) {
      return this.entityClass == CyclingButton.class ? new CyclingButton(world, pos, side) : (this.entityClass == EntityItem.class ? new EntityItem(world, pos, side) : null);
   }
}
