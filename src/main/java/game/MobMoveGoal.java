/*
 * A goal that runs while the mob has a target or can see it; it lets the mob's ground navigator
 * open doors, and on each tick it jumps when a random float falls below 0.8 and sets the move
 * speed to 1.2.
 */
package game;

import client.Goal;
import client.GroundPathNavigator;
import client.LookController;

class MobMoveGoal extends Goal {
    final Mob2 entity;
    
    public MobMoveGoal(Mob2 mob2) {
        this.entity=mob2;
        this.mob = mob2;
        this.setFlags(5);
        ((GroundPathNavigator) mob2.getNavigation()).setCanOpenDoors(true);
    }

    private Mob2 mob;

    @Override
    public boolean canUse() {
        return this.mob.hasTarget() || this.mob.canSeeTarget();
    }

    @Override
    public void tick() {
        if(this.mob.getRNG().nextFloat() < 0.8F) {
            this.mob.getJumpControl().jump();
        }

        ((LookController) this.mob.getMoveHelper()).setSpeed(1.2D);
    }
}
