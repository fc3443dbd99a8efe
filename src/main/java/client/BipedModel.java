/*
 * Builds seven boxes from one texture: head, outer head layer, body, two arms and two legs. Each
 * render first sets their angles from walking, looking, riding, held items, the attack swing,
 * sneaking, idle breathing and bow aiming. These run in that order, so later steps add to or
 * override earlier ones. The model then draws the parts, shrinking them for a child. The pose
 * flags are public fields that callers set before rendering, and the parts keep their angles and
 * pivot points between frames.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

/**
 * A model on two legs: head with an outer head layer, body, two arms and two legs. The legs and
 * arms swing against each other as the entity walks; the head follows where it looks.
 * heldItemLeft/heldItemRight: 0 empty hand, 1 holding an item (arm a little forward), 3 blocking.
 */
public class BipedModel extends ModelBase2 {
	public ModelRenderer head;
	public ModelRenderer headwear;
	/** The same part as headwear, under the name some callers use. */
	public ModelRenderer hat;
	public ModelRenderer body;
	public ModelRenderer rightArm;
	public ModelRenderer leftArm;
	public ModelRenderer rightLeg;
	public ModelRenderer leftLeg;
	public int heldItemLeft;
	public int heldItemRight;
	public boolean isSneak;
	public boolean aimedBow;

	public BipedModel() {
		this(0.0F);
	}

	public BipedModel(float modelSize) {
		this(modelSize, 0.0F, 64, 32);
	}

