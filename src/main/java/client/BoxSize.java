/*
 * Poses a biped model with both arms stretched forward, raised further by the attack swing and
 * drifting in a slow idle sway driven by ageInTicks.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class BoxSize extends BipedModel {
    public BoxSize() {
        this(0.0F, false);
    }

    protected BoxSize(float scale, float yOffset, int textureWidth, int textureHeight) {
        super(scale, yOffset, textureWidth, textureHeight);
    }

    public BoxSize(float scale, boolean shortTexture) {
        // shortTexture picks a 64×32 texture, otherwise 64×64; the no-argument constructor passes
        // false, so it gets 64×64.
        super(scale, 0.0F, 64, shortTexture ? 32 : 64);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        // With swingProgress 0.5, swing = sin(π/2) = 1 and easedSwing = sin(0.75π) ≈ 0.707. Each
        // arm's X angle then drops by 1.2 − 0.283 ≈ 0.917 beyond straight forward, and the Y
        // angles reach ±0.5 in mirrored signs.
        float swing = MathHelper.sin(this.swingProgress * 3.1415927F);
        float easedSwing = MathHelper.sin((1.0F - (1.0F - this.swingProgress) * (1.0F - this.swingProgress)) * 3.1415927F);
        // Inherited Z angles are cleared first, so the sway added below starts from zero.
        rightArm.rotateAngleZ = 0.0F;
        leftArm.rotateAngleZ = 0.0F;
        rightArm.rotateAngleY = -(0.1F - swing * 0.6F);
        leftArm.rotateAngleY = 0.1F - swing * 0.6F;
        // both arms held straight forward
        rightArm.rotateAngleX = -1.5707964F;
        leftArm.rotateAngleX = -1.5707964F;
        rightArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
        leftArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
        // slow idle sway over time
        rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
    }
}
