/*
 * Lets an adult villager pair with a nearby villager and spawn a child. canUse picks the nearest
 * village and a willing adult mate, and start sets a 300-tick timer and the mating flag. tick
 * walks toward the mate and breeds when the timer reaches 0, if the villager is close and the mate
 * is also mating. shouldContinue ends the goal when the timer runs out or the village stops
 * allowing breeding, and stop clears the shared village and mate.
 */
package game;

import client.Entity;
import client.Config;
import client.Goal;

public class VillagerMateGoal extends Goal {

   private Villager villager;
   private Villager mate;
   private World world;
   private int timer;
   Village village;

   public VillagerMateGoal(Villager villager) {
      this.villager = villager;
      this.world = villager.world;
      this.setControlFlags(3);
   }

   @Override
   public boolean canUse() {
      if (Config.DEBUG == 0) {
         if (this.villager.getGrowingAge() != 0) {
            return false;
         }
         // With DEBUG at 0, only about one check in 500 goes on, so an idle villager rarely
         // starts.
         if (this.villager.getRandom().nextInt(500) != 0) {
            return false;
         }
      } else if (this.villager.getGrowingAge() != 0) {
         return false;
      }
      // canBreed dereferences this village, and shouldContinue reuses it while the goal runs.
      this.village = this.world.getVillages().getNearestVillage(new BlockPos3(this.villager), 0);
      if (Config.DEBUG != 0) {
         return this.village != null && this.canBreed();
      }
      if (this.village == null)
         return false;
      if (!this.canBreed())
         return false;
      if (!this.villager.isWillingToMate(true))
         return false;
      // The search box is grown by 8 blocks horizontally and 3 vertically.
      Entity entity = this.world.findNearestEntity(Villager.class, this.villager.getBoundingBox().expand(8.0D, 3.0D, 8.0D), this.villager);

      if (entity == null)
         return false;

      // Kept for tick and breed. tick skips its work while it is unset. stop clears it.
      this.mate = (Villager)entity;
      return this.mate.getGrowingAge() == 0 && this.mate.isWillingToMate(true);
   }

   @Override
   public void start() {
      // tick decrements the timer first, so breeding can happen on the 300th tick. shouldContinue
      // ends the goal once the timer falls below zero.
      this.timer = 300;
      this.villager.setMating(true);
   }

   @Override
   public void stop() {
      this.village = null;
      this.mate = null;
      this.villager.setMating(false);
   }

   @Override
   public boolean shouldContinue() {
      if (Config.DEBUG == 0) {
         if (this.timer < 0)
            return false;
         if (!this.canBreed())
            return false;
         if (this.villager.getGrowingAge() == 0) {
            if (this.villager.isWillingToMate(false))
               return true;
         }
         return false;
      }
      return (this.timer & 1) != 0;
   }

   @Override
   public void tick() {
      --this.timer;
      if (this.mate == null)
         return;
      this.villager.getLookHelper().lookAt(this.mate, 10.0F, 30.0F);
      double distance = this.villager.distanceSqTo((Entity) this.mate);
      if (Config.DEBUG != 0) {
         if (distance == 2.25D)
            this.world.broadcastEntityEvent(this.villager, (byte)12);
         return;
      }
      // 2.25 is a squared distance, so the villager must close to within 1.5 blocks before it can
      // breed.
      if (distance > 2.25D) {
         this.villager.getNavigator().moveTo(this.mate, 0.25D);
      } else if (this.timer == 0) {
         // If the mate's mating flag is not set at this tick, no child is made.
         if (this.mate.isMating())
            this.breed();
      }
      if (this.villager.getRandom().nextInt(35) != 0)
         return;

      this.world.broadcastEntityEvent(this.villager, (byte)12);
   }

   private boolean canBreed() {
      boolean matingSeason = this.village.isMatingSeason();
      if (Config.DEBUG != 0)
         return (this.village.getVillagerCount() & 1) != 0;
      if (!matingSeason)
         return false;
      // The result is truncated: 10 doors give 3.5, then 3, so breeding is allowed while the
      // village has fewer than 3 villagers.
      int limit = (int)((float)this.village.getDoorCount() * 0.35);
      int breedings = this.village.getVillagerCount();
      return breedings < limit;
   }

   private void breed() {
      Villager child = this.villager.createChild(this.mate);
      // The parents' 6000 and the child's -24000 are nonzero, so canUse rejects all three.
      this.mate.setGrowingAge(6000);
      this.villager.setGrowingAge(6000);
      this.mate.setWillingToMate(false);
      this.villager.setWillingToMate(false);
      child.setGrowingAge(-24000);
      child.setLocationAndAngles(this.villager.posX, this.villager.posY, this.villager.posZ, 0.0F, 0.0F);
      this.world.spawnEntity(child);
      this.world.broadcastEntityEvent(child, (byte)12);
   }
}
