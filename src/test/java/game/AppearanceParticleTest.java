/*
 * Spawns the appearance particle through a particle manager built on a bare test world, with no
 * motion. It updates the particle until it dies, capping the loop at 100 updates, and checks the
 * particle's layer, how long it lived and that it did not move.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import Lanbelia.EntityParticle;
import client.ParticleType;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

/** The elder guardian's appearance (sent to a player it curses) as the particle manager spawns it: it stays where it is shown and ends after 30 ticks. */
class AppearanceParticleTest {
	@Test
	void appearanceStaysInPlaceAndEndsAfterItsLife() {
		TestWorld.boot();
		TestWorld world = new TestWorld();
		// The manager is given the test world and null as its second argument.
		ConfigHolder particles = new ConfigHolder(world, null);

		Particle particle = particles.spawnParticle(ParticleType.APPEARANCE.getParticleId(), 0.5D, 64.0D, 0.5D, 0.0D, 0.0D, 0.0D, new int[0]);

		assertInstanceOf(EntityParticle.class, particle);
		assertEquals(3, particle.getLayer());
		int ticks = 0;
		// The cap of 100 ends the loop even if the particle never dies; the assertion below then
		// reports the count.
		while (!particle.isDead && ticks < 100) {
			particle.update();
			ticks++;
		}
		assertTrue(particle.isDead, "still alive after " + ticks + " ticks");
		// The particle is dead after the 31st update, one more than its 30 ticks of life.
		assertEquals(31, ticks);
		// With zero motion the position is still the spawn point 0.5, 64, 0.5.
		assertEquals(0.5D, particle.posX, 1.0E-9D);
		assertEquals(64.0D, particle.posY, 1.0E-9D);
	}
}
