package client;

/**
 * The slime's outer gel: the plain cube of its model (HeadModel with no inner parts) drawn translucent over the inner
 * body with eyes and mouth that its renderer draws.
 */
public class GelLayer implements EntityRenderer2 {
	private final DimensionSettings renderer;
	private final ModelBase2 model = new HeadModel(0);

	public GelLayer(DimensionSettings renderer) {
		this.renderer = renderer;
	}

	@Override
	public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// Nothing is drawn for an invisible slime.
		if (entity.isInvisible()) {
			return;
		}

		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager3.enableNormalize();
		GlStateManager3.enableBlend();
		// Standard alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA), so the inner body shows
		// through.
		GlStateManager3.blendFunc(770, 771);
		// Matched to the renderer's main model before each draw.
		this.model.setModelAttributes(this.renderer.getModel());
		this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		GlStateManager3.disableBlend();
		GlStateManager3.disableNormalize();
	}

	@Override
	public boolean shouldCombineTextures() {
		return true;
	}
}
