package client;

/** The ears a player of one name wears (drawn from that player's skin, one on each side of the head, turning with it). */
public class ElytraLayer implements EntityRenderer2 {
	private static final String EARS_PLAYER = "deadmau5";
	private final EntityRenderer3 renderer;

	public ElytraLayer(EntityRenderer3 renderer) {
		this.renderer = renderer;
	}

	@Override
	public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		AbstractPlayer player = (AbstractPlayer)entity;

		if (!EARS_PLAYER.equals(player.getName()) || !player.hasSkin() || player.isInvisible()) {
			return;
		}

		this.renderer.bindTexture(player.getLocationSkin());

		for (int i = 0; i < 2; ++i) {
			float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks - (player.prevBodyYaw + (player.bodyYaw - player.prevBodyYaw) * partialTicks);
			float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
			GlStateManager3.pushMatrix();
			GlStateManager3.rotate(yaw, 0.0F, 1.0F, 0.0F);
			GlStateManager3.rotate(pitch, 1.0F, 0.0F, 0.0F);
			GlStateManager3.translate(0.375F * (float)(i * 2 - 1), 0.0F, 0.0F);
			GlStateManager3.translate(0.0F, -0.375F, 0.0F);
			GlStateManager3.rotate(-pitch, 1.0F, 0.0F, 0.0F);
			GlStateManager3.rotate(-yaw, 0.0F, 1.0F, 0.0F);
			float size = 1.3333334F;
			GlStateManager3.scale(size, size, size);
			this.renderer.getModel().renderEars(0.0625F);
			GlStateManager3.popMatrix();
		}
	}

	@Override
	public boolean shouldCombineTextures() {
		return true;
	}
}
