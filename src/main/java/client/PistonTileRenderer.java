/*
 * Draws the block a piston is moving, only while that move is under way. The block's model is
 * rendered into the shared tessellator buffer, shifted by the piston's current offset. Blending
 * and culling are set up around the draw, and the buffer offset is reset afterwards.
 */
package client;

import game.BlockPos3;
import game.EntityTypeE1;
import game.TileEntity;
import game.World;
import render.BufferBuilder;

/** Draws the block a piston is moving, shifted along the push by how far it has gone. */
public class PistonTileRenderer extends TileEntityRenderer {
	private final BlockRenderDispatcher blockRenderer = Minecraft2.getInstance().getBlockRendererDispatcher();

	@Override
	public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
		EntityTypeE1 piston = (EntityTypeE1)tileEntity;
		BlockPos3 pos = piston.getPos();
		BlockState state = piston.getState();

		// Nothing is drawn without a state, for any other render type, or once progress reaches 1.
		if (state != null && state.getBlock().getRenderType() == 3 && piston.getProgress(partialTicks) < 1.0F) {
			World world = this.getWorld();
			Tessellator tessellator = Tessellator.getInstance();
			BufferBuilder buffer = tessellator.getBuffer();
			this.bindTexture(BlockRenderState.locationBlocks);
			RenderHelper2.disableStandardItemLighting();
			GlStateManager3.blendFunc(770, 771);
			GlStateManager3.enableBlend();
			GlStateManager3.disableCullFace();
			buffer.begin(7);
			buffer.setVertexFormat(Color2.standard);
			// Each axis gets the draw position minus the block's world coordinate plus the piston
			// offset: a block at world x 10, drawn at x 2.0 with offset 0.5, gets 2.0 - 10 + 0.5 =
			// -7.5.
			buffer.setOffset(x - (double)pos.getX() + (double)piston.getOffsetX(partialTicks), y - (double)pos.getY() + (double)piston.getOffsetY(partialTicks), z - (double)pos.getZ() + (double)piston.getOffsetZ(partialTicks));
			this.blockRenderer.getBlockModelRenderer().renderModel(world, this.blockRenderer.getBlockModel(state, world, pos), state, pos, buffer, false);
			// The buffer comes from the shared tessellator, so its offset is cleared to keep later
			// users from being shifted.
			buffer.setOffset(0.0D, 0.0D, 0.0D);
			tessellator.getSize();
			RenderHelper2.enableStandardItemLighting();
		}
	}
}
