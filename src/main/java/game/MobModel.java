/*
 * Reshapes the biped model into a tall figure. The constructor builds 30-unit limbs and raises
 * every part 14 units. setRotationAngles first takes the biped pose, then halves and clamps the
 * limb swings, applies the carrying arm pose and moves the head. Callers set carrying and
 * attacking before posing.
 */
package game;

import client.BipedModel;
import client.Entity;
import client.ModelRenderer;

/** The enderman: the biped stretched tall, with long thin limbs; it holds its arms out when carrying a block and opens its jaw when angry. */
public class MobModel extends BipedModel {
	public boolean carrying;
	public boolean attacking;

	public MobModel(float scale) {
		super(0.0F, -14.0F, 64, 32);
		float y = -14.0F;
		this.headwear = new ModelRenderer(this, 0, 16);
		this.headwear.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale - 0.5F);
		this.headwear.setRotationPoint(0.0F, 0.0F + y, 0.0F);
		// hat and headwear refer to the same part.
		this.hat = this.headwear;
		this.body = new ModelRenderer(this, 32, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, 0.0F + y, 0.0F);
		this.rightArm = new ModelRenderer(this, 56, 0);
		this.rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, scale);
		this.rightArm.setRotationPoint(-3.0F, 2.0F + y, 0.0F);
		this.leftArm = new ModelRenderer(this, 56, 0);
		this.leftArm.mirror = true;
		this.leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, scale);
		this.leftArm.setRotationPoint(5.0F, 2.0F + y, 0.0F);
		this.rightLeg = new ModelRenderer(this, 56, 0);
		this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, scale);
		this.rightLeg.setRotationPoint(-2.0F, 12.0F + y, 0.0F);
		this.leftLeg = new ModelRenderer(this, 56, 0);
		this.leftLeg.mirror = true;
		this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, scale);
		this.leftLeg.setRotationPoint(2.0F, 12.0F + y, 0.0F);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// Forced visible on every call, whatever the biped pose set.
		this.head.visible = true;
		float y = -14.0F;
		this.body.rotateAngleX = 0.0F;
		this.body.rotationPointY = y;
		this.body.rotationPointZ = -0.0F;
		// Each swing is halved, then clamped: a swing of 1.2 becomes 0.6 and is clipped to 0.4.
		this.rightArm.rotateAngleX = clamp(this.rightArm.rotateAngleX * 0.5F);
		this.leftArm.rotateAngleX = clamp(this.leftArm.rotateAngleX * 0.5F);
		this.rightLeg.rotateAngleX = clamp(this.rightLeg.rotateAngleX * 0.5F);
		this.leftLeg.rotateAngleX = clamp(this.leftLeg.rotateAngleX * 0.5F);

		// Set after the clamp, so the -0.5 carrying pose goes past the 0.4 limit.
		if (this.carrying) {
			this.rightArm.rotateAngleX = -0.5F;
			this.leftArm.rotateAngleX = -0.5F;
			this.rightArm.rotateAngleZ = 0.05F;
			this.leftArm.rotateAngleZ = -0.05F;
		}

		this.rightArm.rotationPointZ = 0.0F;
		this.leftArm.rotationPointZ = 0.0F;
		this.rightLeg.rotationPointZ = 0.0F;
		this.leftLeg.rotationPointZ = 0.0F;
		this.rightLeg.rotationPointY = 9.0F + y;
		this.leftLeg.rotationPointY = 9.0F + y;
		this.head.rotationPointZ = -0.0F;
		this.head.rotationPointY = y + 1.0F;
		// headwear copies the head's pivot and angles so the outer layer follows the head.
		this.headwear.rotationPointX = this.head.rotationPointX;
		this.headwear.rotationPointY = this.head.rotationPointY;
		this.headwear.rotationPointZ = this.head.rotationPointZ;
		this.headwear.rotateAngleX = this.head.rotateAngleX;
		this.headwear.rotateAngleY = this.head.rotateAngleY;
		this.headwear.rotateAngleZ = this.head.rotateAngleZ;

		// Runs after the copy, so only the head rises 5 units while the headwear stays put,
		// leaving a gap like an open jaw.
		if (this.attacking) {
			this.head.rotationPointY -= 5.0F;
		}
	}

	/** Limbs swing at most 0.4 radians either way. */
	private static float clamp(float angle) {
		return Math.max(-0.4F, Math.min(0.4F, angle));
	}
}
