package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import client.Particle23Factory;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

/** The portal speck as the particle manager's slot 23 makes it: it flies out along its speed and back to where it started. */
class PortalParticleTest {
	@Test
	void portalSpeckGoesOutAndComesBackWithinItsLife() {
		TestWorld.boot();
		TestWorld world = new TestWorld();
		// A speed of 1 along x and none along y or z, so it moves only along x.
		Particle particle = new Particle23Factory().createParticle(0, world, 0.5D, 64.0D, 0.5D, 1.0D, 0.0D, 0.0D, new int[0]);
		double farthest = 0.0D;
		int ticks = 0;

		// The 100 tick cap ends the loop if the speck never dies.
		while (!particle.isDead && ticks < 100) {
			particle.update();
			// Distance from the start at x 0.5.
			farthest = Math.max(farthest, particle.posX - 0.5D);
			ticks++;
		}

		// its life is 40 to 49 ticks, and it ends on the tick after
		assertTrue(particle.isDead, "still alive after " + ticks + " ticks");
		assertTrue(ticks >= 41 && ticks <= 50, "lived " + ticks + " ticks");
		// out to 1.125 of its speed at a quarter of its life, back at the origin at the end
		assertEquals(1.125D, farthest, 0.01D);
		assertEquals(0.5D, particle.posX, 1.0E-6D);
	}
}
