package game;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

/** The spell particle (game/DripParticle) as its factory makes it: it moves each tick and ends at its life. */
class SpellParticleTest {
	@Test
	void spellParticleMovesAndEndsWithinItsLifetime() {
		TestWorld.boot();
		TestWorld world = new TestWorld();
		// Made by its factory at (0.5, 64, 0.5) with no speed.
		Particle particle = new DripParticleFactory().createParticle(0, world, 0.5D, 64.0D, 0.5D, 0.0D, 0.0D, 0.0D, new int[0]);
		double startY = particle.posY;
		int ticks = 0;
		// 100 caps a particle that never dies; the isDead assertion then fails.
		while (!particle.isDead && ticks < 100) {
			particle.update();
			ticks++;
		}
		// its life is 8 / (0.2..1.0) ticks, so at most 40, and it dies on the tick after
		assertTrue(particle.isDead, "still alive after " + ticks + " ticks");
		assertTrue(ticks <= 41, "lived " + ticks + " ticks");
		// Any change of height counts, up or down.
		assertTrue(particle.posY != startY, "did not move");
	}
}
