/*
 * A particle that shows a small piece of a block's texture. The constructor takes the sprite and
 * the gravity from the block state, sets each colour channel to 0.6 and halves the scale. Callers
 * may then tint it with multiplyColor or multiplyColorAt, or with their other names. When
 * Config.branchFlag is 0, both tint methods leave grass untinted. renderParticle draws a
 * camera-facing quad whose UVs cover one quarter of the sprite in each direction; the jitter
 * values set in Particle choose which quarter.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.Minecraft2;

import game.BlockPos3;
import client.BlockState;
import Lorvilix.Blocks;
import render.BufferBuilder;
import client.Entity;
import client.Config;
import game.World;
import game.BlockAccess;

public class DiggingParticle extends Particle {
	/**
	 * The block state the particle was made from. Both tint methods read its block.
	 */
	private BlockState state;

	public DiggingParticle(World worldIn, double posXIn, double posYIn, double posZIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, BlockState stateIn) {
		super(worldIn, posXIn, posYIn, posZIn, xSpeedIn, ySpeedIn, zSpeedIn);
		this.state = stateIn;
		// setParticleTexture throws unless getFXLayer returns 1. This class returns 1, so the
		// sprite is stored, even though the call runs inside the constructor.
		this.setParticleTexture(Minecraft2.getMinecraft().getBlockRendererDispatcher().getBlockModelShapes().getTexture(stateIn));
		this.particleGravity = stateIn.getBlock().blockParticleGravity;
		this.particleBlue = 0.6F;
		this.particleGreen = 0.6F;
		this.particleRed = 0.6F;
		// Halves Particle's random scale of 1.0 to 2.0, so these pieces are 0.5 to 1.0.
		this.particleScale /= 2.0F;
	}

	public DiggingParticle multiplyColorAt(BlockPos3 pos) {
		Config block = this.state.getBlock();

		// When branchFlag is 0, grass returns early and keeps its current colour. Otherwise every
		// block is tinted, grass included.
		if (Config.branchFlag == 0) {
			if (block == Blocks.GRASS) {
				return this;
			}

			block = this.state.getBlock();
		}

		// The colour is packed as 0xRRGGBB. Each channel is scaled to 0..1 and multiplied in, so
		// tinting can only darken. For example, 0x80FF00 turns 0.6, 0.6, 0.6 into about 0.30, 0.6,
		// 0.
		int color = block.colorMultiplier((BlockAccess) this.world, pos, 0);
		this.particleRed *= (color >> 16 & 255) / 255.0F;
		this.particleGreen *= (color >> 8 & 255) / 255.0F;
		this.particleBlue *= (color & 255) / 255.0F;
		return this;
	}

	public DiggingParticle multiplyColor() {
		Config block = this.state.getBlock();
		Config current = block;

		if (Config.branchFlag == 0) {
			if (current == Blocks.GRASS) {
				return this;
			}

			current = block;
		}

		// Works like multiplyColorAt but takes the colour from the state alone, with no world
		// position. Calling both methods multiplies the colour twice.
		int color = current.getRenderColor(this.state);
		this.particleRed *= (color >> 16 & 255) / 255.0F;
		this.particleGreen *= (color >> 8 & 255) / 255.0F;
		this.particleBlue *= (color & 255) / 255.0F;
		return this;
	}

	@Override
	public int getFXLayer() {
		return 1;
	}

	@Override
	public void renderParticle(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		// These UVs apply only when no sprite is set. They select one cell of a 16-by-16 grid,
		// shifted by a quarter of the jitter, with a span just under a quarter of a cell.
		float minU = (this.particleTextureIndexX + this.particleTextureJitterX / 4.0F) / 16.0F;
		float maxU = minU + 0.015609375F;
		float minV = (this.particleTextureIndexY + this.particleTextureJitterY / 4.0F) / 16.0F;
		float maxV = minV + 0.015609375F;
		float size = 0.1F * this.particleScale;

		if (Config.branchFlag == 0) {
			if (this.particleSprite != null) {
				// getInterpolatedU and getInterpolatedV take sprite units from 0 to 16. For
				// example, jitter 1.5 gives 6 to 10, a quarter of the sprite's width.
				minU = this.particleSprite.getInterpolatedU((double)(this.particleTextureJitterX / 4.0F * 16.0F));
				maxU = this.particleSprite.getInterpolatedU((double)((this.particleTextureJitterX + 1.0F) / 4.0F * 16.0F));
				minV = this.particleSprite.getInterpolatedV((double)(this.particleTextureJitterY / 4.0F * 16.0F));
				maxV = this.particleSprite.getInterpolatedV((double)((this.particleTextureJitterY + 1.0F) / 4.0F * 16.0F));
			}
		}

		// The position is blended between the last tick and this one by partialTicks, then made
		// relative to Particle's shared interpPos values.
		float renderX = (float)(this.prevPosX + (this.posX - this.prevPosX) * partialTicks - interpPosX);
		float renderY = (float)(this.prevPosY + (this.posY - this.prevPosY) * partialTicks - interpPosY);
		float renderZ = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - interpPosZ);
		// Unlike Particle.render, this call passes no particleAlpha.
		buffer.setColorOpaque(this.particleRed, this.particleGreen, this.particleBlue);
		// U runs from minU to maxU across the four corners, the reverse of the order in
		// Particle.render.
		buffer.addVertexWithUV(renderX - rotationX * size - rotationXY * size, renderY - rotationZ * size, renderZ - rotationYZ * size - rotationXZ * size, minU, maxV);
		buffer.addVertexWithUV(renderX - rotationX * size + rotationXY * size, renderY + rotationZ * size, renderZ - rotationYZ * size + rotationXZ * size, minU, minV);
		buffer.addVertexWithUV(renderX + rotationX * size + rotationXY * size, renderY + rotationZ * size, renderZ + rotationYZ * size + rotationXZ * size, maxU, minV);
		buffer.addVertexWithUV(renderX + rotationX * size - rotationXY * size, renderY - rotationZ * size, renderZ + rotationYZ * size - rotationXZ * size, maxU, maxV);
	}

	// Other names callers use for multiplyColor: tint the pieces with the block's colour.
	public DiggingParticle init() {
		return this.multiplyColor();
	}

	public DiggingParticle initialize() {
		return this.multiplyColor();
	}

	// Other name ConfigHolder uses for multiplyColorAt: tint the pieces with the block's colour at pos.
	public DiggingParticle setBlockPos(BlockPos3 pos) {
		return this.multiplyColorAt(pos);
	}
}
