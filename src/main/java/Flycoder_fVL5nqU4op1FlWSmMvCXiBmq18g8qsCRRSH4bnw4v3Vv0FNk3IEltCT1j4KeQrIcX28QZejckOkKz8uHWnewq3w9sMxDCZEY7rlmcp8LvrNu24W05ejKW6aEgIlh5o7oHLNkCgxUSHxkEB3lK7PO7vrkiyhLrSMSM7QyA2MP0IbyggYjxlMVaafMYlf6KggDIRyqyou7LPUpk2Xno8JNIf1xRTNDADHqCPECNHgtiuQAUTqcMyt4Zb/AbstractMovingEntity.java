/*
 * Replaces the parent entity's movement with a drag-only model: each tick it accelerates from the
 * forward and strafe input, moves, then damps all three motion axes by a factor for water, lava,
 * or air/ground friction, and finally updates the limb-swing animation values from horizontal
 * displacement. The fall hooks are overridden with empty bodies, and the entity reports that it
 * cannot be pushed.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.BlockPos3;
import client.Entity3;
import client.Config;
import game.World;

public abstract class AbstractMovingEntity extends Entity3 {
    /**
     * Empty override, so none of the parent's fall handling runs for subclasses unless they
     * override it again.
     */
    @Override
    public void fall(float forward, float strafe) {
    }

    @Override
    protected void updateFallState(double distance, boolean flag, Config block, BlockPos3 blockPos) {
    }

    @Override
    public void moveEntityWithHeading(float forward, float strafe) {
        // In water the input adds 0.02 of acceleration and motion then decays by 0.8 per tick: a
        // motion of 1.0 becomes 0.8, then 0.64.
        if (this.isInWater()) {
            this.moveRelative(forward, strafe, 0.02F);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.800000011920929D;
            this.motionY *= 0.800000011920929D;
            this.motionZ *= 0.800000011920929D;
        } else if (this.isInLava()) {
            this.moveRelative(forward, strafe, 0.02F);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
        } else {
            float f2 = 0.91F;

            if (this.onGround) {
                // On the ground, friction is the slipperiness of the block one below the bottom of
                // the bounding box times 0.91; in the air it stays 0.91.
                f2 = this.world.getBlockState(new BlockPos3(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
            }

            // Input acceleration scales inversely with friction cubed. For slipperiness 0.6, f2 =
            // 0.546 and f2³ ≈ 0.16277, so f3 ≈ 1.0 and f4 ≈ 0.1 on the ground.
            float f3 = 0.16277136F / (f2 * f2 * f2);
            float f4;

            if (this.onGround) {
                f4 = 0.1F * f3;
            } else {
                f4 = 0.02F;
            }

            this.moveRelative(forward, strafe, f4);
            // f2 is reset and looked up again before moveEntity, so the damping below uses the
            // block under the entity's position and onGround state from before this tick's move.
            f2 = 0.91F;

            if (this.onGround) {
                f2 = this.world.getBlockState(new BlockPos3(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
            }

            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            // Vertical motion is damped by the same factor as horizontal motion, and no branch
            // adds any downward term.
            this.motionX *= f2;
            this.motionY *= f2;
            this.motionZ *= f2;
        }

        this.prevLimbSwingAmount = this.limbSwingAmount;
        double d1 = this.posX - this.prevPosX;
        double d0 = this.posZ - this.prevPosZ;
        // Horizontal distance moved this tick is scaled by 4 and capped at 1. A move of 0.1 gives
        // 0.4; a move of 0.3 gives 1.2, which is clamped to 1.0.
        float dist = MathHelper.sqrt(d1 * d1 + d0 * d0) * 4.0F;

        if (dist > 1.0F) {
            dist = 1.0F;
        }

        // limbSwingAmount eases 40% of the way toward dist each tick (from 0 toward 0.4 it becomes
        // 0.16), and limbSwing accumulates it as an animation phase.
        this.limbSwingAmount += (dist - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    public AbstractMovingEntity(World world) {
        super(world);
    }
}
