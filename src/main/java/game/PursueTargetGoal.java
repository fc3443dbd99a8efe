/*
 * Makes a path-following mob chase and hit its current target. canUse checks the target and
 * computes a path, which start then hands to navigation. tick re-paths on a randomized countdown
 * and attacks when in reach, at most once per 20 ticks. shouldContinue stops the goal once the
 * target is gone or dead. Depending on followEvenIfUnseen, it also stops when navigation finishes
 * or when isPathClear fails for the target's block.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Path;
import client.LivingEntity2;
import client.Goal;

public class PursueTargetGoal extends Goal {
    protected PathAwareEntity mob;
    int timeToRecalcPath;
    double speed;
    boolean followEvenIfUnseen;
    Path path;
    /**
     * Null accepts a target of any class; otherwise the target must be this class or a subclass.
     */
    Class targetClass;
    World level;
    private int unseenTicks;
    private double lastX;
    private double lastY;
    private double lastZ;

    public PursueTargetGoal(PathAwareEntity mob, Class targetClass, double speed, boolean followEvenIfUnseen) {
        this(mob, speed, followEvenIfUnseen);
        this.targetClass = targetClass;
    }

    public PursueTargetGoal(PathAwareEntity mob, double speed, boolean followEvenIfUnseen) {
        this.mob = mob;
        this.level = mob.world;
        this.speed = speed;
        this.followEvenIfUnseen = followEvenIfUnseen;
        this.setFlags(3);
    }

    @Override
    public boolean canUse() {
        LivingEntity2 entitylivingbase = this.mob.getTarget();
        if (entitylivingbase == null) {
            return false;
        } else if (!entitylivingbase.isAlive()) {
            return false;
        } else if (this.targetClass != null && !this.targetClass.isAssignableFrom(entitylivingbase.getClass())) {
            return false;
        } else {
            // The path is kept so start can reuse it; without one the goal never starts.
            this.path = this.mob.getNavigation().createPath(entitylivingbase);
            return this.path != null;
        }
    }

    @Override
    public boolean shouldContinue() {
        LivingEntity2 entitylivingbase = this.mob.getTarget();
        return entitylivingbase == null ? false : (!entitylivingbase.isAlive() ? false : (!this.followEvenIfUnseen ? !this.mob.getNavigation().isDone() : this.mob.isPathClear(new BlockPos3(entitylivingbase))));
    }

    @Override
    public void start() {
        this.mob.getNavigation().moveTo(this.path, this.speed);
        // Resetting to 0 lets the first tick re-path at once.
        this.unseenTicks = 0;
    }

    @Override
    public void stop() {
        this.mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity2 entitylivingbase = this.mob.getTarget();
        // Relies on a target being present, as canUse and shouldContinue check.
        this.mob.getLookControl().lookAt(entitylivingbase, 30.0F, 30.0F);
        // Squared distance to the target's feet, measured at its bounding-box minY.
        double d0 = this.mob.distanceToSqr(entitylivingbase.posX, entitylivingbase.getEntityBoundingBox().minY, entitylivingbase.posZ);
        double d1 = this.getAttackReachSqr(entitylivingbase);
        --this.unseenTicks;
        // Re-path only when the countdown has run out and the target is visible or
        // followEvenIfUnseen is set. One of three things must also hold: no last position is
        // stored (all zero), the target moved at least 1 block, or a 5% random roll passes.
        if ((this.followEvenIfUnseen || this.mob.getSensing().canSee(entitylivingbase)) && this.unseenTicks <= 0 && (this.lastX == 0.0D && this.lastY == 0.0D && this.lastZ == 0.0D || entitylivingbase.distanceTo(this.lastX, this.lastY, this.lastZ) >= 1.0D || this.mob.getRandom().nextFloat() < 0.05F)) {
            this.lastX = entitylivingbase.posX;
            this.lastY = entitylivingbase.getBoundingBox().minY;
            this.lastZ = entitylivingbase.posZ;
            // Base delay of 4 to 10 ticks. For a target 20 blocks away, d0 = 400 > 256, so it
            // becomes 9 to 15. Past 32 blocks 10 is added instead, and a failed moveTo adds
            // another 15.
            this.unseenTicks = 4 + this.mob.getRandom().nextInt(7);
            if (d0 > 32.0D * 32.0D) {
                this.unseenTicks += 10;
            } else if (d0 > 16.0D * 16.0D) {
                this.unseenTicks += 5;
            }

            if (!this.mob.getNavigator().moveTo(entitylivingbase, this.speed)) {
                this.unseenTicks += 15;
            }
        }

        // Attack cooldown, clamped so it never goes below 0.
        this.timeToRecalcPath = Math.max(this.timeToRecalcPath - 1, 0);
        // An attack needs both reach and an expired cooldown; the cooldown then resets to 20
        // ticks.
        if (d0 <= d1 && this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 20;
            if (this.mob.getMainHandItem() != null) {
                this.mob.swing();
            }

            this.mob.attack(entitylivingbase);
        }
    }

    protected double getAttackReachSqr(LivingEntity2 attackTarget) {
        // (2 × mob width)² plus the target width, not squared. Example: both widths 0.6 give 1.44
        // + 0.6 = 2.04, about 1.43 blocks of reach.
        return (double) (this.mob.width * 2.0F * this.mob.width * 2.0F + attackTarget.width);
    }
}
