/*
 * Target search for a mob that runs the inherited entity search only while the mob is untamed. The
 * constructor fixes the search's numeric argument at 10 and its last flag at false.
 */
package game;

import com.google.common.base.Predicate;
import client.AbstractEntitySearch;
import client.ControlFlags;

public class NearestAttackableTarget extends AbstractEntitySearch {

   private MobEntity2 mob;


   public NearestAttackableTarget(MobEntity2 mob, Class targetClass, boolean checkSight, Predicate predicate) {
      super(mob, targetClass, 10, checkSight, false, predicate);
      this.mob = mob;
   }

   @Override
   public boolean canUse() {
      boolean useVars = ControlFlags.mode != 0;
      boolean result = this.mob.isTamed();
      if(!useVars) {
         if(!result) {
            result = super.canUse();
            if(!useVars) {
               if(result) {
                  return true;
               }

               result = false;
            }
         }

         result = false;
      }

      return result;
   }
}
