/*
 * A gravity-driven particle with no collision. It starts with a random upward speed, shrinks by
 * the square of its age fraction and renders at full brightness. While alive it spawns trail
 * particles, with a chance that falls as it ages.
 */
package client;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class ProjectileEntity extends Particle {
	private float initialScale;

	public ProjectileEntity(World world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.motionX *= 0.8F;
		this.motionY *= 0.8F;
		this.motionZ *= 0.8F;
		// This overwrites the vertical speed with a value between 0.05 and 0.45.
		this.motionY = this.rand.nextFloat() * 0.4F + 0.05F;
		this.particleRed = this.particleGreen = this.particleBlue = 1.0F;
		// The scale is multiplied by a factor between 0.2 and 2.2, and the result is kept as the
		// base for the shrink in renderParticle.
		this.particleScale *= this.rand.nextFloat() * 2.0F + 0.2F;
		this.initialScale = this.particleScale;
		// Math.random gives a divisor between 0.2 and just under 1.0, so the lifetime is 16 to 80
		// ticks.
		this.particleMaxAge = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
		this.canCollide = false;
		this.setSprite(49);
	}

	@Override
	public int getBrightnessForRender(float f) {
		float time = MathHelper.clamp((this.particleAge + f) / (float) this.particleMaxAge, 0.0F, 1.0F);
		return super.getBrightnessForRender(f) & 255 << 16 | 240;
	}

	@Override
	public float getBrightness(float f) {
		return 1.0F;
	}

	@Override
	public void renderParticle(BufferBuilder buffer, Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		float time = ((float) this.particleAge + f) / (float) this.particleMaxAge;
		// For example, at half of the lifetime the scale is 0.75 of the initial scale, and it
		// reaches zero at the end.
		this.particleScale = this.initialScale * (1.0F - time * time);
		super.renderParticle(buffer, entity, f, f1, f2, f3, f4, f5);
	}

	@Override
	public void tick() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;

		// The age is compared before it is incremented. Removal does not end this tick, so the
		// particle still moves once more.
		if (this.particleAge++ >= this.particleMaxAge) {
			this.remove();
		}

		// trail particles get rarer as this particle ages
		float time = (float) this.particleAge / (float) this.particleMaxAge;
		// The trail chance is 1 minus the age fraction. At a quarter of the lifetime it is 75%.
		if (this.rand.nextFloat() > time) {
			this.world.spawnParticle(ParticleType.TRAIL, this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ, new int[0]);
		}

		// Gravity of 0.03 is applied before the move, and drag of 0.999 after it. On the ground,
		// horizontal speed is also cut to 70% each tick.
		this.motionY -= 0.03D;
		this.move(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.999f;
		this.motionY *= 0.999f;
		this.motionZ *= 0.999f;

		if (this.onGround) {
			this.motionX *= 0.7f;
			this.motionZ *= 0.7f;
		}

	}
}
