/*
 * Keeps an Animator level in the air: on each tick, while it is hovering and off the ground, its
 * vertical motion is set to zero before the inherited movement update runs.
 */
package client;

import game.MoveControlHelper;
import game.Animator;

class AnimatorMoveControl extends MoveControlHelper {
   private Animator animator;
   final Animator owner;

   public AnimatorMoveControl(Animator entity) {
      super(entity);
      this.owner = entity;
      this.animator = entity;
   }

   @Override
   public void tick() {
      if (this.animator.hovering && !this.animator.isOnGround()) {
         this.animator.setMotionY(0.0D);
      }

      this.superUpdate();
   }

   private void superUpdate() {
      super.tick();
   }
}
