package game;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mod.Items;

/** A wild wolf fed bones by a player is tamed by that player and sits; a tamed wolf takes on the mob its owner attacks. */
class WolfTest {
	private MobGoalsTest.MobWorld world;
	private Player2 owner;
	private TileEntity2 wolf;

	@BeforeEach
	void wolfBesideAPlayer() {
		TestWorld.boot();
		world = new MobGoalsTest.MobWorld().floor(-4, 8, -4, 4);
		owner = world.add(MobGoalsTest.player(world), 2.5D, 64.0D, 0.5D);
		wolf = world.add(new TileEntity2(world), 0.5D, 64.0D, 0.5D);
	}

	@Test
	void aWildWolfGivenBonesIsTamed() {
		owner.inventory.setStack(owner.inventory.currentItem, new ItemStack(Items.bone, 64));

		// Taming may take more than one bone: up to 40 are fed, stopping once the wolf is tamed.
		for (int use = 0; use < 40 && !wolf.isTamed(); use++) {
			owner.interactWith(wolf);
		}

		assertTrue(wolf.isTamed() && wolf.isSitting());
		assertSame(owner, wolf.getOwner());
		assertTrue(owner.inventory.getCurrentItem().stackSize < 64);
	}

	@Test
	void aTamedWolfJoinsItsOwnersAttack() {
		wolf.setTamed(true);
		wolf.setOwnerUuid(owner.getUniqueID().toString());
		Mob zombie = world.add(new Mob(world), 5.5D, 64.0D, 0.5D);

		owner.ticksExisted = 10;
		owner.setLastAttacker(zombie);
		// The wolf's target tasks are run directly, six times, without ticking the world.
		for (int tick = 0; tick < 6; tick++) {
			wolf.targetTasks.onUpdateTasks();
		}

		assertSame(zombie, wolf.getAttackTarget());
	}
}
