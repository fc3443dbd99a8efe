package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The cloud puff (slot 28): white, large, rising. */
public class Particle28Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.slowAndAdd(0.1D, xSpeed, ySpeed, zSpeed);
		p.gray(1.0F - (float)(Math.random() * 0.3D));
		p.scale(0.75F * 2.5F).life((int)(8.0D / (Math.random() * 0.8D + 0.3D) * 2.5D));
		return p.index(0).frames(8).gravity(0.0F).rise(0.004D).drag(0.96D).growIn();
	}
}
