/*
 * Steers a path-aware entity toward its current target while that target stays within maxDistance.
 * canUse reads the target and rejects it when it is too far away. It then asks PathFinder for a
 * reachable position towards the target and stores that position, and start sends the entity's
 * navigation there at the configured speed. shouldContinue keeps the goal running while navigation
 * is busy and the target is alive and in range. stop clears the stored target, so canUse must run
 * before start or shouldContinue.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.PathFinder;
import client.Entity;
import client.LivingEntity2;
import game.PathAwareEntity;
import client.Config;
import client.Vec3;
import client.Goal;

public class ApproachTargetGoal extends Goal {
    private PathAwareEntity entity;
    private LivingEntity2 target;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private float maxDistance;

    public ApproachTargetGoal(PathAwareEntity entity, double speed, float maxDistance) {
        this.entity = entity;
        this.speed = speed;
        this.maxDistance = maxDistance;
        setFlags(1);
    }

    @Override
    public boolean canUse() {
        int flag = Config.branchFlag;
        this.target = entity.getTarget();
        if (flag == 0) {
            if (target == null) {
                return false;
            }
        }

        LivingEntity2 target = this.target;

        // Squared distances are compared so no square root is needed; with maxDistance 8 the limit
        // is 64.
        if (target.getDistanceSqToEntity((Entity) entity) > (double) (maxDistance * maxDistance)) {
            return false;
        }
        Vec3 path = PathFinder.findPositionTowards(entity, 16, 7, new Vec3(this.target.posX, this.target.posY, this.target.posZ));
        if (flag == 0) {
            if (path == null) {
                return false;
            }

            // Saved for start(), which issues the move.
            targetX = path.x;
            targetY = path.y;
            targetZ = path.z;
        }

        return true;
    }

    @Override
    public boolean shouldContinue() {
        int flag = Config.branchFlag;
        boolean flags = entity.getNavigation().isIdle();
        if (flag == 0) {
            if (!flags) {
                flags = target.isAlive();
                if (flags) {
                    double distance = target.distanceSqTo((Entity) entity);

                    // A target at exactly maxDistance passes canUse but ends the goal here,
                    // because this test is strict.
                    if (distance < (double) (maxDistance * maxDistance)) return true;
                }
            }
            flags = false;
        }

        return flags;
    }

    @Override
    public void stop() {
        target = null;
    }

    @Override
    public void start() {
        entity.getNavigation().moveTo(targetX, targetY, targetZ, speed);
    }
}
