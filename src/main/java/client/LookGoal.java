/*
 * Goal whose canUse and isInterruptible always return true; each tick it casts the mob's
 * controller to LookController and sets its speed to 1.0, which throws if the controller is
 * another type.
 */
package client;

import game.Mob2;

public class LookGoal extends Goal {
    final Mob2 owner;
    private Mob2 mob;

    public LookGoal(final Mob2 entity) {
        this.owner = entity;
        this.mob = entity;
        this.setControlFlags(5);
    }

    /** The slime always keeps hopping on. */
    @Override
    public boolean canUse() {
        return true;
    }

    @Override
    public boolean isInterruptible() {
        return true;
    }

    @Override
    public void tick() {
        ((LookController) this.mob.getController()).setSpeed(1.0);
    }
}
