package game;

import com.google.common.base.Predicate;
import client.Entity;

class EntityTypePredicate implements Predicate {

   final Villager villager;


   EntityTypePredicate(Villager villager) {
      this.villager = villager;
   }

   /**
    * Checks if is instance of Mob.
    *
    * @param entity Entity.
    * @return True if entity is instance of Mob, false otherwise.
    */
   public boolean isMob(Entity entity) {
      return entity instanceof Mob;
   }

   @Override
   public boolean apply(Object object) {
      return this.isMob ( (Entity) object );
   }

}
