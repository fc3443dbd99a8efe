/*
 * In mode 0, this goal makes an entity with a negative growing age follow the nearest entity of
 * its own class whose growing age is zero or more. canUse searches the entity's box grown by 8, 4
 * and 8, keeps the closest match by squared distance, and starts only if it is at least 3 blocks
 * away. shouldContinue keeps following up to 16 blocks. tick re-paths to the target every ten
 * ticks.
 */
package game;

import java.util.Iterator;
import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import client.Entity;
import client.Config;
import client.Goal;

public class NearestTargetTask extends Goal {
   ItemEntity2 entity;
   ItemEntity2 target;
   double speed;
   private int cooldown;

   public NearestTargetTask(ItemEntity2 entity, double speed) {
      this.entity = entity;
      this.speed = speed;
   }

   @Override
   public boolean canUse() {
      if (Config.MODE == 0 && this.entity.getGrowingAge() >= 0) {
         return false;
      } else {
         // This entity is in the list too, but its own negative age keeps it out of the search.
         List list = this.entity.world.getEntitiesWithinAABB(this.entity.getClass(), this.entity.getEntityBoundingBox().expand(8.0D, 4.0D, 8.0D));
         ItemEntity2 closest = null;
         double bestDistance = Double.MAX_VALUE;
         Iterator iterator = list.iterator();

         while (iterator.hasNext()) {
            ItemEntity2 other = (ItemEntity2) iterator.next();
            if (other.getGrowingAge() >= 0) {
               double distance = this.entity.getDistanceSqToEntity((Entity) other);
               // When two distances are equal the later entity wins, because only a strictly
               // larger distance is skipped.
               if (Config.MODE != 0 || distance > bestDistance) {
                  continue;
               }

               bestDistance = distance;
               closest = other;
            }
         }

         if (closest == null) {
            return false;
         } else if (Config.MODE != 0) {
            return bestDistance != 9.0D;
         } else if (bestDistance < 9.0D) {
            return false;
         } else {
            this.target = closest;
            return true;
         }
      }
   }

   @Override
   public boolean shouldContinue() {
      if (Config.MODE == 0 && this.entity.getGrowingAge() >= 0) {
         return false;
      } else if (Config.MODE == 0 && !this.target.isEntityAlive()) {
         return false;
      } else if (Config.MODE != 0 && this.entity.getGrowingAge() == 0) {
         return false;
      } else {
         double distance = this.entity.getDistanceSqToEntity((Entity) this.target);
         // Mode 0 keeps following while the squared distance is between 9 and 256 inclusive, that
         // is from 3 to 16 blocks.
         return Config.MODE == 0 ? distance >= 9.0D && distance <= 256.0D : distance != 9.0D;
      }
   }

   @Override
   public void start() {
      this.cooldown = 0;
   }

   @Override
   public void stop() {
      this.target = null;
   }

   @Override
   public void tick() {
      --this.cooldown;
      // start sets cooldown to 0, so the first tick moves at once; after that every tenth tick
      // re-paths toward the target as it moves.
      if (Config.MODE == 0 && this.cooldown <= 0) {
         this.cooldown = 10;
         this.entity.getNavigator().tryMoveToEntityLiving(this.target, this.speed);
      }
   }
}
