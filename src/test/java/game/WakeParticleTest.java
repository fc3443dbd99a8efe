package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import client.GrowingParticle;
import client.ParticleType;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

/** The wake a fishing line leaves (the water-wake particle) as the particle manager spawns it: it keeps the speed it is given, and ends at its life. */
class WakeParticleTest {
	@Test
	void wakeParticleTakesItsSpeedAndDiesWithinItsLife() {
		TestWorld.boot();
		TestWorld world = new TestWorld();
		// The second argument is left null; spawning a wake needs no more here.
		ConfigHolder particles = new ConfigHolder(world, null);

		Particle particle = particles.spawnParticle(ParticleType.WATER_WAKE.getParticleId(), 0.5D, 64.0D, 0.5D, 0.1D, 0.0D, -0.05D, new int[0]);

		assertInstanceOf(GrowingParticle.class, particle);
		assertEquals(0.1D, particle.motionX, 1.0E-9D);
		assertEquals(-0.05D, particle.motionZ, 1.0E-9D);
		int ticks = 0;
		// Capped at 100 updates so a particle that never dies fails the test instead of looping
		// forever.
		while (!particle.isDead && ticks < 100) {
			particle.update();
			ticks++;
		}
		// its life is 8 / (0.2..1.0) ticks, so at most 40
		assertTrue(particle.isDead, "still alive after " + ticks + " ticks");
		// 41, not 40: the update that ends the 40-tick life is counted too.
		assertTrue(ticks <= 41, "lived " + ticks + " ticks");
	}
}