	/**
	 * modelSize grows every box by that amount on each side, and headwear gets 0.5 more so it
	 * encloses the head. yOffset is added to the pivots' Y.
	 */
	public BipedModel(float modelSize, float yOffset, int textureWidth, int textureHeight) {
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		// The two ints are texture offsets. Both arms share 40,16 and both legs share 0,16, with
		// the left ones drawn mirrored.
		this.head = new ModelRenderer(this, 0, 0);
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize);
		this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.headwear = new ModelRenderer(this, 32, 0);
		this.headwear.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize + 0.5F);
		this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.hat = this.headwear;
		this.body = new ModelRenderer(this, 16, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.rightArm = new ModelRenderer(this, 40, 16);
		this.rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
		this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
		this.leftArm = new ModelRenderer(this, 40, 16);
		this.leftArm.mirror = true;
		this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
		this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
		this.rightLeg = new ModelRenderer(this, 0, 16);
		this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
		this.rightLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
		this.leftLeg = new ModelRenderer(this, 0, 16);
		this.leftLeg.mirror = true;
		this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
		this.leftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		GlStateManager3.pushMatrix();

		// For a child, the head is drawn at 1.5/2 = 0.75 size and the rest at half size. With
		// scale 0.0625, the Y shifts come to 1.0 and 1.5 units.
		if (this.isChild) {
			// a child has a big head on a half-size body
			float childScale = 2.0F;
			GlStateManager3.scale(1.5F / childScale, 1.5F / childScale, 1.5F / childScale);
			GlStateManager3.translate(0.0F, 16.0F * scale, 0.0F);
			this.head.render(scale);
			GlStateManager3.popMatrix();
			GlStateManager3.pushMatrix();
			GlStateManager3.scale(1.0F / childScale, 1.0F / childScale, 1.0F / childScale);
			GlStateManager3.translate(0.0F, 24.0F * scale, 0.0F);
		} else {
			if (entity != null && entity.isSneaking()) {
				GlStateManager3.translate(0.0F, 0.2F, 0.0F);
			}

			this.head.render(scale);
		}

		this.body.render(scale);
		this.rightArm.render(scale);
		this.leftArm.render(scale);
		this.rightLeg.render(scale);
		this.leftLeg.render(scale);
		this.headwear.render(scale);
		GlStateManager3.popMatrix();
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		this.head.rotateAngleY = netHeadYaw / (180F / (float)Math.PI);
		this.head.rotateAngleX = headPitch / (180F / (float)Math.PI);
		// Arms swing with amplitude 1.0·limbSwingAmount (2×0.5) and legs with 1.4. The π offset
		// puts each arm opposite the leg on its side. For example, limbSwing 0 with amount 1 gives
		// right arm −1, left arm 1, right leg 1.4 and left leg −1.4.
		this.rightArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F;
		this.leftArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
		this.rightLeg.rotateAngleY = 0.0F;
		this.leftLeg.rotateAngleY = 0.0F;

		// Riding raises both arms by a further π/5 and sets both legs to −2π/5, splayed ±π/10.
		if (this.isRiding) {
			this.rightArm.rotateAngleX += -((float)Math.PI / 5F);
			this.leftArm.rotateAngleX += -((float)Math.PI / 5F);
			this.rightLeg.rotateAngleX = -((float)Math.PI * 2F / 5F);
			this.leftLeg.rotateAngleX = -((float)Math.PI * 2F / 5F);
			this.rightLeg.rotateAngleY = (float)Math.PI / 10F;
			this.leftLeg.rotateAngleY = -((float)Math.PI / 10F);
		}

		// The left arm's swing is halved and the arm raised by π/10 per unit of heldItemLeft, so 1
		// gives −π/10 and 3 gives −3π/10.
		if (this.heldItemLeft != 0) {
			this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - ((float)Math.PI / 10F) * (float)this.heldItemLeft;
		}

		this.rightArm.rotateAngleY = 0.0F;
		this.leftArm.rotateAngleY = 0.0F;

		// Only the values 1 and 3 change the right arm, and 3 also yaws it by −π/6 (−0.5236).
		if (this.heldItemRight == 1) {
			this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - ((float)Math.PI / 10F);
		} else if (this.heldItemRight == 3) {
			this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - ((float)Math.PI / 10F) * 3.0F;
			this.rightArm.rotateAngleY = -0.5235988F;
		}

		// The attack swing twists the body by sin(√p·2π)·0.2. At p = 0.0625 that is sin(π/2)·0.2 =
		// 0.2, and it returns to 0 at p = 0.25.
		if (this.swingProgress > 0.0F) {
			float swing = this.swingProgress;
			this.body.rotateAngleY = MathHelper.sin(MathHelper.sqrt(swing) * (float)Math.PI * 2.0F) * 0.2F;
			// The shoulders ride a circle of radius 5 around the body's twist. At twist 0 they sit
			// at x −5 and 5, matching the constructor's pivots.
			this.rightArm.rotationPointZ = MathHelper.sin(this.body.rotateAngleY) * 5.0F;
			this.rightArm.rotationPointX = -MathHelper.cos(this.body.rotateAngleY) * 5.0F;
			this.leftArm.rotationPointZ = -MathHelper.sin(this.body.rotateAngleY) * 5.0F;
			this.leftArm.rotationPointX = MathHelper.cos(this.body.rotateAngleY) * 5.0F;
			this.rightArm.rotateAngleY += this.body.rotateAngleY;
			this.leftArm.rotateAngleY += this.body.rotateAngleY;
			this.leftArm.rotateAngleX += this.body.rotateAngleY;
			// Eases the swing as 1−(1−p)^4. At p = 0.5 that is 0.9375, giving lift = sin(0.9375π)
			// ≈ 0.195.
			swing = 1.0F - this.swingProgress;
			swing = swing * swing;
			swing = swing * swing;
			swing = 1.0F - swing;
			float lift = MathHelper.sin(swing * (float)Math.PI);
			// The tilt is 0.75·sin(pπ)·(0.7 − head pitch), so it grows as the head looks up.
			float tilt = MathHelper.sin(this.swingProgress * (float)Math.PI) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
			this.rightArm.rotateAngleX = (float)((double)this.rightArm.rotateAngleX - ((double)lift * 1.2D + (double)tilt));
			this.rightArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
			this.rightArm.rotateAngleZ += MathHelper.sin(this.swingProgress * (float)Math.PI) * -0.4F;
		}

		// Sneaking leans the body 0.5 rad, moves the leg pivots to z 4 and y 9, and moves the head
		// pivot to y 1. The else branch writes the standing values back, because the parts would
		// otherwise keep the sneaking values.
		if (this.isSneak) {
			this.body.rotateAngleX = 0.5F;
			this.rightArm.rotateAngleX += 0.4F;
			this.leftArm.rotateAngleX += 0.4F;
			this.rightLeg.rotationPointZ = 4.0F;
			this.leftLeg.rotationPointZ = 4.0F;
			this.rightLeg.rotationPointY = 9.0F;
			this.leftLeg.rotationPointY = 9.0F;
			this.head.rotationPointY = 1.0F;
		} else {
			this.body.rotateAngleX = 0.0F;
			this.rightLeg.rotationPointZ = 0.1F;
			this.leftLeg.rotationPointZ = 0.1F;
			this.rightLeg.rotationPointY = 12.0F;
			this.leftLeg.rotationPointY = 12.0F;
			this.head.rotationPointY = 0.0F;
		}

		// arms breathe a little
		this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		this.leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;

		// Bow aiming replaces the arm angles worked out above. Both arms point forward at −π/2
		// plus the head's pitch, with the right arm yawed −0.1 and the left 0.5 relative to the
		// head's yaw.
		if (this.aimedBow) {
			this.rightArm.rotateAngleZ = 0.0F;
			this.leftArm.rotateAngleZ = 0.0F;
			this.rightArm.rotateAngleY = -(0.1F - 0.0F * 0.6F) + this.head.rotateAngleY;
			this.leftArm.rotateAngleY = 0.1F - 0.0F * 0.6F + this.head.rotateAngleY + 0.4F;
			this.rightArm.rotateAngleX = -((float)Math.PI / 2F) + this.head.rotateAngleX;
			this.leftArm.rotateAngleX = -((float)Math.PI / 2F) + this.head.rotateAngleX;
		}

		// The outer head layer copies the head's final angles so the two stay aligned.
		ModelBase2.copyModelAngles(this.head, this.headwear);
	}

	/**
	 * This also covers hat, which is the same part as headwear.
	 */
	public void setAllVisible(boolean visible) {
		this.head.visible = visible;
		this.headwear.visible = visible;
		this.body.visible = visible;
		this.rightArm.visible = visible;
		this.leftArm.visible = visible;
		this.rightLeg.visible = visible;
		this.leftLeg.visible = visible;
	}
}
