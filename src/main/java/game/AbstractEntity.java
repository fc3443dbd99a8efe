/*
 * Abstract Entity subclass that only forwards its world to the Entity constructor.
 */
package game;

import client.Entity;

public abstract class AbstractEntity extends Entity {
   public AbstractEntity(final World world) {
      super(world);
   }
}
