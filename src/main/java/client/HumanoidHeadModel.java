package client;

import game.ModelBase;

/** A player's or zombie's head as a skull block: the head with the hat layer of the 64 x 64 skin over it. */
public class HumanoidHeadModel extends ModelBase {
	private final ModelRenderer hat = new ModelRenderer(this, 32, 0);

	public HumanoidHeadModel() {
		super(0, 0, 64, 64);
		this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.25F);
		this.hat.setRotationPoint(0.0F, 0.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.hat.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.hat.rotateAngleY = this.head.rotateAngleY;
		this.hat.rotateAngleX = this.head.rotateAngleX;
	}
}
