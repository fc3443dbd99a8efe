/*
 * Checks that values mirrored into an entity's data watcher follow their setters and a save load.
 * A slime's size drives its max health and can be set lower again. A command cart is written to a
 * tag and read into a fresh cart, whose watcher slots must then hold the loaded command and
 * output.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemSlotEntity;
import client.ChatComponentText;
import client.CompoundTag;

/**
 * Values an entity keeps in its watched data (shared with the client) change when they are set again, and take the
 * values read back from a save.
 */
class WatchedDataTest {

	@Test
	void aSlimeTakesTheSizeItIsGiven() {
		Mob2 slime = new Mob2(new TestWorld());

		slime.setSlimeSize(4);

		assertEquals(4, slime.getSlimeSize());
		// Size 4 gives max health 16, the size squared.
		assertEquals(16.0F, slime.getMaxHealth());
		// Setting a smaller size afterwards must replace the stored value, not keep the larger
		// one.
		slime.setSlimeSize(1);
		assertEquals(1, slime.getSlimeSize());
	}

	@Test
	void aCommandCartReadFromASaveSharesItsCommandAndOutput() {
		TestWorld.boot();
		ItemSlotEntity cart = new ItemSlotEntity(new TestWorld());
		cart.getSource().setCommand("say hi");
		cart.getSource().setLastOutput(new ChatComponentText("hi"));
		CompoundTag saved = new CompoundTag();
		cart.writeToNBT(saved);

		ItemSlotEntity loaded = new ItemSlotEntity(new TestWorld());
		// The loaded cart starts empty, so its watcher can only match if reading the save also
		// updates the watched slots.
		loaded.readFromNBT(saved);

		// Slot 23 holds the command text, and slot 24 holds the last output as JSON.
		assertEquals(loaded.getSource().getCommand(), loaded.getDataWatcher().getWatchableObjectString(23));
		assertEquals(ComponentAdapter.toJson(loaded.getSource().getLastOutput()), loaded.getDataWatcher().getWatchableObjectString(24));
	}
}
