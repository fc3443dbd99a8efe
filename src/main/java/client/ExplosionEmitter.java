package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import render.BufferBuilder;
import game.World;

/** The huge explosion: draws nothing itself, and for 8 ticks spawns six large explosion flashes a tick around its centre. */
public class ExplosionEmitter extends Particle {
	private int timeSinceStart;
	private final int maximumTime = 8;

	public ExplosionEmitter(World world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
	}

	@Override
	public void renderParticle(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
	}

	@Override
	public void onUpdate() {
		for (int i = 0; i < 6; ++i) {
			double x = this.posX + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0D;
			double y = this.posY + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0D;
			double z = this.posZ + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0D;
			this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, x, y, z, (double)((float)this.timeSinceStart / (float)this.maximumTime), 0.0D, 0.0D, new int[0]);
		}

		++this.timeSinceStart;

		if (this.timeSinceStart == this.maximumTime) {
			this.setDead();
		}
	}

	@Override
	public int getFXLayer() {
		return 1;
	}
}
