/*
 * Guava predicate that accepts entities by their squared distance from a fixed origin, within two
 * bounds that can each be switched off. apply casts its argument to Entity, so any other object
 * throws ClassCastException.
 */
package client;

import com.google.common.base.Predicate;
import game.BlockPos3;

public class DistanceFilter implements Predicate
{
   private final BlockPos3 origin;
   private final int kind;
   private final int minDistance;
   private final int fallback;
   private final int maxDistance;

   public DistanceFilter(BlockPos3 origin, int kind, int minDistance, int fallback, int maxDistance) {
      this.origin = origin;
      this.kind = kind;
      this.minDistance = minDistance;
      this.fallback = fallback;
      this.maxDistance = maxDistance;
   }

   public boolean matches(Entity entity) {
      int flag = Config.branchFlag;
      // The squared distance is truncated to int, so both bounds are squared values: with
      // minDistance 9, an entity 2 units away (4 < 9) is rejected.
      int distance = (int)entity.getDistanceSq(this.origin);
      // When the flag is set, only the low bit of kind decides the result and the distance is
      // ignored.
      if(flag != 0) {
         return (this.kind & 1) != 0;
      }

      // a negative kind disables the lower bound, a negative fallback the upper bound
      if(this.kind >= 0 && distance < this.minDistance) {
         return false;
      }

      return this.fallback < 0 || distance <= this.maxDistance;
   }

   @Override
   public boolean apply(Object object) {
      return this.matches((Entity)object);
   }
}
