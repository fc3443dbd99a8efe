/*
 * Guava predicate that tests an entity against a fixed actor: apply casts its argument to Entity6
 * and defers to matches, which combines a squared-distance check with the entity's game mode.
 */
package game;

import com.google.common.base.Predicate;
import client.Entity;
import client.Config;

class ActorDistancePredicate implements Predicate {
   final Actor actor;

   ActorDistancePredicate(Actor actor) {
      this.actor = actor;
   }

   // Accepts active entities whose squared distance to the actor is below 2500.
   public boolean matches(Entity6 entityIn) {
      int flag = Config.branchFlag;
      double distanceSq = this.actor.distanceSqTo((Entity) entityIn);
      // Three-way compare against 2500 (50 squared): e.g. distanceSq 900 gives -1, and with
      // branchFlag 0 only -1 can lead to true.
      int result = distanceSq < 2500.0D ? -1 : distanceSq == 2500.0D ? 0 : 1;
      if(flag == 0) {
         if(result < 0) {
            result = entityIn.interactionManager.isSurvivalOrAdventure() ? 1 : 0;
            if(flag != 0) {
               return (result & 1) != 0;
            }

            if(result != 0) {
               return true;
            }
         }

         result = 0;
      }

      return (result & 1) != 0;
   }

   @Override
   public boolean apply(Object entity) {
      return this.matches((Entity6)entity);
   }
}
