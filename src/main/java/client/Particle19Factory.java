/*
 * Builds a SpriteParticle and configures it through chained setters: slowed, enlarged, short-lived
 * and without gravity, then pushed upward.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.LayerFactory2;
import game.World;

/** The angry villager cloud (slot 19). */
public class Particle19Factory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
		SpriteParticle p = new SpriteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		p.slowAndAdd(0.01D, 0.0D, 0.1D, 0.0D);
		// The scale works out to 0.75 × 2.0 = 1.5, and life(16) sets a fixed lifetime with no
		// random part.
		p.scale(0.75F * 2.0F).life(16);
		p.index(81).gravity(0.0F).drag(0.86D).growIn();
		// This runs after the other setters and adds 0.6 to whatever vertical motion the earlier
		// calls left; it keeps the horizontal motion as it is.
		p.motion(p.motionX, p.motionY + 0.6D, p.motionZ);
		return p;
	}
}
