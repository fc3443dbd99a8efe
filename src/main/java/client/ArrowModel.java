package client;

/** The leash knot on a fence post: one small box (32 x 32 texture). */
public class ArrowModel extends ModelBase2 {
	public ModelRenderer knot;

	public ArrowModel() {
		this(0, 0, 32, 32);
	}

	public ArrowModel(int u, int v, int textureWidth, int textureHeight) {
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.knot = new ModelRenderer(this, u, v);
		this.knot.addBox(-3.0F, -6.0F, -3.0F, 6, 8, 6, 0.0F);
		this.knot.setRotationPoint(0.0F, 0.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.knot.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.knot.rotateAngleY = netHeadYaw / (180.0F / (float)Math.PI);
		this.knot.rotateAngleX = headPitch / (180.0F / (float)Math.PI);
	}
}
