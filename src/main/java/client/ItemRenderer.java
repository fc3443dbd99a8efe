/*
 * Draws an entity as a single item that is halved in size and turned to face the viewer, then
 * hands off to the base entity renderer.
 */
package client;

import game.Item4;
import game.ItemStack;

public class ItemRenderer extends EntityRenderer {
	
	protected final Item4 item;
	private final ItemRenderer2 itemRenderer;

	public ItemRenderer(RenderManager renderManager, Item4 item, ItemRenderer2 itemRenderer) {
		super(renderManager);
		this.item = item;
		this.itemRenderer = itemRenderer;
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		GlStateManager3.pushMatrix();
		// The two rotations undo the viewer's yaw and pitch so the item always faces the camera;
		// rescale-normal keeps lighting right after the 0.5 scale.
		GlStateManager3.translate((float) x, (float) y, (float) z);
		GlStateManager3.enableRescaleNormal();
		GlStateManager3.scale(0.5f, 0.5f, 0.5f);
		GlStateManager3.rotate(-renderManager.playerViewY, 0.0f, 1.0f, 0.0f);
		GlStateManager3.rotate(renderManager.playerViewX, 1.0f, 0.0f, 0.0f);
		bindTexture(BlockRenderState.locationBlocks);
		itemRenderer.renderItem(getItemStack(entity));
		GlStateManager3.disableRescaleNormal();
		GlStateManager3.popMatrix();
		// This runs after popMatrix, so the base renderer sees the untransformed matrix.
		super.doRender(entity, x, y, z, yaw, partialTicks);
	}

	/**
	 * Builds a new stack from the stored item on every call and ignores the entity; subclasses can
	 * override this to use it.
	 */
	public ItemStack getItemStack(Entity entity) {		
		return new ItemStack(this.item, 1, 0);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return BlockRenderState.locationBlocks;
	}
}
