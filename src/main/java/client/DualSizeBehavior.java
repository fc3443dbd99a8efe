package client;

import game.BaseBehavior;

class DualSizeBehavior extends BaseBehavior {

   // instance that created this behavior
   final BehaviorOwner owner;

   DualSizeBehavior(BehaviorOwner owner, BehaviorSource source) {
       super(source);
       this.owner = owner;
   }

   @Override
   protected void initSizes() {
       innerSize = new BoxSize(0.5F, true);
       outerSize = new BoxSize(1F, true);
   }
}
