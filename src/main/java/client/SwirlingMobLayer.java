package client;

import game.DragonEntity;

/**
 * The dragon's glow, drawn over it by SwirlingMobRenderer as client/EyesLayer draws the spider's: the
 * model again with the glow texture, added onto what is drawn, at full light whatever the light where
 * the dragon flies. The path of the glow texture is hidden like the renderer's own (an empty path).
 */
public class SwirlingMobLayer implements EntityRenderer2 {
	/**
	 * An empty path, as the renderer's own texture path is.
	 */
	private static final ResourceLocation TEXTURE = new ResourceLocation("");
	private final SwirlingMobRenderer renderer;

	public SwirlingMobLayer(SwirlingMobRenderer renderer) {
		this.renderer = renderer;
	}

	public void renderGlow(DragonEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.renderer.bindTexture(TEXTURE);
		GlStateManager3.enableBlend();
		// With the alpha test off, no pixel of the glow is dropped for low alpha. It is turned
		// back on after the model is drawn.
		GlStateManager3.disableAlphaTest();
		// Source and destination factors of 1 add the glow onto what is already drawn, so black
		// parts of the glow texture change nothing.
		GlStateManager3.blendFunc(1, 1);
		int fullBright = 61680;
		// 61680 % 65536 = 61680 and 61680 / 65536 = 0: the pair set on the light map unit before
		// the model is drawn.
		GlStateManager2.setLightmapCoords(GlStateManager2.texture1Unit, (float)(fullBright % 65536), (float)(fullBright / 65536));
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.renderer.getModel().render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// Puts the light map back to the dragon's own light, so what is drawn after this layer is
		// not at full light.
		this.renderer.setLightmap(entity, partialTicks);
		GlStateManager3.disableBlend();
		GlStateManager3.enableAlphaTest();
	}

	@Override
	public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// The cast throws ClassCastException for any entity that is not a DragonEntity.
		this.renderGlow((DragonEntity)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
	}
}
