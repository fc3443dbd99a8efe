package client;

import com.google.common.base.Predicate;

/** Every entity still alive (the default filter of entity searches). */
public class SelectorPredicate implements Predicate {

   /**
    * The entity must not be null; a null one throws NullPointerException.
    */
   public boolean isApplicable(Entity entity) {
      return entity.isAlive();
   }

   @Override
   public boolean apply(Object entity) {
      // A non-Entity argument fails the cast. Only entities whose isAlive() is true match.
      return this.isApplicable((Entity)entity);
   }
}
