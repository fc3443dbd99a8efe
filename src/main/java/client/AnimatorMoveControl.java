package client;

import game.MoveControlHelper;

class AnimatorMoveControl extends MoveControlHelper {
   private Animator animator;
   final Animator owner;

   public AnimatorMoveControl(Animator entity) {
      this.owner = entity;
      super(entity);
      this.animator = entity;
   }

   @Override
   public void update() {
      if (this.animator.hovering && !this.animator.isOnGround()) {
         this.animator.setMotionY(0.0D);
      }

      this.superUpdate();
   }

   private void superUpdate() {
      super.update();
   }
}
