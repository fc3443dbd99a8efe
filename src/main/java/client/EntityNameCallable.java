/*
 * Wraps an entity so that calling it returns the entity's name, through name(), as an untyped
 * Callable result.
 */
package client;

import java.util.concurrent.Callable;

class EntityNameCallable implements Callable {
   final Entity entity;

   EntityNameCallable(Entity entity) {
      this.entity = entity;
   }

   public String name() {
      return this.entity.getName();
   }

   @Override
   public Object call() {
      return this.name();
   }
}
