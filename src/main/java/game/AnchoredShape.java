/*
 * Drives an Animator from a Shape2: after each superclass update step it passes the shape's
 * current value to the Animator given at construction.
 */
package game;

import client.Shape2;

class AnchoredShape extends Shape2 {
   private Animator animator;
   final Animator anchor;

   public AnchoredShape(Animator target, double value) {
      super(target, value);
      this.anchor = target;
      this.animator = target;
   }

   @Override
   public void update() {
      super.update();
      this.animator.applyValue(this.current);
   }
}
