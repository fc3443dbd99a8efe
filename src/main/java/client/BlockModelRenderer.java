package client;

import java.util.List;

import game.BlockAccess;
import game.BlockPos3;
import game.Direction3;
import render.BufferBuilder;

/**
 * Copies the baked quads of a block model into a buffer at the block's position, darkened by the
 * light of the block each face looks into and tinted where a quad asks for the block's colour. With
 * checkSides, a face is left out when the block beside it hides it.
 */
public class BlockModelRenderer {
	public boolean renderModel(BlockAccess world, Renderer3 model, BlockState state, BlockPos3 pos, BufferBuilder buffer) {
		return this.renderModel(world, model, state, pos, buffer, true);
	}

	public boolean renderModel(BlockAccess world, Renderer3 model, BlockState state, BlockPos3 pos, BufferBuilder buffer, boolean checkSides) {
		Config block = state.getBlock();
		boolean rendered = false;

		// Each face's quads are culled against the block that face looks into, pos.offset(side),
		// and lit by that block. The general quads after the loop are lit by the block's own
		// position.
		for (Direction3 side : Direction3.values()) {
			List quads = model.getQuads(side);

			if (Log.isOptionCb()) {
				// better grass: the sides of grass and mycelium take the top's look where the options say
				quads = RendererSelector.select(world, block, pos, side, quads);
			}

			if (!quads.isEmpty()) {
				BlockPos3 facing = pos.offset(side);

				// With checkSides false, every face with quads is drawn, even one that a neighbour
				// hides.
				if (!checkSides || block.shouldSideBeRendered(world, facing, side)) {
					this.renderQuads(world, block, pos, quads, brightness(block.getMixedBrightnessForBlock(world, facing)), buffer);
					rendered = true;
				}
			}
		}

		// The result is true when any list of quads was drawn. An empty list or a culled face does
		// not count.
		List quads = model.getQuads();

		if (!quads.isEmpty()) {
			this.renderQuads(world, block, pos, quads, brightness(block.getMixedBrightnessForBlock(world, pos)), buffer);
			rendered = true;
		}

		return rendered;
	}

	private void renderQuads(BlockAccess world, Config block, BlockPos3 pos, List quads, float light, BufferBuilder buffer) {
		for (Object element : quads) {
			BakedQuad quad = (BakedQuad)element;
			buffer.putRawData(quad.getVertexData());
			float red = light;
			float green = light;
			float blue = light;

			// A tint index of -1 means untinted. Otherwise each channel is scaled by one byte of
			// the colour: colour 0x80FF00 at light 1.0 gives red 128/255≈0.50, green 1.0 and blue
			// 0.
			if (quad.getTintIndex() != -1) {
				int color = block.colorMultiplier(world, pos, quad.getTintIndex());
				red *= (float)(color >> 16 & 255) / 255.0F;
				green *= (float)(color >> 8 & 255) / 255.0F;
				blue *= (float)(color & 255) / 255.0F;
			}

			// The four shades set here apply to the quad just put. They pass 4, 3, 2, 1 to
			// setShadeAt.
			for (int vertex = 4; vertex > 0; --vertex) {
				buffer.setShadeAt(red, green, blue, vertex);
			}

			buffer.addOffset((double)pos.getX(), (double)pos.getY(), (double)pos.getZ());
		}
	}

	// Packed light holds the sky level from bit 20 and the block level from bit 4; the brighter of
	// the two sets the shade, from a fifth of full at darkness to full at level 15.
	static float brightness(int packedLight) {
		// A few values: level 15 gives 1.0, level 0 gives 0.2, and sky 6 with block light 3 uses
		// level 6, giving 0.2+0.8·6/15=0.52.
		int sky = packedLight >> 20 & 15;
		int blockLight = packedLight >> 4 & 15;
		int level = Math.max(sky, blockLight);
		return 0.2F + 0.8F * (float)level / 15.0F;
	}

	/**
	 * Draws a model on its own, outside the world (a falling block, a block in an entity's
	 * hands): every quad at the given brightness, tinted with the block's colour when asked.
	 */
	public void renderModelBrightness(Renderer3 model, BlockState state, float brightness, boolean tinted) {
		Config block = state.getBlock();
		int color = block.getRenderColor(state);
		float red = brightness;
		float green = brightness;
		float blue = brightness;

		if (tinted) {
			red *= (float)(color >> 16 & 255) / 255.0F;
			green *= (float)(color >> 8 & 255) / 255.0F;
			blue *= (float)(color & 255) / 255.0F;
		}

		// The rotation is not undone here, so the caller's matrix stays turned 90° about Y.
		GlStateManager3.rotate(90.0F, 0.0F, 1.0F, 0.0F);
		Tessellator tessellator = Tessellator.getInstance();
		BufferBuilder buffer = tessellator.getBuffer();

		for (Direction3 side : Direction3.values()) {
			this.renderQuadsShaded(buffer, tessellator, model.getQuads(side), red, green, blue);
		}

		this.renderQuadsShaded(buffer, tessellator, model.getQuads(), red, green, blue);
	}

	/** Draws a model on its own where the matrix stands (the item frame's frame): every quad shaded by the brightness times the colour. */
	public void renderModelBrightnessColor(Renderer3 model, float brightness, float red, float green, float blue) {
		Tessellator tessellator = Tessellator.getInstance();
		BufferBuilder buffer = tessellator.getBuffer();

		for (Direction3 side : Direction3.values()) {
			this.renderQuadsShaded(buffer, tessellator, model.getQuads(side), brightness * red, brightness * green, brightness * blue);
		}

		this.renderQuadsShaded(buffer, tessellator, model.getQuads(), brightness * red, brightness * green, brightness * blue);
	}

	private void renderQuadsShaded(BufferBuilder buffer, Tessellator tessellator, List quads, float red, float green, float blue) {
		// Each call begins its own batch, so a model is drawn in seven: six sides and then the
		// general quads.
		buffer.begin(7);
		buffer.setVertexFormat(Color2.alternate);

		for (Object element : quads) {
			buffer.putRawData(((BakedQuad)element).getVertexData());

			for (int vertex = 4; vertex > 0; --vertex) {
				buffer.setShadeAt(red, green, blue, vertex);
			}
		}

		tessellator.getSize();
	}
}
