package game;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** A tamed wolf takes on the mob its owner attacks. */
class WolfOwnerTargetTest {

	@Test
	void aTamedWolfJoinsItsOwnersAttack() {
		TestWorld.boot();
		MobGoalsTest.MobWorld world = new MobGoalsTest.MobWorld().floor(-4, 8, -4, 4);
		Player2 owner = world.add(MobGoalsTest.player(world), 2.5D, 64.0D, 0.5D);
		TileEntity2 wolf = world.add(new TileEntity2(world), 0.5D, 64.0D, 0.5D);
		wolf.setTamed(true);
		wolf.setOwnerUuid(owner.getUniqueID().toString());
		Mob zombie = world.add(new Mob(world), 5.5D, 64.0D, 0.5D);

		owner.ticksExisted = 10;
		owner.setLastAttacker(zombie);
		for (int tick = 0; tick < 6; tick++) {
			wolf.targetTasks.onUpdateTasks();
		}

		assertSame(zombie, wolf.getAttackTarget());
	}
}
