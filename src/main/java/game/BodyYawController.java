/*
 * Sets an entity's body yaw each tick from its horizontal movement and head yaw. When the entity
 * moves, the body takes the rotation yaw and the head is kept within 75 degrees of it. When still,
 * the body is pulled toward the head, and the allowed gap shrinks to zero once the head has held
 * steady for more than ten ticks; ticks and lastYaw carry that idle state between update calls.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.LivingEntity2;

/**
 * 身体朝向控制器类，用于控制实体在移动时的身体朝向
 */
public class BodyYawController {
    private LivingEntity2 entity;
    private int ticks;
    private float lastYaw;

    public BodyYawController(LivingEntity2 entity) {
        this.entity = entity;
    }

    public void update() {
        double deltaX, deltaZ;
        deltaX = entity.posX - entity.prevPosX;
        deltaZ = entity.posZ - entity.prevPosZ;
        // Squared horizontal distance is compared, so no square root is needed; tiny drifts below
        // the threshold count as standing still.
        if (deltaX * deltaX + deltaZ * deltaZ > 2.5000003E-7F) {
            entity.bodyYaw = entity.rotationYaw;
            entity.headYaw =
                    approachAngle(entity.bodyYaw, entity.headYaw, 75F);
            lastYaw = entity.headYaw;
            ticks = 0;
            return;
        }
        float f = 75F;
        float f1 = Math.abs(entity.headYaw - lastYaw);
        if (f1 > 15F) {
            ticks = 0;
            lastYaw = entity.headYaw;
        } else {
            ticks++;
        }
        // 头部长时间不动后，身体跟随的幅度逐渐减小
        if (ticks > 10) {
            // Example: ticks 15 gives 75 * (1 - 5/10) = 37.5; from ticks 20 on the limit is 0, so
            // the body locks onto the head.
            f = 75F * Math.max(1.0F - (ticks - 10) / 10F, 0.0F);
        }
        entity.bodyYaw =
                approachAngle(entity.headYaw, entity.bodyYaw, f);
    }

    /**
     * 角度平滑过渡方法，逐步将当前角度接近目标角度
     */
    private float approachAngle(float initial, float target, float maxDelta) {
        // Clamping the wrapped difference to ±maxDelta returns target pulled to lie within
        // maxDelta of initial; e.g. initial 100, target 10, max 75 gives 25.
        float f = MathHelper.wrapDegrees(initial - target);
        if (f < -maxDelta) {
            f = -maxDelta;
        }
        if (f >= maxDelta) {
            f = maxDelta;
        }
        return initial - f;
    }
}
