/*
 * Builds a four-legged model from a head, headwear, body and four leg parts, then poses it each
 * frame. Render first sets rotation angles from the entity's limb motion and view direction, then
 * draws the head, the body and each leg. The angles are stored on the public parts, so
 * setRotationAngles must run before drawing for the pose to be current.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ModelBase2;
import client.Entity;
import client.ModelRenderer;

public class QuadrupedModel extends ModelBase2
{
    public ModelRenderer head;
    public ModelRenderer headwear;
    public ModelRenderer body;
    public ModelRenderer legFrontRight;
    public ModelRenderer legFrontLeft;
    public ModelRenderer legBackRight;
    public ModelRenderer legBackLeft;

    public QuadrupedModel()
    {
        this(0.0F);
    }

    /**
     * modelSize inflates every box. Headwear gets an extra 0.5 so that it sits just outside the
     * head.
     */
    public QuadrupedModel(float modelSize)
    {
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize);
        this.head.setRotationPoint(0.0F, 6, 0.0F);
        this.headwear = new ModelRenderer(this, 32, 0);
        this.headwear.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize + 0.5F);
        this.headwear.setRotationPoint(0.0F, 6, 0.0F);
        this.body = new ModelRenderer(this, 16, 16);
        this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize);
        this.body.setRotationPoint(0.0F, 6, 0.0F);
        this.legFrontRight = new ModelRenderer(this, 0, 16);
        this.legFrontRight.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, modelSize);
        // The legs pivot at y 18, below the body pivot at 6. Front legs sit at z 4, back legs at z
        // -4, and each leg is 2 units to one side of center in X.
        this.legFrontRight.setRotationPoint(-2.0F, 12 + 6, 4.0F);
        this.legFrontLeft = new ModelRenderer(this, 0, 16);
        this.legFrontLeft.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, modelSize);
        this.legFrontLeft.setRotationPoint(2.0F, 12 + 6, 4.0F);
        this.legBackRight = new ModelRenderer(this, 0, 16);
        this.legBackRight.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, modelSize);
        this.legBackRight.setRotationPoint(-2.0F, 12 + 6, -4.0F);
        this.legBackLeft = new ModelRenderer(this, 0, 16);
        this.legBackLeft.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, modelSize);
        this.legBackLeft.setRotationPoint(2.0F, 12 + 6, -4.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Angles are set before any part renders, so every part draws the current pose.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.legFrontRight.render(scale);
        this.legFrontLeft.render(scale);
        this.legBackRight.render(scale);
        this.legBackLeft.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
    {
        // Converts degrees to radians by dividing by 180/π; a yaw of 90 gives about 1.571.
        this.head.rotateAngleY = netHeadYaw / (180F / (float)Math.PI);
        this.head.rotateAngleX = headPitch / (180F / (float)Math.PI);
        // Diagonal legs share a phase: front right and back left use cos(limbSwing·0.6662), while
        // the other pair adds π, which negates the value. With limbSwing 0 and limbSwingAmount 1,
        // front right is 1.4 and front left is -1.4. An amount of 0 leaves every leg straight.
        this.legFrontRight.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.legFrontLeft.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.legBackRight.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.legBackLeft.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    }
}
