/*
 * Steers the actor toward the move target on each tick. While a target is set and the navigator
 * still has a path, it turns the yaw toward the target, eases the move speed toward the
 * attribute-scaled speed and adds a small wave wobble to the motion. It also pulls the actor
 * vertically toward the target height and drifts the look position toward a point ahead on the
 * target line. Without a target or a path, the move speed drops to zero and the move flag is
 * cleared.
 */
package fendenex;

import client.Attributes;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.MoveControlHelper;
import game.Actor;
import game.LookHelper;

public class ActorMoveControl extends MoveControlHelper {
    private Actor actor;

    public ActorMoveControl(Actor parent) {
        super(parent);
        actor = parent;
    }

    @Override
    public void tick() {
        if (hasTarget) {
            if (!actor.getNavigator().noPath()) {
                double xDif = targetX - actor.posX;
                double yDif = targetY - actor.posY;
                double zDif = targetZ - actor.posZ;
                double diff = MathHelper.sqrt(xDif * xDif + yDif * yDif + zDif * zDif);

                // After this step yDif holds the vertical share of the unit direction: a target 3
                // up and 4 across gives diff 5 and yDif 0.6, which scales the vertical pull below.
                yDif = yDif / diff;
                // atan2 gives the heading in degrees from the +X axis, and subtracting 90 shifts
                // it to the actor's yaw; a target straight along +Z gives 90 - 90 = 0.
                float yaw = (float) (Math.atan2(zDif, xDif) * 180.0D / 3.141592653589793D) - 90f;

                actor.rotationYaw = limitAngle(actor.rotationYaw, yaw, 30f);
                actor.bodyYaw = actor.rotationYaw;

                float yMovementSpeed = (float) (speed * actor.getAttribute(Attributes.movementSpeed).getValue());

                // Moves the speed an eighth of the way toward the target each tick, so going from
                // 0 toward 0.8 gives 0.1 first, then 0.1875.
                actor.setMoveSpeed(actor.getMoveSpeed() + (yMovementSpeed - actor.getMoveSpeed()) * 0.125F);

                // Adding the entity id offsets the phase, so actors spawned on the same tick do
                // not wobble in step; the amplitude is 0.05.
                double sinCos = Math.sin((actor.ticksExisted + actor.getEntityId()) * 0.5D) * 0.05D;
                double cosYaw = Math.cos(actor.rotationYaw * 3.1415927F / 180f);
                double sinYaw = Math.sin(actor.rotationYaw * 3.1415927F / 180f);

                actor.motionX += sinCos * cosYaw;
                actor.motionZ += sinCos * sinYaw;

                // A second wave at a different frequency drives the vertical bob, damped by a
                // further 0.25.
                sinCos = Math.sin((actor.ticksExisted + actor.getEntityId()) * 0.75D) * 0.05D;
                actor.motionY += sinCos * (sinYaw + cosYaw) * 0.25D;
                actor.motionY += actor.getMoveSpeed() * yDif * 0.1D;

                LookHelper posVec = actor.getLookControl();
                double xTarget = actor.posX + xDif / diff * 2.0D;
                double yTarget = actor.getEyeHeight() + actor.posY + yDif / diff * 1.0D;
                double zTarget = actor.posZ + zDif / diff * 2.0D;
                double xPathTarget = posVec.getLookPosX();
                double yPathTarget = posVec.getLookPosY();
                double zPathTarget = posVec.getLookPosZ();

                // When the look control is idle, the blend starts from the new point itself rather
                // than from an old look position.
                if (!posVec.isLooking()) {
                    xPathTarget = xTarget;
                    yPathTarget = yTarget;
                    zPathTarget = zTarget;
                }

                posVec = actor.getLookControl();
                posVec.setLookPosition(xPathTarget + (xTarget - xPathTarget) * 0.125D, yPathTarget + (yTarget - yPathTarget) * 0.125D, zPathTarget + (zTarget - zPathTarget) * 0.125D, 10f, 40f);
                actor.setMoveFlag(true);
            } else {
                // A target with no path left stops the actor just as having no target does.
                actor.setMoveSpeed(0f);
                actor.setMoveFlag(false);
            }
        } else {
            actor.setMoveSpeed(0f);
            actor.setMoveFlag(false);
        }
    }
}
