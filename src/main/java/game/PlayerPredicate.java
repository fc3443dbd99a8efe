/*
 * Guava predicate that accepts only PlayerEntity instances; the owner it stores plays no part in
 * the test.
 */
package game;

import com.google.common.base.Predicate;
import client.Entity;

class PlayerPredicate implements Predicate {
   final Owner owner;

   PlayerPredicate(Owner arg) {
      this.owner = arg;
   }

   public boolean matches(Entity entity) {
      return entity instanceof PlayerEntity;
   }

   @Override
   public boolean apply(Object object) {
      // A non-Entity input throws ClassCastException, and null yields false.
      return this.matches((Entity)object);
   }
}
