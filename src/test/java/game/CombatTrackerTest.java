package game;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import client.DamageSource;

/** A living thing's record of the hits it took: the one that dealt the most damage is its killer. */
class CombatTrackerTest {

	@Test
	void theAttackerWhoHitHardestIsTheKiller() {
		TestWorld world = new TestWorld();
		LivingEntityDamageTest.Target target = new LivingEntityDamageTest.Target(world);
		LivingEntityDamageTest.Target weak = new LivingEntityDamageTest.Target(world);
		LivingEntityDamageTest.Target strong = new LivingEntityDamageTest.Target(world);

		target.attackEntityFrom(DamageSource.causeMobDamage(weak), 2.0F);
		// This is reset so the second hit lands, despite the hurt resistance the first one
		// started.
		target.hurtResistantTime = 0;
		target.attackEntityFrom(DamageSource.causeMobDamage(strong), 6.0F);

		// The strong attacker dealt 6 against 2, so it is the killer though the weak one hit
		// first.
		assertSame(strong, target.getCombatTracker().getKiller());
	}
}
