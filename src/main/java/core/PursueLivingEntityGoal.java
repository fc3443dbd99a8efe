/*
 * Pursuit goal aimed at living entities, whose attack reach grows with the target's width.
 */
package core;

import game.PursueTargetGoal;
import client.LivingEntity2;
import game.Animator;

class PursueLivingEntityGoal extends PursueTargetGoal {
   final Animator animator;

   public PursueLivingEntityGoal(Animator animator) {
      super(animator, LivingEntity2.class, 1.4, true);
      this.animator = animator;
   }

   @Override
   protected double getAttackReachSqr(LivingEntity2 target) {
      // Example: a target of width 0.6 gives about 4.6.
      return 4.0F + target.width;
   }
}
