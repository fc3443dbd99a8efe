/*
 * Opens each window for a player in a MobGoalsTest world and asks a single slot, through
 * isItemValid, which stacks it would take. The saddle check is repeated after a saddle is put in,
 * so the slot's answer depends on what it already holds.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import mod.Items;

/** What the special slots of two windows take: the enchanting table's lapis slot and a horse's saddle slot. */
class WindowSlotsTest {

	@BeforeAll
	static void boot() {
		TestWorld.boot();
	}

	@Test
	void theEnchantingTablesLapisSlotTakesLapisOnly() {
		TestWorld world = new MobGoalsTest.MobWorld();
		Player2 player = MobGoalsTest.player(world);
		ItemContainer window = new ItemContainer(player.inventory, world, new BlockPos3(0, 64, 0));

		Slot2 lapisSlot = window.getSlot(1);
		// Lapis and red dye are the same item and differ only by damage value, so the slot must
		// tell them apart by DyeColor's dye damage.
		assertTrue(lapisSlot.isItemValid(new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage())));
		assertFalse(lapisSlot.isItemValid(new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage())));
		assertFalse(lapisSlot.isItemValid(new ItemStack(Items.SADDLE)));
	}

	@Test
	void aHorsesSaddleSlotTakesOneSaddle() {
		TestWorld world = new MobGoalsTest.MobWorld();
		Player2 player = MobGoalsTest.player(world);
		// The horse inventory has 2 slots, and window slot 0 is its saddle slot.
		RideableContainer window = new RideableContainer(player.inventory, new PlainInventory(2), new Sentry(world), player);

		Slot2 saddleSlot = window.getSlot(0);
		assertFalse(saddleSlot.isItemValid(new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage())));
		assertTrue(saddleSlot.isItemValid(new ItemStack(Items.SADDLE)));

		saddleSlot.putStack(new ItemStack(Items.SADDLE));
		assertFalse(saddleSlot.isItemValid(new ItemStack(Items.SADDLE)));
	}
}
