/*
 * Checks a wolf's taming and its target goals in a small mob world. Each test starts from a wolf
 * with a player two blocks east of it. Bones are fed until the wolf is tamed and sits, and a tamed
 * wolf must target the mob that last hit its owner. Spawn eggs used on a stone block or a fence
 * top set where the wolf appears and carry the egg's display name.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import client.Config;
import client.Entity;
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

		// Taming may not succeed on the first bone, so the player keeps feeding, up to 40 tries,
		// and stops once the wolf is tamed.
		for (int use = 0; use < 40 && !wolf.isTamed(); use++) {
			owner.interactWith(wolf);
		}

		assertTrue(wolf.isTamed() && wolf.isSitting());
		assertSame(owner, wolf.getOwner());
		// Each feeding must use up bones from the held stack of 64.
		assertTrue(owner.inventory.getCurrentItem().stackSize < 64);
	}

	@Test
	void aTamedWolfJoinsItsOwnersAttack() {
		wolf.setTamed(true);
		wolf.setOwnerUuid(owner.getUniqueID().toString());
		Mob zombie = world.add(new Mob(world), 5.5D, 64.0D, 0.5D);

		owner.ticksExisted = 10;
		owner.setLastAttacker(zombie);
		for (int tick = 0; tick < 6; tick++) {
			// Only the target goals run, six times, so the target has to come from them and not
			// from movement goals.
			wolf.targetTasks.onUpdateTasks();
		}

		assertSame(zombie, wolf.getAttackTarget());
	}

	/** The creature an egg of the wolf used on the top of the block at (0, 63, 0) puts into a world of the floor. */
	private static Entity wolfFromEgg(ItemStack egg, Config floor) {
		// The one-slot array collects the entity that the overridden spawn method receives,
		// because no world list keeps it.
		Entity[] spawned = new Entity[1];
		MobGoalsTest.MobWorld eggWorld = new MobGoalsTest.MobWorld() {
			@Override
			public boolean spawnEntityInWorld(Entity entity) {
				spawned[0] = entity;
				return true;
			}

			@Override
			public client.FadeValue getDifficultyForLocation(BlockPos3 pos) {
				return new client.FadeValue(this.getDifficulty(), 6000L, 0L, 0.0F);
			}
		};
		eggWorld.set(0, 63, 0, floor);
		// The egg hits the top face at (0.5, 1.0, 0.5), the center of the block's upper surface.
		egg.onItemUse(MobGoalsTest.player(eggWorld), eggWorld, new BlockPos3(0, 63, 0), Direction3.UP, 0.5F, 1.0F, 0.5F);
		return spawned[0];
	}

	@Test
	void aRenamedEggSpawnsANamedWolfWhereItIsUsed() {
		Entity wolf = wolfFromEgg(new ItemStack(Items.spawnEgg, 1, 95).setStackDisplayName("Rex"), Blocks.stone);

		assertEquals("Rex", wolf.getCustomNameTag());
		// On stone the wolf stands at y=64, the top of the block at y=63.
		assertEquals(64.0D, wolf.posY, 0.01D);
	}

	@Test
	void anEggUsedOnAFenceTopSpawnsTheWolfAboveTheFence() {
		// Over a fence the spawn height rises half a block, from 64 on stone to 64.5.
		assertEquals(64.5D, wolfFromEgg(new ItemStack(Items.spawnEgg, 1, 95), Blocks.FENCE).posY, 0.01D);
	}
}
