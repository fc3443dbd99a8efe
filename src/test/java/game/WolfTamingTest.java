package game;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mod.Items;

/** A wild wolf fed bones by a player takes them and, sooner or later, is tamed by that player and sits. */
class WolfTamingTest {

	@Test
	void aWildWolfGivenBonesIsTamed() {
		TestWorld.boot();
		MobGoalsTest.MobWorld world = new MobGoalsTest.MobWorld().floor(-4, 4, -4, 4);
		Player2 player = world.add(MobGoalsTest.player(world), 1.5D, 64.0D, 0.5D);
		TileEntity2 wolf = world.add(new TileEntity2(world), 0.5D, 64.0D, 0.5D);
		player.inventory.setStack(player.inventory.currentItem, new ItemStack(Items.bone, 64));

		for (int use = 0; use < 40 && !wolf.isTamed(); use++) {
			player.interactWith(wolf);
		}

		assertTrue(wolf.isTamed() && wolf.isSitting());
		assertSame(player, wolf.getOwner());
		assertTrue(player.inventory.getCurrentItem().stackSize < 64);
	}
}
