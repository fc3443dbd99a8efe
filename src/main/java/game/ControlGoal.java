/*
 * Goal that runs while the entity's world reports daytime: starting it tells the entity's ground
 * navigator to avoid sunlight, and stopping it clears that flag again.
 */
package game;

import client.Goal;
import client.GroundPathNavigator;

public class ControlGoal extends Goal {
   private PathAwareEntity entity;

   public ControlGoal(PathAwareEntity entity) {
      this.entity = entity;
   }

   @Override
   public boolean canUse() {
      return this.entity.world.isDaytime();
   }

   @Override
   public void start() {
      // The cast assumes the navigator is a GroundPathNavigator; any other type throws
      // ClassCastException.
      GroundPathNavigator navigator = (GroundPathNavigator) this.entity.getNavigator();
      navigator.setAvoidSun(true);
   }

   @Override
   public void stop() {
      GroundPathNavigator navigator = (GroundPathNavigator) this.entity.getNavigator();
      navigator.setAvoidSun(false);
   }
}
