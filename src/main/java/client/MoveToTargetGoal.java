/*
 * Wandering goal that picks a random nearby spot and walks the entity there. canUse gates on idle
 * time and a one-in-chance roll and stores the target, start hands it to the navigator, and
 * shouldContinue holds until the navigator has no path. forceExecution lets the next successful
 * canUse skip both gates.
 */
package client;

import game.PathAwareEntity;

public class MoveToTargetGoal extends Goal {
    private PathAwareEntity entity;
    private double x;
    private double y;
    private double z;
    private double speed;
    private int chance;
    private boolean done;

    public MoveToTargetGoal(PathAwareEntity entity, double speed) {
        this(entity, speed, 120);
    }

    public MoveToTargetGoal(PathAwareEntity entity, double speed, int chance) {
        this.entity = entity;
        this.speed = speed;
        this.chance = chance;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        // When the flag is set, the idle and random-chance checks are skipped once.
        if (!this.done) {
            if (this.entity.getIdleTime() >= 100) {
                return false;
            }
            // With the default chance of 120, only a roll of 0 passes, about one call in 120.
            if (this.entity.getRandom().nextInt(this.chance) != 0) {
                return false;
            }
        }
        Vec3 target = PathFinder.findRandomTarget(this.entity, 10, 7);
        // On failure done stays set, so a forced run keeps skipping the gates until a target is
        // found.
        if (target == null) {
            return false;
        }
        this.x = target.x;
        this.y = target.y;
        this.z = target.z;
        this.done = false;
        return true;
    }

    @Override
    public boolean shouldContinue() {
        return !this.entity.getNavigator().noPath();
    }

    @Override
    public void start() {
        this.entity.getNavigator().tryMoveTo(this.x, this.y, this.z, this.speed);
    }

    public void forceExecution() {
        this.done = true;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }
}
