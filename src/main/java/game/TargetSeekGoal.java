/*
 * Lets a young villager, during the day, notice a nearby iron golem that is holding a rose. The
 * villager watches the golem, walks to it at a randomly chosen tick, and takes the rose by
 * clearing the golem's holding flag once close enough.
 */
package game;

import java.util.Iterator;
import java.util.List;
import client.Entity;
import client.Goal;

public class TargetSeekGoal extends Goal {
   private Villager owner;
   private IronGolem targetedEntity;
   // offer tick of the golem at which the villager starts walking over
   private int seekCooldown;
   private boolean startedSeeking;

   public TargetSeekGoal(Villager villager) {
      this.owner = villager;
      this.setMutexBits(3);
   }

   @Override
   public boolean canUse() {
      // only young villagers search, and only during the day
      if(this.owner.getGrowingAge() >= 0) {
         return false;
      } else if(!this.owner.world.isDaytime()) {
         return false;
      } else {
         // The search box extends 6 blocks sideways and 2 vertically.
         List<IronGolem> list = this.owner.world.getEntitiesWithinAABB(IronGolem.class, this.owner.getBoundingBox().expand(6.0D, 2.0D, 6.0D));
         if(list.isEmpty()) {
            return false;
         }

         Iterator iterator = list.iterator();

         IronGolem ironlemtest;
         // Takes the first golem whose rose counter is positive. If none qualifies, the result
         // depends on a target still held from an earlier call, since only stop resets it.
         do {
            if(!iterator.hasNext()) {
               return this.targetedEntity != null;
            }

            ironlemtest = (IronGolem)iterator.next();
         } while(ironlemtest.getHoldingRoseTicks() <= 0);
         this.targetedEntity = ironlemtest;

         return this.targetedEntity != null;
      }
   }

   @Override
   public boolean shouldContinue() {
      // The goal ends once the target's rose counter reaches 0.
      return this.targetedEntity.getHoldingRoseTicks() > 0;
   }

   @Override
   public void start() {
      // A value from 0 to 319. The golem's path is cleared so it stays put.
      this.seekCooldown = this.owner.getRandom().nextInt(320);
      this.startedSeeking = false;
      this.targetedEntity.getNavigator().clearPath();
   }

   @Override
   public void stop() {
      this.targetedEntity = null;
      this.owner.getNavigator().clearPath();
   }

   @Override
   public void tick() {
      this.owner.getLookHelper().lookAt(this.targetedEntity, 30.0F, 30.0F);
      // Walking starts only on the tick the golem's counter equals seekCooldown exactly. With
      // seekCooldown 100, the villager waits until the counter reads 100.
      if(this.targetedEntity.getHoldingRoseTicks() == this.seekCooldown) {
         this.owner.getNavigator().moveTo(this.targetedEntity, 0.5D);
         this.startedSeeking = true;
      }

      if(this.startedSeeking) {
         // A squared distance under 4 means within 2 blocks.
         if(this.owner.getDistanceSqTo((Entity)this.targetedEntity) < 4.0D) {
            this.targetedEntity.setHoldingRose(false);
            this.owner.getNavigator().clearPath();
         }

      }
   }
}
