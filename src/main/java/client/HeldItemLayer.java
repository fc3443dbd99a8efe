/*
 * Adds red mushroom blocks to a living entity, two on the body and one on the head, using the
 * owner renderer to bind the block atlas and to reach the model's head part. The generic render
 * call casts the entity and forwards to renderLayer.
 */
package client;

import Lorvilix.Blocks;

public class HeldItemLayer implements EntityRenderer2
{
	private final DimensionSettings owner;

	public HeldItemLayer(DimensionSettings livingEntityRendererIn)
	{
		this.owner = livingEntityRendererIn;
	}

	public void renderLayer(Entity entityLivingBaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
		float netHeadYaw, float headPitch, float scale)
	{
		// itemField starts as the child flag; in mode 0 children return early and invisibility
		// then decides, otherwise only children are skipped.
		boolean itemField = entityLivingBaseIn.isChild();
		if (Config.mode==0)
		{
			if (itemField) return;
			itemField = entityLivingBaseIn.isInvisible();
		}
		if (!itemField)
		{
			BlockRenderDispatcher blockRenderDispatcher = Minecraft2.getMinecraft().getBlockRenderDispatcher();
			this.owner.bindTexture(BlockRenderState.locationBlocks);
			GlStateManager3.enableCull();
			GlStateManager3.pushMatrix();
			// Flips Y before placing blocks; each inner translate(-0.5, -0.5, 0.5) then offsets a
			// unit block relative to its anchor.
			GlStateManager3.scale(1.0F, -1.0F, 1.0F);
			GlStateManager3.translate(0.2F, 0.35F, 0.5F);
			GlStateManager3.rotate(42.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager3.pushMatrix();
			GlStateManager3.translate(-0.5F, -0.5F, 0.5F);
			blockRenderDispatcher.renderBlockBrightness(Blocks.RED_MUSHROOM.getDefaultState(), 1.0F);
			GlStateManager3.popMatrix();
			// The second body block is pushed separately, so its own offset and extra 42 degree
			// turn leave the first block's transform untouched.
			GlStateManager3.pushMatrix();
			GlStateManager3.translate(0.1F, 0.0F, -0.6F);
			GlStateManager3.rotate(42.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager3.translate(-0.5F, -0.5F, 0.5F);
			blockRenderDispatcher.renderBlockBrightness(Blocks.RED_MUSHROOM.getDefaultState(), 1.0F);
			GlStateManager3.popMatrix();
			GlStateManager3.popMatrix();
			// the third block follows the head of the model
			GlStateManager3.pushMatrix();
			((ModelBase3)this.owner.getModel()).head.postRender(0.0625F);
			GlStateManager3.scale(1.0F, -1.0F, 1.0F);
			GlStateManager3.translate(0.0F, 0.7F, -0.2F);
			GlStateManager3.rotate(12.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager3.translate(-0.5F, -0.5F, 0.5F);
			blockRenderDispatcher.renderBlockBrightness(Blocks.RED_MUSHROOM.getDefaultState(), 1.0F);
			GlStateManager3.popMatrix();
			// Turns culling back off after it was enabled at the start.
			GlStateManager3.disableCull();
		}
	}

	@Override
	public boolean shouldCombineTextures()
	{
		return true;
	}

	@Override
	public void render(LivingEntity2 entity, float v, float v1, float v2, float v3, float v4, float v5, float v6)
	{
		renderLayer((Entity)entity, v, v1, v2, v3, v4, v5, v6);
	}
}
