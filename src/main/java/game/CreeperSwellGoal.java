/*
 * Sets the creeper's swell direction from its attack target. The goal starts once a target is
 * within 3 blocks (distance squared below 9) or the creeper is already swelling, and then sets
 * direction 1 or -1 on each tick.
 */
package game;

import client.Goal;
import client.LivingEntity2;

/** The creeper's fuse: it swells while its target is within 3 blocks (and seen), and shrinks back otherwise. */
public class CreeperSwellGoal extends Goal {
    private final ExplosiveMob creeper;
    private LivingEntity2 target;

    public CreeperSwellGoal(ExplosiveMob creeper) {
        this.creeper = creeper;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        LivingEntity2 target = this.creeper.getAttackTarget();
        return this.creeper.getSwellDir() > 0 || target != null && this.creeper.getDistanceSqToEntity(target) < 9.0D;
    }

    @Override
    public void start() {
        this.creeper.getNavigator().clearPath();
        this.target = this.creeper.getAttackTarget();
    }

    @Override
    public void stop() {
        this.target = null;
    }

    @Override
    public void tick() {
        // Swelling goes on out to 7 blocks (49 squared), well past the 3-block start. Losing the
        // target or losing sight of it reverses the fuse.
        if (this.target == null || this.creeper.getDistanceSqToEntity(this.target) > 49.0D
                || !this.creeper.getEntitySenses().canSee(this.target)) {
            this.creeper.setSwellDir(-1);
        } else {
            this.creeper.setSwellDir(1);
        }
    }
}
