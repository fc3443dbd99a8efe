/*
 * Builds a SpriteParticle whose motion is a fifth of the given speed plus a little noise. It has a
 * random size and life, no gravity, a slight rise and strong drag.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The water bubble (slot 2): rises slowly. */
public class Particle2Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		// Each axis is speed × 0.2 plus noise in [-0.02, 0.02). For example, a ySpeed of 0.5 gives
		// a vertical motion between 0.08 and 0.12.
		p.motion(xSpeed * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D, ySpeed * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D, zSpeed * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D);
		// The scale is random in [0.2, 0.8), drawn once per particle.
		p.scale((float)Math.random() * 0.6F + 0.2F);
		return p.index(32).randomLife(8.0D).gravity(0.0F).rise(0.002D).drag(0.85D);
	}
}
