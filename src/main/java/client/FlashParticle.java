package client;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

/**
 * The flash at the centre of a firework burst (FireworkParticle adds one per explosion, tinted with its first
 * colour): a large spark that swells and shrinks over a few ticks, fully lit and fading out.
 */
public class FlashParticle extends Particle {
	public FlashParticle(World world, double x, double y, double z) {
		super(world, x, y, z);
		// The flash lives four ticks.
		this.particleMaxAge = 4;
		// the largest frame of the firework spark (TrailParticle's frames run 167 down to 160)
		this.setParticleTextureIndex(167);
		this.setAlpha(0.99F);
	}

	@Override
	public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		// Life runs from 0 to 1 over the flash's age, with partialTicks smoothing between ticks.
		// The clamp keeps it at 1 or below on the last frame.
		float life = MathHelper.clamp((this.particleAge + partialTicks) / this.particleMaxAge, 0.0F, 1.0F);
		// sin over 0..π makes the scale 0 at birth, 8 at half-life (age 2 of 4) and 0 at the end.
		this.particleScale = 8.0F * MathHelper.sin(life * (float)Math.PI);
		// The alpha falls linearly from 0.6 to 0. It replaces the 0.99 set at construction on
		// every frame.
		this.particleAlpha = 0.6F * (1.0F - life);
		super.render(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		// A fixed brightness, whatever the light where the flash is.
		return 15728880;
	}

	@Override
	public float getBrightness(float partialTicks) {
		return 1.0F;
	}
}
