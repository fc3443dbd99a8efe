/*
 * Steers an entity toward a requested point, one step per tick. Callers set a target with
 * setWantedPosition. Then tick turns the entity's yaw at most 30 degrees toward it, sets its AI
 * speed to the requested speed times its movement-speed attribute, and jumps when the target is
 * higher but horizontally close. The target is consumed on each tick, so it must be set again
 * every tick to keep moving.
 */
package game;

import client.Attributes;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity3;

public class MoveControlHelper
{
    protected Entity3 entity;
    protected double targetX;
    protected double targetY;
    protected double targetZ;
    protected double speed;
    protected boolean hasTarget;
    
    /**
     * Starts with the target at the entity's own position and no pending request.
     */
    public MoveControlHelper(final Entity3 entity) {
        this.entity = entity;
        this.targetX = entity.posX;
        this.targetY = entity.posY;
        this.targetZ = entity.posZ;
    }
    
    public boolean hasTarget() {
        return this.hasTarget;
    }
    
    public double getSpeed() {
        return this.speed;
    }
    
    public void setWantedPosition(final double targetX, final double targetY, final double targetZ, final double speed) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
        this.speed = speed;
        this.hasTarget = true;
    }
    
    public void tick() {
        // Forward movement is zeroed on every call, before the target check.
        this.entity.setMoveForward(0.0f);
        if (!this.hasTarget) {
            return;
        }
        // Clearing here means a target lasts for one tick.
        this.hasTarget = false;
        // The bottom of the bounding box, rounded to the nearest whole block.
        final int floorY = MathHelper.floor(this.entity.getBoundingBox().minY + 0.5);
        final double dx = this.targetX - this.entity.posX;
        final double dz = this.targetZ - this.entity.posZ;
        final double dy = this.targetY - floorY;
        // Within about 0.0005 blocks of the target, the entity is neither turned nor given speed.
        if (dx * dx + dy * dy + dz * dz >= 2.500000277905201E-7) {
            this.entity.rotationYaw = this.rotlerp(this.entity.rotationYaw, (float)(Math.atan2(dz, dx) * 180.0 / 3.141592653589793) - 90.0f, 30.0f);
            this.entity.setAIMoveSpeed((float)(this.speed * this.entity.getAttribute(Attributes.MOVEMENT_SPEED).getValue()));
            // Jumps only when the target is above and less than one block away horizontally.
            if (dy > 0.0 && dx * dx + dz * dz < 1.0) {
                this.entity.getJumpControl().setJumping();
            }
        }
    }
    
    /**
     * Turns current toward target the short way, clamped to maxChange, and keeps the result in
     * 0..360; e.g. current 350, target 10: wrapDegrees(-340)=20, so 350+20=370, wrapped to 10.
     */
    protected float rotlerp(final float current, final float target, final float maxChange) {
        float change = MathHelper.wrapDegrees(target - current);
        if (change > maxChange) {
            change = maxChange;
        }
        if (change < -maxChange) {
            change = -maxChange;
        }
        float result = current + change;
        if (result < 0.0f) {
            result += 360.0f;
            return result;
        }
        if (result > 360.0f) {
            result -= 360.0f;
        }
        return result;
    }
    
    public double getTargetX() {
        return this.targetX;
    }
    
    public double getTargetY() {
        return this.targetY;
    }
    
    public double getTargetZ() {
        return this.targetZ;
    }

    protected float limitAngle(final float current, final float target, final float maxChange) {
        return this.rotlerp(current, target, maxChange);
    }
}
