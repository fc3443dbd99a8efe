/*
 * Behavior that keeps the DimensionSettings that created it as owner, passes a source settings
 * object to BaseBehavior, and supplies two BoxSize models of sizes 0.5 and 1.
 */
package client;

import game.BaseBehavior;

class DualSizeBehavior extends BaseBehavior {

   // instance that created this behavior
   final DimensionSettings owner;

   DualSizeBehavior(DimensionSettings owner, DimensionSettings source) {
       super(source);
       this.owner = owner;
   }

   @Override
   protected void initModels() {
       this.firstModel = new BoxSize(0.5F, true);
       this.secondModel = new BoxSize(1F, true);
   }
}
