/*
 * A three-headed model built from three body parts and three heads, each given a texture offset in
 * a 64 by 64 texture. Render first refreshes the angles, then draws heads before body parts at the
 * given scale. The body sways over time, the main head follows the view angles, and the two side
 * heads follow the entity's segment angles.
 */
package client;

import game.Drifter;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class ModelSerpent extends ModelBase2
{
	private ModelRenderer[] bodyParts;
	private ModelRenderer[] heads;

	/**
	 * The value g inflates every box by the same amount. The middle body part gets its texture
	 * size set directly before its four boxes are added.
	 */
	public ModelSerpent(float g)
	{
		this.textureWidth = 64;
		this.textureHeight = 64;
		this.bodyParts = new ModelRenderer[3];
		this.bodyParts[0] = new ModelRenderer(this, 0, 16);
		this.bodyParts[0].addBox(-10F, 3.9F, -0.5F, 20, 3, 3, g);
		this.bodyParts[1] = (new ModelRenderer(this)).setTextureSize(this.textureWidth, this.textureHeight);
		this.bodyParts[1].setRotationPoint(-2F, 6.9F, -0.5F);
		this.bodyParts[1].setTextureOffset(0, 22).addBox(0F, 0F, 0F, 3, 10, 3, g);
		this.bodyParts[1].setTextureOffset(24, 22).addBox(-4F, 1.5F, 0.5F, 11, 2, 2, g);
		this.bodyParts[1].setTextureOffset(24, 22).addBox(-4F, 4F, 0.5F, 11, 2, 2, g);
		this.bodyParts[1].setTextureOffset(24, 22).addBox(-4F, 6.5F, 0.5F, 11, 2, 2, g);
		this.bodyParts[2] = new ModelRenderer(this, 12, 22);
		this.bodyParts[2].addBox(0F, 0F, 0F, 3, 6, 3, g);
		this.heads = new ModelRenderer[3];
		this.heads[0] = new ModelRenderer(this, 0, 0);
		this.heads[0].addBox(-4F, -4F, -4F, 8, 8, 8, g);
		this.heads[1] = new ModelRenderer(this, 32, 0);
		this.heads[1].addBox(-4F, -4F, -4F, 6, 6, 6, g);
		this.heads[1].rotationPointX = -8F;
		this.heads[1].rotationPointY = 4F;
		this.heads[2] = new ModelRenderer(this, 32, 0);
		this.heads[2].addBox(-4F, -4F, -4F, 6, 6, 6, g);
		this.heads[2].rotationPointX = 10F;
		this.heads[2].rotationPointY = 4F;
	}

	@Override
	public void render(Entity entity, float p1, float p2, float p3, float p4, float p5, float p6)
	{
		// Angles must be set before drawing, so each frame draws the current pose.
		this.setRotationAngles(p1, p2, p3, p4, p5, p6, entity);

		for (ModelRenderer head : this.heads)
		{
			head.render(p6);
		}

		for (ModelRenderer part : this.bodyParts)
		{
			part.render(p6);
		}
	}

	@Override
	public void setRotationAngles(float p1, float p2, float p3, float p4, float p5, float p6, Entity entityIn)
	{
		// Part 1 swings on a cosine of the age argument, and part 2 is pinned to part 1's lower
		// end, ten units along its rotated length. For example, p3 = 0 gives f = 1, an angle of
		// 0.115π ≈ 0.361 rad, and a part 2 pivot at about (-2, 16.26, 3.03).
		float f = MathHelper.cos(p3 * 0.1F);
		this.bodyParts[1].rotateAngleX = (0.065F + 0.05F * f) * (float) Math.PI;
		this.bodyParts[2].setRotationPoint(-2F, 6.9F + MathHelper.cos(this.bodyParts[1].rotateAngleX) * 10F, -0.5F + MathHelper.sin(this.bodyParts[1].rotateAngleX) * 10F);
		this.bodyParts[2].rotateAngleX = (0.265F + 0.1F * f) * (float) Math.PI;
		// Dividing by 57.295776 (180/π) turns degrees into radians.
		this.heads[0].rotateAngleY = p4 / 57.295776F;
		this.heads[0].rotateAngleX = p5 / 57.295776F;
	}

	@Override
	public void setLivingAnimations(LivingEntity2 entityIn, float p1, float p2, float partialTick)
	{
		Drifter serpent = (Drifter) entityIn;

		// Heads 1 and 2 read segments 0 and 1, with yaw taken relative to the body yaw. The cast
		// needs a Drifter entity, or a ClassCastException is thrown.
		for (int i = 1; i < 3; ++i)
		{
			this.heads[i].rotateAngleY = (serpent.getSegmentYaw(i - 1) - entityIn.bodyYaw) / 57.295776F;
			this.heads[i].rotateAngleX = serpent.getSegmentPitch(i - 1) / 57.295776F;
		}
	}
}
