/*
 * Checks how a target's combat tracker records hits, using LivingEntityDamageTest's Target as both
 * victim and attacker. One test compares two attackers to find the killer. The other checks that a
 * fall on a ladder after a hard hit does not give the plain fall death message.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import client.DamageSource;
import Lorvilix.Blocks;

/** A living thing's record of the hits it took: the one that dealt the most damage is its killer. */
class CombatTrackerTest {

	@Test
	void theAttackerWhoHitHardestIsTheKiller() {
		TestWorld world = new TestWorld();
		LivingEntityDamageTest.Target target = new LivingEntityDamageTest.Target(world);
		LivingEntityDamageTest.Target weak = new LivingEntityDamageTest.Target(world);
		LivingEntityDamageTest.Target strong = new LivingEntityDamageTest.Target(world);

		target.attackEntityFrom(DamageSource.causeMobDamage(weak), 2.0F);
		// Clears the hurt-resistance window left by the first hit, so the second hit is not turned
		// away.
		target.hurtResistantTime = 0;
		target.attackEntityFrom(DamageSource.causeMobDamage(strong), 6.0F);

		assertSame(strong, target.getCombatTracker().getKiller());
	}

	@Test
	void aSmallFallAfterAHardHitOnALadderNamesTheHitInTheDeathMessage() {
		// Boot is needed here because the test places a ladder block.
		TestWorld.boot();
		TestWorld world = new TestWorld();
		// The ladder is in the block the target stands in.
		world.set(0, 64, 0, Blocks.LADDER);
		LivingEntityDamageTest.Target target = new LivingEntityDamageTest.Target(world);
		target.setPosition(0.5D, 64.0D, 0.5D);
		LivingEntityDamageTest.Target attacker = new LivingEntityDamageTest.Target(world);

		target.attackEntityFrom(DamageSource.causeMobDamage(attacker), 6.0F);
		target.hurtResistantTime = 0;
		// A fall of 5 with damage multiplier 1, right after the mob's hit of 6.
		target.fall(5.0F, 1.0F);

		assertNotEquals(DamageSource.fall.getDeathMessage(target), target.getCombatTracker().getDeathMessage());
	}
}
