package game;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import client.ParticleType;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

/**
 * Smoke, large smoke (fires, furnace minecarts, explosions) and the critical hit star as the particle manager spawns them:
 * smoke rises and ends within its life, large smoke lives up to 2.5 times as long, the star falls.
 */
class SmokeParticleTest {
	private static int ticksToEnd(Particle particle) {
		int ticks = 0;
		// 200 caps a particle that never dies; the result is then 200 and every bound below fails.
		while (!particle.isDead && ticks < 200) {
			particle.update();
			ticks++;
		}
		return ticks;
	}

	@Test
	void smokeRisesAndLargeSmokeLivesLongerAndTheStarFalls() {
		TestWorld.boot();
		TestWorld world = new TestWorld();
		ConfigHolder particles = new ConfigHolder(world, null);

		Particle smoke = particles.spawnParticle(ParticleType.SMOKE.getParticleId(), 0.5D, 64.0D, 0.5D, 0.0D, 0.0D, 0.0D, new int[0]);
		assertInstanceOf(Particle2.class, smoke);
		for (int i = 0; i < 3; i++) {
			smoke.update();
		}
		// Spawned with no speed, smoke is above its spawn height after three updates.
		assertTrue(smoke.posY > 64.0D, "smoke at " + smoke.posY);
		// a life of 8 / (0.2..1.0) ticks: at most 40
		int life = 3 + ticksToEnd(smoke);
		// The three updates already run are added back; 40 of life plus the tick on which it dies
		// gives 41.
		assertTrue(life <= 41, "smoke lived " + life + " ticks");

		Particle large = particles.spawnParticle(ParticleType.SMOKE_LARGE.getParticleId(), 0.5D, 64.0D, 0.5D, 0.0D, 0.0D, 0.0D, new int[0]);
		assertInstanceOf(Particle2.class, large);
		int largeLife = ticksToEnd(large);
		// 2.5 times smoke's 8..40 gives 20..100, plus the dying tick, 101.
		assertTrue(largeLife >= 20 && largeLife <= 101, "large smoke lived " + largeLife + " ticks");

		Particle star = particles.spawnParticle(ParticleType.CRIT.getParticleId(), 0.5D, 64.0D, 0.5D, 0.0D, 0.0D, 0.0D, new int[0]);
		assertInstanceOf(SmokeParticle2.class, star);
		star.update();
		star.update();
		// Checked after two updates: by then the star moves down.
		assertTrue(star.motionY < 0.0D, "star moving up at " + star.motionY);
	}

	/** The cloud (a mob's death puff) drifts on the speed it is given, slowing; the flame (torches, fires) burns out within 44 ticks. */
	@Test
	void theCloudDriftsAndSlowsAndTheFlameBurnsOut() {
		TestWorld.boot();
		TestWorld world = new TestWorld();
		ConfigHolder particles = new ConfigHolder(world, null);

		// Given 0.1 as its x speed, the only speed of these particles.
		Particle cloud = particles.spawnParticle(ParticleType.CLOUD.getParticleId(), 0.5D, 64.0D, 0.5D, 0.1D, 0.0D, 0.0D, new int[0]);
		assertInstanceOf(Lanbelia.SmokeParticle.class, cloud);
		double startX = cloud.posX;
		double speed = cloud.motionX;
		cloud.update();
		// Moved along x by its speed, and the speed drops each tick.
		assertTrue(cloud.posX > startX && cloud.motionX < speed, "cloud at " + cloud.posX + " moving " + cloud.motionX);
		// a life of 2.5 * 8 / (0.3..1.1) ticks: at most 66
		int cloudLife = 1 + ticksToEnd(cloud);
		// One update was already run; 2.5 * 8 / 0.3 is 66 ticks of life, plus the dying tick 67,
		// and 68 leaves one more.
		assertTrue(cloudLife <= 68, "cloud lived " + cloudLife + " ticks");

		Particle flame = particles.spawnParticle(ParticleType.FLAME.getParticleId(), 0.5D, 64.0D, 0.5D, 0.0D, 0.0D, 0.0D, new int[0]);
		assertInstanceOf(client.SmokeParticle.class, flame);
		int flameLife = ticksToEnd(flame);
		// The 44-tick life of the method comment with room for the dying tick and one more.
		assertTrue(flameLife >= 12 && flameLife <= 46, "flame lived " + flameLife + " ticks");
	}
}
