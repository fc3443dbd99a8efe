/*
 * Builds a villager-shaped model with an extra hat made from ModelRenderer pieces: a small box
 * hung on the nose, and a stacked chain of brim, rim and two crown boxes hung on the head.
 * setRotationAngles runs after the parent's pose each frame and sways the nose part, and the box
 * attached to it, at a speed set by the entity's id.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class HatModel extends VillagerModel {
    private ModelRenderer hatBrim;

    public boolean hideHat;
    private ModelRenderer hatBase = new ModelRenderer(this).setTextureSize(64, 128);

    public HatModel(float yOffset) {
        super(yOffset, 0, 64, 128);
        hatBase.setRotationPoint(0.0F, -2.0F + 0.0F, 0.0F);
        hatBase.setTextureOffset(0, 0).addScaledBox(0F, 3F, -6.75F, 1, 1, 1, -0.25F);
        nose.addChild(this.hatBase);

        hatBrim = (new ModelRenderer(this)).setTextureSize(64, 128);
        hatBrim.setRotationPoint(-5F, -0.03125F + -10F, -5F);
        hatBrim.setTextureOffset(0, 64).addBox(0F, 0F, 0F, 10, 2, 10);
        head.addChild(hatBrim);

        // Each piece is a child of the one before, so their tilts add up. X tilts of -3, -6 and
        // -12 degrees (0.0524, 0.1047, 0.2094 rad) and Z tilts of 1.5, 3 and 6 degrees accumulate
        // along the chain.
        ModelRenderer hatRim2 = (new ModelRenderer(this)).setTextureSize(64, 128);
        hatRim2.setRotationPoint(1.75F, -4F, 2F);
        hatRim2.setTextureOffset(0, 76).addBox(0F, 0F, 0F, 7, 4, 7);
        hatRim2.rotateAngleX = -0.05235988F;
        hatRim2.rotateAngleZ = 0.02617994F;
        hatBrim.addChild(hatRim2);

        ModelRenderer hatCrown1 = (new ModelRenderer(this)).setTextureSize(64, 128);
        hatCrown1.setRotationPoint(1.75F, -4F, 2F);
        hatCrown1.setTextureOffset(0, 87).addBox(0F, 0F, 0F, 4, 4, 4);
        hatCrown1.rotateAngleX = -0.10471976F;
        hatCrown1.rotateAngleZ = 0.05235988F;
        hatRim2.addChild(hatCrown1);

        ModelRenderer hatCrown2 = (new ModelRenderer(this)).setTextureSize(64, 128);
        hatCrown2.setRotationPoint(1.75F, -2F, 2F);
        hatCrown2.setTextureOffset(0, 95).addScaledBox(0F, 0F, 0F, 1, 2, 1, 0.25F);
        hatCrown2.rotateAngleX = -0.20943952F;
        hatCrown2.rotateAngleZ = 0.10471976F;
        hatCrown1.addChild(hatCrown2);
    }

    /**
     * Sets the model's rotation angles and sways the hat part depending on the
     * entity's id and age.
     */
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float headYaw, float headPitch, float scale, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        // Offsets are cleared every frame, so a shift applied on an earlier frame while hideHat
        // was set does not stay on the nose.
        this.nose.offsetY = this.nose.offsetZ = this.nose.offsetX = 0.0F;

        // Sway speed is 0.01 rad per tick times the last digit of the id. For example, id 23 gives
        // 0.03, while an id ending in 0 gives 0, leaving X at 0 and Z fixed at 2.5 degrees.
        float rotationAmount = 0.01F * (entity.getEntityId() % 10);
        this.nose.rotateAngleX = MathHelper.sin(entity.ticksExisted * rotationAmount) * 4.5F
                * 3.1415927F / 180.0F;
        this.nose.rotateAngleY = 0.0F;
        this.nose.rotateAngleZ = MathHelper.cos(entity.ticksExisted * rotationAmount) * 2.5F
                * 3.1415927F / 180.0F;

        // With controlFlag 0 and hideHat false the method stops here with only the sway applied.
        // When hideHat is set, the X sway is replaced by a fixed -0.9 rad tilt and the nose is
        // shifted.
        if (Config.controlFlag == 0) {
            if (!hideHat) {
                return;
            }
            this.nose.rotateAngleX = -0.9F;
            this.nose.offsetZ = -0.09375F;
        }

        this.nose.offsetY = 0.1875F;
    }
}
