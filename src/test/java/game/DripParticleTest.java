package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import client.MaterialParticle;
import client.ParticleType;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

/**
 * The water drip (what a wet block lets fall) as the particle manager spawns it: a blue drop that hangs a moment, falls,
 * and ends when it lands.
 */
class DripParticleTest {
	@Test
	void waterDripIsBlueFallsAndEndsOnLanding() {
		TestWorld.boot();
		TestWorld world = new TestWorld();
		world.set(0, 64, 0, Blocks.STONE);
		ConfigHolder particles = new ConfigHolder(world, null);

		// The drop starts at y 66.5 with no motion, 1.5 above the stone's top at 65.
		Particle drip = particles.spawnParticle(ParticleType.DRIP_WATER.getParticleId(), 0.5D, 66.5D, 0.5D, 0.0D, 0.0D, 0.0D, new int[0]);

		assertInstanceOf(MaterialParticle.class, drip);
		// The colour is pure blue: red 0, blue 1.
		assertEquals(0.0F, drip.getRedColor(), 1.0E-6F);
		assertEquals(1.0F, drip.getBlueColor(), 1.0E-6F);
		int ticks = 0;
		// The 64-tick cap keeps the loop finite if the drop never ends.
		while (!drip.isDead && ticks < 64) {
			drip.update();
			ticks++;
		}
		// its life is at least 64 ticks, so it ended by landing on the stone (top at 65)
		assertTrue(drip.isDead, "still falling at " + drip.posY + " after " + ticks + " ticks");
		// The 0.05 tolerance allows the drop to end slightly off the stone's top.
		assertEquals(65.0D, drip.posY, 0.05D);
	}
}
