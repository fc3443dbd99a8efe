/*
 * Builds every box in the constructor, choosing 3- or 4-pixel arms from smallArms, and lays each
 * second-layer part 0.25 larger over its base limb. setRotationAngles copies the pose of the base
 * limbs onto those overlays, so a pose must go through it before render; render draws the biped,
 * then the overlays under their own matrix. The first-person arm takes another path: the render
 * overload that takes the entity last only poses the model, and renderRightArm or renderLeftArm
 * then draws the arm.
 */
package client;

/**
 * The player model: the biped on a 64 x 64 skin, with the skin's second layer (sleeves, trouser legs,
 * jacket) as parts of their own, and thin (3 pixel) arms for slim skins.
 */
public class ArmorModel extends BipedModel {
	/**
	 * Second-layer parts; setRotationAngles matches each to one base part, and setVisible shows or
	 * hides it with the rest.
	 */
	public ModelRenderer leftSleeve;
	public ModelRenderer rightSleeve;
	public ModelRenderer leftPants;
	public ModelRenderer rightPants;
	public ModelRenderer jacket;
	/** The cape (on its own 64 x 32 texture) and the ears some players wear. */
	public ModelRenderer cape;
	public ModelRenderer ears;
	/** Swing progress of the arm the first-person view draws on its own (copied to swingProgress). */
	public float armPoseRight;
	/**
	 * Fixed at construction; it sets the arm width and the shift postRenderArm applies.
	 */
	private final boolean smallArms;

	public ArmorModel() {
		this(0.0F, false);
	}

