/*
 * Draws a red flower block at the golem's right hand while its holding-rose tick count is nonzero.
 * The flower turns with the model's right arm, so it follows the arm's pose, and the matrix and
 * rescale-normal state changed here are undone before returning.
 */
package client;

import Lorvilix.Blocks;
import game.IronGolem;

/** The poppy an iron golem holds out to a villager child, drawn in its right hand. */
public class IronGolemLayer implements EntityRenderer2 {
	private final IronGolemRenderer renderer;

	public IronGolemLayer(IronGolemRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		IronGolem golem = (IronGolem)entity;

		if (golem.getHoldingRoseTicks() == 0) {
			return;
		}

		BlockRenderDispatcher dispatcher = Minecraft2.getMinecraft().getBlockRendererDispatcher();
		GlStateManager3.enableRescaleNormal();
		GlStateManager3.pushMatrix();
		// The arm's X angle is in radians, and 180 / PI turns it into degrees, plus a 5 degree
		// tilt: an arm at -0.8 gives about 5 - 45.8 = -40.8 degrees.
		GlStateManager3.rotate(5.0F + 180.0F * ((IronGolemModel)this.renderer.getModel()).rightArm.rotateAngleX / (float)Math.PI, 1.0F, 0.0F, 0.0F);
		GlStateManager3.translate(-0.9375F, 0.8125F, -0.6875F);
		GlStateManager3.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
		float size = 0.8F;
		// The negative Y scale turns the block upside down at 0.8 of its size.
		GlStateManager3.scale(size, -size, size);
		int light = golem.getBrightnessForRender(partialTicks);
		// The packed light splits into two coordinates; 15728880 gives 240 and 240.
		GlStateManager2.setLightmapTextureCoords(GlStateManager2.lightmapTexUnit, (float)(light % 65536), (float)(light / 65536));
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.renderer.bindTexture(BlockRenderState.BLOCKS);
		dispatcher.renderBlockBrightness(Blocks.RED_FLOWER.getDefaultState(), 1.0F);
		GlStateManager3.popMatrix();
		GlStateManager3.disableRescaleNormal();
	}

	@Override
	public boolean shouldCombineTextures() {
		return false;
	}
}
