/*
 * Target search for Player2 entities that runs only while the owning SpawnTypeB reports active.
 */
package client;

import game.Player2;

class PlayerTargetGoal extends AbstractEntitySearch {
   final SpawnTypeB owner;

   public PlayerTargetGoal(SpawnTypeB owner) {
      super(owner, Player2.class, true);
      this.owner = owner;
   }

   @Override
   public boolean canUse() {
      boolean result = ((SpawnTypeB)this.entity).isActive();
      if (Config.flowFlag == 0) {
         if (result) {
            // Only an active owner reaches the parent's checks; an inactive one never starts
            // searching.
            return super.canUse();
         }

         return false;
      }

      return result;
   }
}
