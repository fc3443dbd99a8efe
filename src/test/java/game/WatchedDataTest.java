package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Values an entity keeps in its watched data (shared with the client) change when they are set again. */
class WatchedDataTest {

	@Test
	void aSlimeTakesTheSizeItIsGiven() {
		Mob2 slime = new Mob2(new TestWorld());

		slime.setSlimeSize(4);

		assertEquals(4, slime.getSlimeSize());
		// Max health follows the size: size 4 gives 16.
		assertEquals(16.0F, slime.getMaxHealth());
		// Set again, smaller, to see the stored value replaced.
		slime.setSlimeSize(1);
		assertEquals(1, slime.getSlimeSize());
	}
}
