package client;

/** The spider's glowing eyes: its eye texture drawn over the model at full brightness, added to what is there. */
public class CreatureLayer implements EntityRenderer2 {
	private static final ResourceLocation EYES = new ResourceLocation("textures/entity/spider_eyes.png");
	private final CreatureRenderer2 renderer;

	public CreatureLayer(CreatureRenderer2 renderer) {
		this.renderer = renderer;
	}

	@Override
	public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.renderer.bindTexture(EYES);
		GlStateManager3.enableBlend();
		GlStateManager3.disableAlpha();
		GlStateManager3.blendFunc(1, 1);
		GlStateManager3.depthMask(!entity.isInvisible());
		int light = 61680;
		GlStateManager2.setLightmapTextureCoords(GlStateManager2.lightmapTexUnit, (float)(light % 65536), (float)(light / 65536));
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.renderer.getModel().render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.renderer.setLightmap(entity, partialTicks);
		GlStateManager3.depthMask(true);
		GlStateManager3.disableBlend();
		GlStateManager3.enableAlpha();
	}

	@Override
	public boolean shouldCombineTextures() {
		return false;
	}
}
