/*
 * Turns a mob toward a random yaw and holds it for a random number of ticks. canUse gates the goal
 * on the mob being on the ground, in water or riding, and in mode 0 also on it having no target.
 * tick picks the heading and reapplies it. A non-zero global mode freezes the heading.
 */
package ai;

import game.Mob2;
import client.Goal;
import client.LookController;

public class RandomLookGoal extends Goal {
    private Mob2 mob;
    private float yaw;
    private int timer;
    final Mob2 owner;

    public RandomLookGoal(Mob2 mob) {
        super();
        owner = mob;
        this.mob = mob;
        setFlags(2);
    }

    // A non-zero global mode skips the target check and returns the first result as is.
    @Override public boolean canUse() {
        int mode = GlobalFlags.mode;
        Mob2 mob = this.mob;
        // In mode 0 a mob with a target never uses this goal.
        if (mode == 0) {
            if (mob.getTarget() != null) {
                return false;
            }
            mob = this.mob;
        }
        boolean result = mob.onGround;
        if (mode != 0) {
            return result;
        }
        if (result) {
            return true;
        }
        // Reached only in mode 0 when the mob is off the ground, so being in water or riding still
        // qualifies it.
        result = this.mob.isInWater();
        if (mode != 0) {
            return result;
        }
        if (result) {
            return true;
        }
        result = this.mob.isPassenger();
        if (mode != 0) {
            return result;
        }
        if (result) {
            return true;
        }
        return false;
    }

    @Override public void tick() {
        if(GlobalFlags.mode == 0) {
            // The timer field starts at zero, so the first mode-0 tick picks a heading at once.
            this.timer--;
            if (this.timer <= 0) {
                // nextInt(60) gives 0 to 59, so each heading is held for 40 to 99 ticks, with a
                // yaw from 0 to 359.
                this.timer = 40 + this.mob.getRandom().nextInt(60);
                this.yaw = this.mob.getRandom().nextInt(360);
            }
        }
        ((LookController) this.mob.getMoveHelper()).setLookDirection(this.yaw, false);
    }
}
