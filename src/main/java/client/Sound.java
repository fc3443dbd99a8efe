/*
 * Biped model whose head shape depends on a flag. Its arms are held straight forward, with a swing
 * arc and a slow idle sway added on top of the base pose.
 */
package client;

import game.MathUtil;

public class Sound extends BipedModel {

    public Sound() {
        this(0F, 0F, false);
    }

    public Sound(float size, float yOffset, boolean hatVariant) {
        super(size, 0F, 64, hatVariant ? 32 : 64);
        // With the flag set, the head is a single 8x8x8 box. Otherwise it is 8x10x8, with a small
        // 2x4x2 box sticking out in front, and both boxes take their texture from row 32.
        if(hatVariant) {
            head = new ModelRenderer(this, 0, 0);
            head.addBox(- 4.0F, - 10.0F, - 4.0F, 8, 8, 8, size);
            head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        }else{
            head = new ModelRenderer(this);
            head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
            head.setTextureOffset(0, 32).addBox(- 4.0F, - 10.0F, - 4.0F, 8, 10, 8, size);
            head.setTextureOffset(24, 32).addBox(- 1.0F, - 3.0F, - 6.0F, 2, 4, 2, size);
        }
    }

    @Override
    public void setRotationAngles(float pTime, float pY, float pAgeInTicks, float pX, float pFactor, float pScale, Entity pEntityIn) {
        // The base pose must run first because the lines below overwrite the arm angles. Z is
        // reset to 0 before the sway is added so the sway does not build up from frame to frame.
        super.setRotationAngles(pTime, pY, pAgeInTicks, pX, pFactor, pScale, pEntityIn);
        float swingSin = MathUtil.sin(this.swingProgress * 3.1415927F);
        float easedSwingSin = MathUtil.sin((1.0F - (1.0F - this.swingProgress) * (1.0F - this.swingProgress)) * 3.1415927F);
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightArm.rotateAngleY = - (0.1F - swingSin * 0.6F);
        this.leftArm.rotateAngleY = 0.1F - swingSin * 0.6F;
        this.rightArm.rotateAngleX = - 3.1415927F / 2F;
        this.leftArm.rotateAngleX = - 3.1415927F / 2F;
        // At swingProgress 0.5, swingSin is 1 and easedSwingSin is sin(0.75π) ≈ 0.707, so
        // rotateAngleX drops by about 0.92 to roughly -2.49.
        this.rightArm.rotateAngleX -= swingSin * 1.2F - easedSwingSin * 0.4F;
        this.leftArm.rotateAngleX -= swingSin * 1.2F - easedSwingSin * 0.4F;
        this.rightArm.rotateAngleZ += MathUtil.cos(pAgeInTicks * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotateAngleZ -= MathUtil.cos(pAgeInTicks * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotateAngleX += MathUtil.sin(pAgeInTicks * 0.067F) * 0.05F;
        this.leftArm.rotateAngleX -= MathUtil.sin(pAgeInTicks * 0.067F) * 0.05F;
    }

}
