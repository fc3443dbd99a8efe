package game;

import com.google.common.base.Predicate;

public class ItemStackPredicate implements Predicate<Entity> {
   private final ItemStack stack;

   public ItemStackPredicate(ItemStack stackIn) {
      this.stack = stackIn;
   }

   @Override
   public boolean apply(Entity entity) {
      if (!entity.isAlive()) {
         return false;
      }

      if (!(entity instanceof LivingEntity2)) {
         return false;
      }

      LivingEntity2 livingbase = (LivingEntity2)entity;

      if (livingbase.getEffect(Entity3.fromStack(this.stack)) != null) {
         return false;
      }

      if (livingbase instanceof Entity3) {
         return((Entity3) livingbase).hasSaddle();
      }

      if (livingbase instanceof FloatingEntity) {
         return true;
      } else {
         return livingbase instanceof Player2;
      }
   }
}
