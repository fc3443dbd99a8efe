package client;

/**
 * The biped worn by a stand (FloatingEntity): its head, body, arms and legs take the pose the stand keeps (angles in
 * degrees), not a walking swing. Used for the stand itself and for the armour drawn on it.
 */
public class TexturedModel extends BipedModel {
	public TexturedModel() {
		this(0.0F);
	}

	public TexturedModel(float modelSize) {
		this(modelSize, 64, 32);
	}

	protected TexturedModel(float modelSize, int textureWidth, int textureHeight) {
		super(modelSize, 0.0F, textureWidth, textureHeight);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
		if (!(entity instanceof FloatingEntity)) {
			super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
			return;
		}

		FloatingEntity stand = (FloatingEntity) entity;
		pose(this.head, stand.getHeadRotation());
		pose(this.body, stand.getBodyRotation());
		pose(this.leftArm, stand.getLeftArmRotation());
		pose(this.rightArm, stand.getRightArmRotation());
		pose(this.leftLeg, stand.getLeftLegRotation());
		pose(this.rightLeg, stand.getRightLegRotation());
		copyModelAngles(this.head, this.headwear);
	}

	private static void pose(ModelRenderer part, FloatVec3 degrees) {
		part.rotateAngleX = ((float) Math.PI / 180F) * degrees.getX();
		part.rotateAngleY = ((float) Math.PI / 180F) * degrees.getY();
		part.rotateAngleZ = ((float) Math.PI / 180F) * degrees.getZ();
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		GlStateManager3.pushMatrix();

		if (this.isChild) {
			// a small stand has a big head on a half-size body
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

		this.renderBody(scale);
		this.headwear.render(scale);
		GlStateManager3.popMatrix();
	}

	/** Draws the parts below the head: body, arms and legs. */
	public void renderBody(float scale) {
		this.body.render(scale);
		this.rightArm.render(scale);
		this.leftArm.render(scale);
		this.rightLeg.render(scale);
		this.leftLeg.render(scale);
	}
}
