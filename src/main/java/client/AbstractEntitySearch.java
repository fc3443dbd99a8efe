/*
 * Chooses a target for its owner entity and then hands it over. canUse searches the world for
 * entities of the target type that pass the filter predicate and EntityPredicate2.VALID, in a box
 * around the owner. It sorts them with the distance comparator and keeps the first in the target
 * field. When Config.enabled is zero, a random roll first lets only about one call in chance go on
 * to search. start passes the stored target to the owner, so it relies on a successful canUse
 * having run first.
 */
package client;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;
import game.EntityPredicate2;
import game.PathAwareEntity;

public class AbstractEntitySearch extends BaseGoal{
      /**
       * Delegates with nearbyOnly set to false.
       */
      public AbstractEntitySearch(PathAwareEntity owner, Class targetType, boolean checkSight) {
         this(owner, targetType, checkSight, false);
      }

      /**
       * Uses a chance of 10 and no extra filter.
       */
      public AbstractEntitySearch(PathAwareEntity owner, Class targetType, boolean checkSight, boolean nearbyOnly) {
         this(owner, targetType, 10, checkSight, nearbyOnly, (Predicate)null);
      }

      public AbstractEntitySearch(PathAwareEntity owner, Class targetType, int chance, boolean checkSight, boolean nearbyOnly, Predicate filter) {
         super(owner, checkSight, nearbyOnly);
         this.targetType = targetType;
         this.chance = chance;
         this.sorter = new DistanceComparator3(owner);
         this.setFlags(1);
         // The extra filter is wrapped together with this goal in the predicate that canUse passes
         // to the world query.
         this.predicate = new SearchTargetPredicate(this, filter);
      }

      @Override
      public boolean canUse() {
         int flag = Config.enabled;
         AbstractEntitySearch search = this;
         if (flag == 0) {
            // A chance of zero or less skips the roll, so every call goes on to search.
            if (this.chance > 0) {
               search = this;
               if (flag == 0) {
                  // Any draw other than 0 fails, so with chance 10 about nine calls in ten return
                  // false without touching the world.
                  if (this.entity.getRandom().nextInt(this.chance) != 0) {
                     return false;
                  }

                  search = this;
               }
            } else {
               search = this;
            }
         }

         double range = search.getRange();
         // The owner's bounding box grows by the range on x and z but only by 4 on y.
         List found = this.entity.world.getEntities(this.targetType, this.entity.getBoundingBox().expand(range, 4.0D, range), Predicates.and(this.predicate, EntityPredicate2.VALID));
         // After sorting, the first entry is the one that becomes the target.
         Collections.sort(found, this.sorter);
         boolean empty = found.isEmpty();
         if (flag == 0) {
            if (empty) {
               return false;
            }

            this.target = (LivingEntity2)found.get(0);
            empty = true;
         }

         return empty;
      }

      @Override
      public void start() {
         this.entity.setTarget(this.target);
         super.start();
      }

      protected final Class targetType;
      /**
       * The roll is one in chance; zero or less turns the roll off.
       */
      private final int chance;
      protected final DistanceComparator3 sorter;
      protected Predicate predicate;
      protected LivingEntity2 target;
   }
