/*
 * A targeting goal for a tamed mob. It fires when the owner's attack timer differs from the value
 * stored at the last start and the owner's last attacker passes isValidTarget and shouldAttack.
 * start() then sets that attacker as the attack target and stores the owner's current timer, so
 * each attack counts only once.
 */
package game;

import client.LivingEntity2;
import client.Config;
import client.BaseGoal;

public class SelectionNode extends BaseGoal {
   MobEntity2 mob;
   LivingEntity2 target;
   /**
    * The owner's attack timer stored at the last start; canUse answers false while the timer still
    * equals it.
    */
   private int lastCheck;

   public SelectionNode(MobEntity2 mob) {
      super(mob, false);
      this.mob = mob;
      this.setFlags(1);
   }

   @Override
   public boolean canUse() {
      int flow = Config.flowFlag;
      LivingEntity2 current = this.mob;
      if(flow == 0) {
         if(!((MobEntity2)current).isTamed()) {
            return false;
         }

         current = this.mob.getOwner();
      }

      LivingEntity2 owner = current;
      LivingEntity2 checked = owner;
      if(flow == 0) {
         if(checked == null) {
            return false;
         }

         // The candidate is stored before it is validated, and start() uses this stored value.
         this.target = owner.getLastAttacker();
         checked = owner;
      }

      int result = checked.getAttackTimer();
      if(flow == 0) {
         if(result != this.lastCheck) {
            result = this.isValidTarget(this.target, false)?1:0;
            if(flow != 0) {
               return (result & 1) != 0;
            }

            if(result != 0) {
               result = this.mob.shouldAttack(this.target, owner)?1:0;
               if(flow != 0) {
                  return (result & 1) != 0;
               }

               if(result != 0) {
                  return true;
               }
            }
         }

         result = 0;
      }

      return (result & 1) != 0;
   }

   @Override
   public void start() {
      this.taskOwner.setAttackTarget(this.target);
      LivingEntity2 owner = this.mob.getOwner();
      if(Config.flowFlag == 0) {
         if(owner != null) {
            // Storing the timer here blocks canUse from firing again for the same attack.
            this.lastCheck = owner.getAttackTimer();
         }

         super.start();
      }
   }
}
