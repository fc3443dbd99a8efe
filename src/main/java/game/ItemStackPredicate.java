/*
 * Accepts only a live LivingEntity2 whose equipment slot for the stored stack, chosen by
 * Entity3.getArmorPosition, is empty. Among those, an Entity3 passes by canPickUpLoot, and
 * otherwise only a FloatingEntity or Player2 passes.
 */
package game;

import com.google.common.base.Predicate;
import client.Entity;
import client.LivingEntity2;
import client.Entity3;
import client.FloatingEntity;

public class ItemStackPredicate implements Predicate<Entity> {
   private final ItemStack stack;

   public ItemStackPredicate(ItemStack stackIn) {
      this.stack = stackIn;
   }

   @Override
   public boolean apply(Entity entity) {
      if (!entity.isEntityAlive()) {
         return false;
      }

      if (!(entity instanceof LivingEntity2)) {
         return false;
      }

      LivingEntity2 livingbase = (LivingEntity2)entity;

      if (livingbase.getEquipmentInSlot(Entity3.getArmorPosition(this.stack)) != null) {
         return false;
      }

      // Checked before the other types, so canPickUpLoot alone decides any Entity3.
      if (livingbase instanceof Entity3) {
         return((Entity3) livingbase).canPickUpLoot();
      }

      if (livingbase instanceof FloatingEntity) {
         return true;
      } else {
         return livingbase instanceof Player2;
      }
   }
}
