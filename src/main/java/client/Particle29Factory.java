/*
 * Builds a SpriteParticle whose colour comes from the three speed values, each scaled by random
 * jitter. It then sets an animated, gravity-free, rising life with drag.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The redstone dust speck (slot 29): the given speed is its colour (red when it is zero). */
public class Particle29Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.slowAndAdd(0.1D, 0.0D, 0.0D, 0.0D);
		// Only the red channel has a fallback: an xSpeed of 0 becomes 1, while a ySpeed or zSpeed
		// of 0 leaves that channel at 0.
		float red = xSpeed == 0.0D ? 1.0F : (float)xSpeed;
		// This is one brightness factor in [0.6, 1.0), shared by all three channels.
		float f = (float)Math.random() * 0.4F + 0.6F;
		// Each channel is its own random value in [0.8, 1.0), times the source value, times f. For
		// example, xSpeed 0, a random value of 0.9 and f 0.8 give red 1 × 0.9 × 0.8 = 0.72.
		p.color(((float)(Math.random() * 0.2D) + 0.8F) * red * f, ((float)(Math.random() * 0.2D) + 0.8F) * (float)ySpeed * f, ((float)(Math.random() * 0.2D) + 0.8F) * (float)zSpeed * f);
		p.scale(0.75F).randomLife(8.0D);
		return p.index(0).frames(8).gravity(0.0F).rise(0.004D).drag(0.96D).growIn();
	}
}