	public ArmorModel(float modelSize, boolean smallArms) {
		// 64 x 64 texture; modelSize inflates every box by the same amount.
		super(modelSize, 0.0F, 64, 64);
		this.smallArms = smallArms;
		this.ears = new ModelRenderer(this, 24, 0);
		this.ears.addBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, modelSize);
		this.cape = new ModelRenderer(this, 0, 0);
		// The cape keeps the 64 x 32 layout of its own texture, while the rest of the model maps
		// onto 64 x 64.
		this.cape.setTextureSize(64, 32);
		this.cape.addBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, modelSize);

		// Slim arms are 3 pixels wide and pivot half a unit lower, at y 2.5 instead of 2.0.
		if (smallArms) {
			this.leftArm = new ModelRenderer(this, 32, 48);
			this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 3, 12, 4, modelSize);
			this.leftArm.setRotationPoint(5.0F, 2.5F, 0.0F);
			this.rightArm = new ModelRenderer(this, 40, 16);
			this.rightArm.addBox(-2.0F, -2.0F, -2.0F, 3, 12, 4, modelSize);
			this.rightArm.setRotationPoint(-5.0F, 2.5F, 0.0F);
			this.leftSleeve = new ModelRenderer(this, 48, 48);
			this.leftSleeve.addBox(-1.0F, -2.0F, -2.0F, 3, 12, 4, modelSize + 0.25F);
			this.leftSleeve.setRotationPoint(5.0F, 2.5F, 0.0F);
			this.rightSleeve = new ModelRenderer(this, 40, 32);
			this.rightSleeve.addBox(-2.0F, -2.0F, -2.0F, 3, 12, 4, modelSize + 0.25F);
			this.rightSleeve.setRotationPoint(-5.0F, 2.5F, 10.0F);
		} else {
			this.leftArm = new ModelRenderer(this, 32, 48);
			this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
			this.leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
			this.leftSleeve = new ModelRenderer(this, 48, 48);
			this.leftSleeve.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
			this.leftSleeve.setRotationPoint(5.0F, 2.0F, 0.0F);
			this.rightSleeve = new ModelRenderer(this, 40, 32);
			this.rightSleeve.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
			this.rightSleeve.setRotationPoint(-5.0F, 2.0F, 10.0F);
		}

		// The legs are rebuilt so that the left leg takes its own texture area at (16, 48) of the
		// tall skin.
		this.leftLeg = new ModelRenderer(this, 16, 48);
		this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
		this.leftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
		this.leftPants = new ModelRenderer(this, 0, 48);
		this.leftPants.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
		this.leftPants.setRotationPoint(1.9F, 12.0F, 0.0F);
		this.rightPants = new ModelRenderer(this, 0, 32);
		this.rightPants.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
		this.rightPants.setRotationPoint(-1.9F, 12.0F, 0.0F);
		this.jacket = new ModelRenderer(this, 16, 32);
		this.jacket.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize + 0.25F);
		this.jacket.setRotationPoint(0.0F, 0.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		GlStateManager3.pushMatrix();

		// A child's overlays are halved and moved down by 24 * scale; at a scale of 0.0625 that is
		// 1.5 units.
		if (this.isChild) {
			float childScale = 2.0F;
			GlStateManager3.scale(1.0F / childScale, 1.0F / childScale, 1.0F / childScale);
			GlStateManager3.translate(0.0F, 24.0F * scale, 0.0F);
		} else if (entity != null && entity.isSneaking()) {
			GlStateManager3.translate(0.0F, 0.2F, 0.0F);
		}

		this.leftPants.render(scale);
		this.rightPants.render(scale);
		this.leftSleeve.render(scale);
		this.rightSleeve.render(scale);
		this.jacket.render(scale);
		GlStateManager3.popMatrix();
	}

	/** Poses the model without drawing it (the first-person arm): the arm swing is armPoseRight. */
	public void render(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// Set before posing, so the arm swing comes from armPoseRight and not from the last swing.
		this.swingProgress = this.armPoseRight;
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// Copied after super has posed the base parts; without this the overlays would stay at
		// their rest angles while the limbs move.
		ModelBase2.copyModelAngles(this.leftLeg, this.leftPants);
		ModelBase2.copyModelAngles(this.rightLeg, this.rightPants);
		ModelBase2.copyModelAngles(this.leftArm, this.leftSleeve);
		ModelBase2.copyModelAngles(this.rightArm, this.rightSleeve);
		ModelBase2.copyModelAngles(this.body, this.jacket);
	}

	public void renderRightArm() {
		// Draws arm and sleeve at a fixed 1/16, the scale ArmItemLayer also passes to postRender.
		this.rightArm.render(0.0625F);
		this.rightSleeve.render(0.0625F);
	}

	public void renderLeftArm() {
		this.leftArm.render(0.0625F);
		this.leftSleeve.render(0.0625F);
	}

	/** Shows or hides every part. */
	public void setVisible(boolean visible) {
		this.setAllVisible(visible);
		this.leftSleeve.visible = visible;
		this.rightSleeve.visible = visible;
		this.leftPants.visible = visible;
		this.rightPants.visible = visible;
		this.jacket.visible = visible;
	}

	/** Moves the arm the item is held in to its place (with the slim arm's half-pixel shift). */
	public void postRenderArm(float scale) {
		if (this.smallArms) {
			// rotationPointX is shared pose state, so the one-unit shift is undone right after
			// postRender; otherwise it would build up with each call.
			this.rightArm.rotationPointX += 1.0F;
			this.rightArm.postRender(scale);
			this.rightArm.rotationPointX -= 1.0F;
		} else {
			this.rightArm.postRender(scale);
		}
	}

	public void renderCape(float scale) {
		this.cape.render(scale);
	}

	// Other name the cape layer uses for renderCape.
	public void renderLayer(float scale) {
		this.renderCape(scale);
	}

	public void renderEars(float scale) {
		// Follows the head's rotation but pivots at the origin of the current matrix, since both
		// rotation point coordinates are set to zero.
		ModelBase2.copyModelAngles(this.head, this.ears);
		this.ears.rotationPointX = 0.0F;
		this.ears.rotationPointY = 0.0F;
		this.ears.render(scale);
	}

	// Other name the ears layer uses for renderEars.
	public void renderPart(float scale) {
		this.renderEars(scale);
	}
}
