package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import render.BufferBuilder;
import game.World;

/**
 * A particle drawn from one cell of the particle sheet (16 x 16 cells), the common shape of most
 * particle kinds: a start cell, an optional run of frames played over its life (counting down, as
 * smoke and explosions do), a drag on its speed, a rise or fall each tick, and a size that can grow in
 * over the first ticks. The factories of the particle manager set these up per kind.
 */
public class SpriteParticle extends Particle {
	private int baseIndex;
	private int frames;
	private double drag = 0.98D;
	private double rise;
	private float baseScale;
	private boolean growIn;
	private boolean shrinkOut;
	private boolean fullBright;
	private double startX;
	private double startY;
	private double startZ;
	private int pathMode;

	public SpriteParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, xSpeed, ySpeed, zSpeed);
		// baseScale is the size that growIn and shrinkOut scale from, since rendering overwrites
		// particleScale each frame.
		this.baseScale = this.particleScale;
		this.startX = x;
		this.startY = y;
		this.startZ = z;
	}

	/** Exact speed, without the spread the particle base adds. */
	public SpriteParticle motion(double xSpeed, double ySpeed, double zSpeed) {
		this.motionX = xSpeed;
		this.motionY = ySpeed;
		this.motionZ = zSpeed;
		return this;
	}

	/** Scales the spread speed and adds the given speed to it. */
	public SpriteParticle slowAndAdd(double factor, double xSpeed, double ySpeed, double zSpeed) {
		this.motionX = this.motionX * factor + xSpeed;
		this.motionY = this.motionY * factor + ySpeed;
		this.motionZ = this.motionZ * factor + zSpeed;
		return this;
	}

	public SpriteParticle index(int textureIndex) {
		this.baseIndex = textureIndex;
		this.setParticleTextureIndex(textureIndex);
		return this;
	}

	/** Plays frames baseIndex + frames - 1 down to baseIndex over the particle's life. */
	public SpriteParticle frames(int count) {
		this.frames = count;
		this.setParticleTextureIndex(this.baseIndex + count - 1);
		return this;
	}

	public SpriteParticle color(float red, float green, float blue) {
		this.setColor(red, green, blue);
		return this;
	}

	public SpriteParticle gray(float value) {
		return this.color(value, value, value);
	}

	public SpriteParticle scale(float factor) {
		this.particleScale *= factor;
		this.baseScale = this.particleScale;
		return this;
	}

	/** Sets the size outright. */
	public SpriteParticle size(float value) {
		this.particleScale = value;
		this.baseScale = value;
		return this;
	}

	public SpriteParticle life(int ticks) {
		// At least one tick, so the age-by-life divisions in rendering and frame stepping never
		// divide by zero.
		this.particleMaxAge = Math.max(1, ticks);
		return this;
	}

	/** A life of base / (random 0.2 .. 1.0) ticks, the usual spread. */
	public SpriteParticle randomLife(double base) {
		// The divisor runs from 0.2 to 1.0, so the life is from base to five times base: a base of
		// 8 lasts 8 to 40 ticks.
		return this.life((int)(base / (Math.random() * 0.8D + 0.2D)));
	}

	public SpriteParticle gravity(float value) {
		this.particleGravity = value;
		return this;
	}

	public SpriteParticle rise(double perTick) {
		this.rise = perTick;
		return this;
	}

	public SpriteParticle drag(double factor) {
		this.drag = factor;
		return this;
	}

	public SpriteParticle noClip() {
		this.noClip = true;
		return this;
	}

	/** The size grows from nothing over the first thirtieth of the life (smoke, crits, hearts). */
	public SpriteParticle growIn() {
		this.growIn = true;
		return this;
	}

	/** The size falls to half over the life (flames). */
	public SpriteParticle shrinkOut() {
		this.shrinkOut = true;
		return this;
	}

	public SpriteParticle fullBright() {
		this.fullBright = true;
		return this;
	}

	/** Flies from its start along its speed and back in (portal), or rises out of a block (enchanting). */
	public SpriteParticle path(int mode) {
		this.pathMode = mode;
		// A path sets the position outright each tick, so collision is turned off with it.
		this.noClip = true;
		return this;
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		// Drawn at full brightness whatever the light at its position.
		return this.fullBright ? 0xF000F0 : super.getBrightnessForRender(partialTicks);
	}

	@Override
	public void renderParticle(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		float progress = (this.particleAge + partialTicks) / this.particleMaxAge;

		if (this.growIn) {
			// Full size once a thirty-second of the life has passed: over a 32-tick life, after
			// one tick.
			this.particleScale = this.baseScale * Math.max(0.0F, Math.min(1.0F, progress * 32.0F));
		} else if (this.shrinkOut) {
			// At half its life the size is 0.875 of the base, at the end 0.5.
			this.particleScale = this.baseScale * (1.0F - progress * progress * 0.5F);
		}

		super.renderParticle(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}

	@Override
	public void onUpdate() {
		// The previous position is saved first so rendering can blend between the last tick and
		// this one.
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;

		// The particle is only marked dead here; the rest of this tick still runs.
		if (this.particleAge++ >= this.particleMaxAge) {
			this.setDead();
		}

		if (this.frames > 0) {
			// Counts down over the life: 8 frames over 20 ticks at age 10 show baseIndex + 7 - 4,
			// that is baseIndex + 3.
			this.setParticleTextureIndex(this.baseIndex + this.frames - 1 - this.particleAge * this.frames / this.particleMaxAge);
		}

		if (this.pathMode != 0) {
			float f = (float)this.particleAge / (float)this.particleMaxAge;
			double along;

			if (this.pathMode == 1) {
				// out and back in, rising a little
				float g = -f + f * f * 2.0F;
				// along is 1 at the start, 1.125 at a quarter of the life and 0 at the end: it
				// swings out a little past its speed and comes back to the start, while the height
				// falls from 1 above the start to 0.
				along = 1.0F - g;
				this.posX = this.startX + this.motionX * along;
				this.posY = this.startY + this.motionY * along + (1.0F - f);
				this.posZ = this.startZ + this.motionZ * along;
			} else {
				// from the start point towards the block it came for
				float rest = 1.0F - f;
				// The offset shrinks to nothing while a fourth-power drop pulls it down by up to
				// 1.2: at half life rest is 0.5 and the drop 0.075.
				float drop = f * f * f * f;
				this.posX = this.startX + this.motionX * rest;
				this.posY = this.startY + this.motionY * rest - drop * 1.2F;
				this.posZ = this.startZ + this.motionZ * rest;
			}

			// Path particles skip gravity, movement, drag and collision altogether.
			return;
		}

		// A gravity of 1 pulls down 0.04 a tick; rise pushes against it each tick.
		this.motionY += this.rise - 0.04D * this.particleGravity;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);

		// A rising particle that could not move up since last tick spreads out sideways instead.
		if (this.posY == this.prevPosY && this.rise > 0.0D) {
			this.motionX *= 1.1D;
			this.motionZ *= 1.1D;
		}

		this.motionX *= this.drag;
		this.motionY *= this.drag;
		this.motionZ *= this.drag;

		if (this.onGround) {
			// Extra friction on the ground, on top of the drag.
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
	}
}
