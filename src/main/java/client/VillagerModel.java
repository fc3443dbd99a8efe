/*
 * Builds the villager's boxes once in the constructor, giving each ModelRenderer the texture size
 * and a region of the texture. Each frame, setRotationAngles poses the parts before render draws
 * the head (carrying the nose as its child), the body, both legs and the arms. yOffset moves the
 * parts' pivots in the constructor, and scale inflates every box.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

/** The villager: a long head with a nose, a robed body, folded arms and two legs. */
public class VillagerModel extends ModelBase2 {
	public ModelRenderer head;
	public ModelRenderer body;
	public ModelRenderer arms;
	public ModelRenderer rightLeg;
	public ModelRenderer leftLeg;
	public ModelRenderer nose;

	public VillagerModel(float scale) {
		this(scale, 0.0F, 64, 64);
	}

	public VillagerModel(float scale, float yOffset, int textureWidth, int textureHeight) {
		this.head = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
		this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		// The head is 8 wide, 10 tall and 8 deep, and spans y from -10 to its pivot at 0.
		this.head.setTextureOffset(0, 0).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale);
		this.nose = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
		this.nose.setRotationPoint(0.0F, yOffset - 2.0F, 0.0F);
		this.nose.setTextureOffset(24, 0).addBox(-1.0F, -1.0F, -6.0F, 2, 4, 2, scale);
		// As a child of the head, the nose turns with it; its pivot sits 2 units lower.
		this.head.addChild(this.nose);
		this.body = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.body.setTextureOffset(16, 20).addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, scale);
		// A second box over the body, 18 long instead of 12 and inflated by an extra 0.5, forms
		// the robe around the body.
		this.body.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, scale + 0.5F);
		this.arms = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
		this.arms.setRotationPoint(0.0F, 0.0F + yOffset + 2.0F, 0.0F);
		this.arms.setTextureOffset(44, 22).addBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, scale);
		this.arms.setTextureOffset(44, 22).addBox(4.0F, -2.0F, -2.0F, 4, 8, 4, scale);
		// The middle bar joins the two arm boxes into the folded pose.
		this.arms.setTextureOffset(40, 38).addBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, scale);
		this.rightLeg = new ModelRenderer(this, 0, 22).setTextureSize(textureWidth, textureHeight);
		this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
		this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.leftLeg = new ModelRenderer(this, 0, 22).setTextureSize(textureWidth, textureHeight);
		// Mirroring flips the shared texture region so the left leg matches the right.
		this.leftLeg.mirror = true;
		this.leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
		this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.render(scale);
		this.body.render(scale);
		this.rightLeg.render(scale);
		this.leftLeg.render(scale);
		this.arms.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// Degrees are converted to radians; 90 degrees becomes about 1.571.
		this.head.rotateAngleY = netHeadYaw / (180.0F / (float)Math.PI);
		this.head.rotateAngleX = headPitch / (180.0F / (float)Math.PI);
		// The arms get a fixed pivot and a -0.75 radian tilt every frame, so they keep the folded
		// pose whatever the motion.
		this.arms.rotationPointY = 3.0F;
		this.arms.rotationPointZ = -1.0F;
		this.arms.rotateAngleX = -0.75F;
		// The legs swing half a turn (pi) apart, with an amplitude of 0.7 times limbSwingAmount
		// radians; an amount of 1 gives up to 0.7.
		this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
		this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount * 0.5F;
		this.rightLeg.rotateAngleY = 0.0F;
		this.leftLeg.rotateAngleY = 0.0F;
	}
}
