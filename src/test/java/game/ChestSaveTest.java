/*
 * Saves a chest and a brewing stand into tags and loads each into a new block entity, checking
 * that every stack keeps its slot and its count and that empty slots stay empty.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import client.CompoundTag;

/** A chest's and a brewing stand's stacks, saved with the block entity, read back into the same slots. */
class ChestSaveTest {
	@Test
	void chestAndBrewingStandKeepTheirStacksInTheirSlots() {
		TestWorld.boot();
		ChestTileEntity chest = new ChestTileEntity();
		chest.setStack(0, new ItemStack(Blocks.STONE, 5));
		// Slot 26 is used alongside slot 0 so that a slot far from the first is also checked.
		chest.setStack(26, new ItemStack(Blocks.DIRT, 64));
		CompoundTag saved = new CompoundTag();
		chest.save(saved);

		ChestTileEntity read = new ChestTileEntity();
		read.load(saved);
		assertEquals(Item4.getItemByConfig(Blocks.STONE), read.getStack(0).getItem());
		assertEquals(5, read.getStack(0).stackSize);
		assertEquals(64, read.getStack(26).stackSize);
		// Slot 1 was never filled, so it must read back as null rather than as an empty stack.
		assertNull(read.getStack(1));

		BrewingStandTileEntity stand = new BrewingStandTileEntity();
		// Only slot 3 of the stand is filled, so a read that shifted stacks to slot 0 would fail
		// the last check.
		stand.setStack(3, new ItemStack(Blocks.DIRT, 2));
		CompoundTag standSaved = new CompoundTag();
		stand.save(standSaved);
		BrewingStandTileEntity standRead = new BrewingStandTileEntity();
		standRead.load(standSaved);
		assertEquals(2, standRead.getStack(3).stackSize);
		assertNull(standRead.getStack(0));
	}
}
