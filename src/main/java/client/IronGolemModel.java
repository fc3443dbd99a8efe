/*
 * Builds the golem's six parts from boxes on a 128 by 128 texture and poses them each frame.
 * setRotationAngles, which render calls first, turns the head by the given yaw and pitch and
 * swings the legs. The arm angles are set only in setLivingAnimations, so render draws the arms as
 * that method last left them. Every swing is a triangle wave times limbSwingAmount, so a golem
 * standing still, with an amount of 0, keeps its legs straight.
 */
package client;

import game.IronGolem;

/** The iron golem: a head with a long nose on a broad body, long arms that swing and two legs (128 x 128 texture). */
public class IronGolemModel extends ModelBase2 {
	public ModelRenderer head;
	public ModelRenderer body;
	public ModelRenderer rightArm;
	public ModelRenderer leftArm;
	public ModelRenderer leftLeg;
	public ModelRenderer rightLeg;

	public IronGolemModel() {
		this(0.0F);
	}

	public IronGolemModel(float scale) {
		this(scale, -7.0F);
	}

	public IronGolemModel(float scale, float yOffset) {
		int size = 128;
		this.head = new ModelRenderer(this).setTextureSize(size, size);
		this.head.setRotationPoint(0.0F, 0.0F + yOffset, -2.0F);
		this.head.setTextureOffset(0, 0).addBox(-4.0F, -12.0F, -5.5F, 8, 10, 8, scale);
		// The second, smaller head box, reaching further forward in Z, is the nose.
		this.head.setTextureOffset(24, 0).addBox(-1.0F, -5.0F, -7.5F, 2, 4, 2, scale);
		this.body = new ModelRenderer(this).setTextureSize(size, size);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.body.setTextureOffset(0, 40).addBox(-9.0F, -2.0F, -6.0F, 18, 12, 11, scale);
		// The lower body box grows by half a unit more than scale on every side.
		this.body.setTextureOffset(0, 70).addBox(-4.5F, 10.0F, -3.0F, 9, 5, 6, scale + 0.5F);
		this.rightArm = new ModelRenderer(this).setTextureSize(size, size);
		// Both arm pivots sit at a fixed Y of -7, which yOffset does not move, unlike the head,
		// body and legs.
		this.rightArm.setRotationPoint(0.0F, -7.0F, 0.0F);
		this.rightArm.setTextureOffset(60, 21).addBox(-13.0F, -2.5F, -3.0F, 4, 30, 6, scale);
		this.leftArm = new ModelRenderer(this).setTextureSize(size, size);
		this.leftArm.setRotationPoint(0.0F, -7.0F, 0.0F);
		this.leftArm.setTextureOffset(60, 58).addBox(9.0F, -2.5F, -3.0F, 4, 30, 6, scale);
		this.leftLeg = new ModelRenderer(this, 0, 22).setTextureSize(size, size);
		this.leftLeg.setRotationPoint(-4.0F, 18.0F + yOffset, 0.0F);
		this.leftLeg.setTextureOffset(37, 0).addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, scale);
		this.rightLeg = new ModelRenderer(this, 0, 22).setTextureSize(size, size);
		// mirror flips how the texture is laid on this leg.
		this.rightLeg.mirror = true;
		this.rightLeg.setTextureOffset(60, 0).setRotationPoint(5.0F, 18.0F + yOffset, 0.0F);
		this.rightLeg.addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, scale);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.render(scale);
		this.body.render(scale);
		this.leftLeg.render(scale);
		this.rightLeg.render(scale);
		this.rightArm.render(scale);
		this.leftArm.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// Converts degrees to radians: 180 / PI is about 57.3, so a yaw of 90 gives about 1.571.
		this.head.rotateAngleY = netHeadYaw / (180.0F / (float)Math.PI);
		this.head.rotateAngleX = headPitch / (180.0F / (float)Math.PI);
		// The legs take opposite signs of the same wave, so one swings forward as the other swings
		// back, up to 1.5 radians each when limbSwingAmount is 1.
		this.leftLeg.rotateAngleX = -1.5F * triangle(limbSwing, 13.0F) * limbSwingAmount;
		this.rightLeg.rotateAngleX = 1.5F * triangle(limbSwing, 13.0F) * limbSwingAmount;
		this.leftLeg.rotateAngleY = 0.0F;
		this.rightLeg.rotateAngleY = 0.0F;
	}

	/** The arms swing with the walk, rise when it strikes, and the right one holds out a flower. */
	@Override
	public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		IronGolem golem = (IronGolem)entity;
		int attack = golem.getAttackAnimationTicks();

		if (attack > 0) {
			// While attacking, both arms lift together: with attack 10 and no partial tick,
			// triangle gives 1 and the angle is -0.5, and at attack 5 it gives -1 and the angle is
			// -3.5.
			this.rightArm.rotateAngleX = -2.0F + 1.5F * triangle((float)attack - partialTicks, 10.0F);
			this.leftArm.rotateAngleX = -2.0F + 1.5F * triangle((float)attack - partialTicks, 10.0F);
		} else {
			int rose = golem.getHoldingRoseTicks();

			if (rose > 0) {
				// The right arm holds forward near -0.8, and the wave moves it only between -0.825
				// and -0.775.
				this.rightArm.rotateAngleX = -0.8F + 0.025F * triangle((float)rose, 70.0F);
				this.leftArm.rotateAngleX = 0.0F;
			} else {
				// The walking arms mirror each other, and the -0.2 rest offset is scaled too, so
				// both hang straight when limbSwingAmount is 0.
				this.rightArm.rotateAngleX = (-0.2F + 1.5F * triangle(limbSwing, 13.0F)) * limbSwingAmount;
				this.leftArm.rotateAngleX = (-0.2F - 1.5F * triangle(limbSwing, 13.0F)) * limbSwingAmount;
			}
		}
	}

	/**
	 * Maps value onto a wave between -1 and 1 with the given period, 1 at each multiple of period
	 * and -1 half a period later; period 13 gives 1 at 0 and -1 at 6.5. Java's % keeps the sign of
	 * a negative value, so negative input can give results above 1, such as 1.4 for value -1 and
	 * period 10.
	 */
	private static float triangle(float value, float period) {
		return (Math.abs(value % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
	}
}
