/*
 * A small drifting particle. The constructor replaces the given horizontal velocity with random
 * values in (-0.5, 0.5] and scales down the vertical speed. Each tick then ages it, steps its
 * texture, pushes it slightly upward, moves it and applies drag until it reaches its random
 * lifetime. When Config.mode is not 0, the constructor stops after scaling motionY and the tick
 * skips the ground friction step.
 */
package game;

import java.util.Random;
import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Entity;
import client.Config;

public class DripParticle extends Particle {

	private static final Random RANDOM = new Random();
	private int baseTexture = 128;

	public DripParticle(World world, double x, double y, double z, double velX, double velY, double velZ) {
		super(world, x, y, z, 0.5 - RANDOM.nextDouble(), velY, 0.5 - RANDOM.nextDouble());
		this.motionY *= 0.2f;
		if (Config.mode != 0) {
			return;
		}

		if (velX == 0 && velZ == 0) {
			this.motionX *= 0.1f;
			this.motionZ *= 0.1f;
		}

		this.width *= 0.75F;
		// The divisor lies in [0.2, 1.0), so the lifetime truncates to 8..40 ticks; a random 0.5
		// gives 8 / 0.6 = 13.33, stored as 13.
		this.particleMaxAge = (int) (8 / (Math.random() * 0.8 + 0.2));
		this.canCollide = false;
	}

	@Override
	public void renderParticle(BufferBuilder buffer, Entity viewer, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
		MathHelper.clamp((this.particleAge + partialTicks) / this.particleMaxAge * 32.0f, 0.0f, 1.0f);
		super.renderParticle(buffer, viewer, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
	}

	@Override
	public void tick() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if (this.particleAge++ >= this.particleMaxAge) {
			this.remove();
		}

		// Integer division makes the index count down from baseTexture + 7 as age nears
		// particleMaxAge; with a lifetime of 16, age 2 gives 7 - 16/16 = 6.
		this.setTextureIndex(this.baseTexture + (7 - this.particleAge * 8 / this.particleMaxAge));
		this.motionY += 0.004;
		this.move(this.motionX, this.motionY, this.motionZ);
		// If the move left Y unchanged, horizontal speed is raised by 10% before the usual drag.
		if (this.posY == this.prevPosY) {
			this.motionX *= 1.1;
			this.motionZ *= 1.1;
		}

		this.motionX *= 0.96F;
		this.motionY *= 0.96F;
		this.motionZ *= 0.96F;
		if (Config.mode != 0 || !this.onGround) {
			return;
		}

		this.motionX *= 0.7F;
		this.motionZ *= 0.7F;
	}

	public void setBaseTexture(int texture) {
		this.baseTexture = texture;
	}
}
