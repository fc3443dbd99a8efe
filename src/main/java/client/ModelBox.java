/*
 * Stores one textured box of a model part and draws it as a flat slab. The constructor turns the
 * texture offset and size into UV bounds using the owner's texture dimensions. render translates
 * to the box position, swaps the bounds for mirroring, calls renderBox, then translates back.
 * renderBox draws front and back quads over the whole UV rectangle and builds each side from one
 * thin quad per texel column or row.
 */
package client;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class ModelBox {
	private ModelRenderer owner = null;
	private int textureOffsetX = 0;
	private int textureOffsetY = 0;
	private float posX = 0.0F;
	private float posY = 0.0F;
	private float posZ = 0.0F;
	private int sizeX = 0;
	private int sizeY = 0;
	private int sizeZ = 0;
	private float scale = 0.0F;
	private float minU = 0.0F;
	private float minV = 0.0F;
	private float maxU = 0.0F;
	private float maxV = 0.0F;

	public ModelBox(ModelRenderer owner, int textureOffsetX, int textureOffsetY, float posX, float posY, float posZ, int sizeX, int sizeY, int sizeZ,
			float scale) {
		this.owner = owner;
		this.textureOffsetX = textureOffsetX;
		this.textureOffsetY = textureOffsetY;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.sizeZ = sizeZ;
		this.scale = scale;
		// UV bounds are the texel range divided by the owner's texture width and height, covering
		// sizeX by sizeY texels from the offset.
		this.minU = textureOffsetX / owner.textureWidth;
		this.minV = textureOffsetY / owner.textureHeight;
		this.maxU = (textureOffsetX + sizeX) / owner.textureWidth;
		this.maxV = (textureOffsetY + sizeY) / owner.textureHeight;
	}

	public void render(Tessellator tessellator, float factor) {
		GlStateManager3.translate(this.posX * factor, this.posY * factor, this.posZ * factor);
		float minU = this.minU;
		float maxU = this.maxU;
		float minV = this.minV;
		float maxV = this.maxV;

		// Mirroring swaps the bounds instead of the geometry, so uSpan in renderBox turns negative
		// and the texture runs the other way across the same quads.
		if (this.owner.mirror) {
			minU = this.maxU;
			maxU = this.minU;
		}

		if (this.owner.mirrorV) {
			minV = this.maxV;
			maxV = this.minV;
		}

		// Depth is the Z size times factor, while the X and Y sizes set only the number of side
		// strips; face width and height come from the UV span.
		renderBox(tessellator, minU, minV, maxU, maxV, this.sizeX, this.sizeY, factor * this.sizeZ, this.owner.textureWidth, this.owner.textureHeight);
		// Reverses the earlier translate, so later drawing starts from the same position as before
		// this box.
		GlStateManager3.translate(-this.posX * factor, -this.posY * factor, -this.posZ * factor);
	}

	// Side faces are drawn as one quad per texel column or row, sampled at its centre.
	public static void renderBox(Tessellator tessellator, float minU, float minV, float maxU, float maxV, int sizeX, int sizeY,
			float depth, float textureWidth, float textureHeight) {
		// Keep a minimal depth
		if (depth < 6.25E-4F) {
			// Without this floor, a zero depth would put the back quad in the plane of the front
			// one.
			depth = 6.25E-4F;
		}

		float uSpan = maxU - minU;
		float vSpan = maxV - minV;
		// abs keeps the size positive when mirroring makes the span negative; for example, a span
		// of 0.25 on a 64-wide texture gives 0.25 * 4 = 1 unit.
		double width = MathHelper.abs(uSpan) * (textureWidth / 16.0F);
		double height = MathHelper.abs(vSpan) * (textureHeight / 16.0F);
		BufferBuilder buffer = tessellator.getBuffer();
		buffer.begin();
		buffer.setNormal(0.0F, 0.0F, -1.0F);
		buffer.addVertexWithUV(0.0D, 0.0D, 0.0D, minU, minV);
		buffer.addVertexWithUV(width, 0.0D, 0.0D, maxU, minV);
		buffer.addVertexWithUV(width, height, 0.0D, maxU, maxV);
		buffer.addVertexWithUV(0.0D, height, 0.0D, minU, maxV);
		tessellator.draw();
		buffer.begin();
		buffer.setNormal(0.0F, 0.0F, 1.0F);
		buffer.addVertexWithUV(0.0D, height, depth, minU, maxV);
		buffer.addVertexWithUV(width, height, depth, maxU, maxV);
		buffer.addVertexWithUV(width, 0.0D, depth, maxU, minV);
		buffer.addVertexWithUV(0.0D, 0.0D, depth, minU, minV);
		tessellator.draw();
		// Half a texel in UV, added below so each strip samples the centre of its column. With
		// sizeX 4, uSpan 0.25 and minU 0, this is 0.03125, and column 1 samples u = 0.0625 +
		// 0.03125 = 0.09375.
		float halfStepU = 0.5F * uSpan / sizeX;
		float halfStepV = 0.5F * vSpan / sizeY;
		buffer.begin();
		buffer.setNormal(-1.0F, 0.0F, 0.0F);

		// Left-facing strips sit at the start edge of each column; with sizeX 0 the loop adds no
		// vertices.
		for (int column = 0; column < sizeX; column++) {
			float fraction = (float) column / sizeX;
			float u = minU + uSpan * fraction + halfStepU;
			buffer.addVertexWithUV(fraction * width, 0.0D, depth, u, minV);
			buffer.addVertexWithUV(fraction * width, 0.0D, 0.0D, u, minV);
			buffer.addVertexWithUV(fraction * width, height, 0.0D, u, maxV);
			buffer.addVertexWithUV(fraction * width, height, depth, u, maxV);
		}

		tessellator.draw();
		buffer.begin();
		buffer.setNormal(1.0F, 0.0F, 0.0F);

		// Right-facing strips sit at the far edge, fraction + 1/sizeX, so the last strip lies at
		// the full width.
		for (int column = 0; column < sizeX; column++) {
			float fraction = (float) column / sizeX;
			float u = minU + uSpan * fraction + halfStepU;
			float next = fraction + 1.0F / sizeX;
			buffer.addVertexWithUV(next * width, height, depth, u, maxV);
			buffer.addVertexWithUV(next * width, height, 0.0D, u, maxV);
			buffer.addVertexWithUV(next * width, 0.0D, 0.0D, u, minV);
			buffer.addVertexWithUV(next * width, 0.0D, depth, u, minV);
		}

		tessellator.draw();
		buffer.begin();
		buffer.setNormal(0.0F, 1.0F, 0.0F);

		// Rows repeat the scheme along V and height. Upward-facing strips use each row's upper
		// edge, and the downward pass below uses the lower edge.
		for (int row = 0; row < sizeY; row++) {
			float fraction = (float) row / sizeY;
			float v = minV + vSpan * fraction + halfStepV;
			float next = fraction + 1.0F / sizeY;
			buffer.addVertexWithUV(0.0D, next * height, 0.0D, minU, v);
			buffer.addVertexWithUV(width, next * height, 0.0D, maxU, v);
			buffer.addVertexWithUV(width, next * height, depth, maxU, v);
			buffer.addVertexWithUV(0.0D, next * height, depth, minU, v);
		}

		tessellator.draw();
		buffer.begin();
		buffer.setNormal(0.0F, -1.0F, 0.0F);

		for (int row = 0; row < sizeY; row++) {
			float fraction = (float) row / sizeY;
			float v = minV + vSpan * fraction + halfStepV;
			buffer.addVertexWithUV(width, fraction * height, 0.0D, maxU, v);
			buffer.addVertexWithUV(0.0D, fraction * height, 0.0D, minU, v);
			buffer.addVertexWithUV(0.0D, fraction * height, depth, minU, v);
			buffer.addVertexWithUV(width, fraction * height, depth, maxU, v);
		}

		tessellator.draw();
	}
}
