/*
 * Picks a random block position near a path-aware entity as a movement target. The directed entry
 * points compute a horizontal direction, toward a point or away from one, store it in the shared
 * static targetVec and pass it to findTargetInternal. That method samples ten random offsets,
 * drops those pointing against the direction or outside the home range, and keeps the one with the
 * highest path weight. The three wrappers at the end only forward to findTarget.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.PathAwareEntity;

/**
 * PathFinder - AI pathfinding utility for entities.
 */
public class PathFinder {

    /**
     * Overwritten by each directed call, so it holds the most recent direction and is shared by
     * every caller.
     */
    private static Vec3 targetVec = new Vec3(0, 0, 0);

    public static Vec3 findTarget(PathAwareEntity entitycreatureIn, int dist, int height) {
        return findTargetInternal(entitycreatureIn, dist, height, null);
    }

    public static Vec3 findTarget(PathAwareEntity entitycreatureIn, int dist, int height, Vec3 lookAtCoord) {
        // The direction is the look-at point minus the entity position, so candidates on that side
        // pass the dot-product test.
        targetVec = lookAtCoord.subtract(entitycreatureIn.posX, entitycreatureIn.posY, entitycreatureIn.posZ);
        return findTargetInternal(entitycreatureIn, dist, height, targetVec);
    }

    public static Vec3 findTargetAway(PathAwareEntity entitycreatureIn, int dist, int height, Vec3 avoidOrigin) {
        // Reversing the subtraction makes the direction point away from avoidOrigin.
        targetVec = (new Vec3(entitycreatureIn.posX, entitycreatureIn.posY, entitycreatureIn.posZ)).subtract(avoidOrigin);
        return findTargetInternal(entitycreatureIn, dist, height, targetVec);
    }

    private static Vec3 findTargetInternal(PathAwareEntity entitycreatureIn, int dist, int height, Vec3 lookAtCoord) {
        int flowFlag = Config.flowFlag;
        Random random = entitycreatureIn.getRNG();
        int flag1 = 0;
        int k = 0;
        int l = 0;
        int i1 = 0;
        float f = -99999.0F;
        boolean hasHome = entitycreatureIn.hasHome();
        boolean flag2;
        if (flowFlag != 0) {
            flag2 = hasHome;
        } else if (hasHome) {
            // With a home, flag2 is true when the squared distance to the target position plus 4
            // is below (home radius + dist) squared; for example, radius 10 and dist 5 need a
            // squared distance under 221.
            double d0 = entitycreatureIn.getTargetPos().squaredDistance((double) MathHelper.floor(entitycreatureIn.posX), (double) MathHelper.floor(entitycreatureIn.posY), (double) MathHelper.floor(entitycreatureIn.posZ)) + 4.0D;
            double d1 = entitycreatureIn.getMaximumHomeDistance() + dist;
            flag2 = d0 < d1 * d1;
        } else {
            flag2 = false;
        }

        // Ten random candidates; the one with the highest path weight wins
        for (int i = 0; ; i++) {
            int j;
            // With flowFlag zero, after ten samples the best position is returned, or null when no
            // sample passed the filters.
            if (i >= 10) {
                if (flowFlag == 0) {
                    if (flag1 != 0) {
                        return new Vec3(k, l, i1);
                    } else {
                        return null;
                    }
                }
                j = flag1;
            } else {
                // Offsets are uniform in [-dist, dist]; for example, dist 10 gives nextInt(21) -
                // 10, and a negative dist makes nextInt throw.
                j = random.nextInt(2 * dist + 1) - dist;
            }

            int k1 = random.nextInt(2 * height + 1) - height;
            int j1 = random.nextInt(2 * dist + 1) - dist;

            int value;
            if (lookAtCoord != null) {
                // This is the dot product of the horizontal offset with the direction; a negative
                // result means the candidate lies behind, and with flowFlag zero it is skipped.
                double d2 = (double) j * lookAtCoord.x + (double) j1 * lookAtCoord.z;
                value = d2 > 0.0D ? 1 : d2 == 0.0D ? 0 : -1;
                if (flowFlag == 0) {
                    if (value < 0) {
                        continue;
                    }
                    // After the direction test, value is reused as a has-home flag and is later
                    // overwritten with the z coordinate.
                    value = entitycreatureIn.hasHome() ? 1 : 0;
                }
            } else {
                value = entitycreatureIn.hasHome() ? 1 : 0;
            }

            if (flowFlag == 0) {
                // Nudge the candidate towards the home position
                if (value != 0 && dist > 1) {
                    BlockPos3 blockpos = entitycreatureIn.getHomePosition();

                    if (entitycreatureIn.posX > blockpos.getX()) {
                        // The dist > 1 guard keeps dist / 2 positive, as nextInt requires; for
                        // example, dist 2 gives nextInt(1), which is always 0, so no shift toward
                        // home occurs.
                        j -= random.nextInt(dist / 2);
                    } else {
                        j += random.nextInt(dist / 2);
                    }

                    if (entitycreatureIn.posZ > blockpos.getZ()) {
                        j1 -= random.nextInt(dist / 2);
                    } else {
                        j1 += random.nextInt(dist / 2);
                    }
                }

                j = j + MathHelper.floor(entitycreatureIn.posX);
                k1 = k1 + MathHelper.floor(entitycreatureIn.posY);
                // Offsets become absolute block coordinates by adding the entity's floored
                // position, and value now holds z.
                value = j1 + MathHelper.floor(entitycreatureIn.posZ);
            }

            BlockPos3 blockpos1 = new BlockPos3(j, k1, value);

            boolean skip;
            if (flowFlag == 0) {
                // Candidates outside the home distance are rejected only when flag2 says the
                // entity is within range of its home.
                skip = flag2 && !entitycreatureIn.isWithinHomeDistance(blockpos1);
            } else {
                skip = !flag2;
            }
            if (skip) {
                continue;
            }

            // Path weight is specific to the entity; starting the best at -99999 lets almost any
            // weight win the first surviving sample.
            float f1 = entitycreatureIn.getBlockPathWeight(blockpos1);

            if (flowFlag == 0) {
                if (f1 > f) {
                    f = f1;
                    k = j;
                    l = k1;
                    i1 = value;
                    flag1 = 1;
                }
            } else {
                flag1 = f1 > f ? 1 : f1 == f ? 0 : -1;
            }
        }
    }

    /**
     * These wrappers add no logic: findRandomTarget searches without a direction, and the other
     * two run the same directed search toward the given point.
     */
    public static Vec3 findRandomTarget(PathAwareEntity entity, int dist, int height) {
        return findTarget(entity, dist, height);
    }

    public static Vec3 findTowards(PathAwareEntity entity, int dist, int height, Vec3 towards) {
        return findTarget(entity, dist, height, towards);
    }

    public static Vec3 findPositionTowards(PathAwareEntity entity, int dist, int height, Vec3 towards) {
        return findTarget(entity, dist, height, towards);
    }
}
