/*
 * Sets a SmallMonster at the centre of a cage of six blocks in a dark TestWorld and ticks it. With
 * stone it must end dead, with exactly one cage block turned into a monster egg in the FRESH
 * stage; with dirt it must live through 1000 ticks and leave every block as dirt.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import client.BlockState;
import client.SmallMonster;
import Lorvilix.Blocks;

/** A silverfish left alone beside stone slips into it: the stone becomes a monster egg that looks like stone. */
class SilverfishTest {

	@BeforeAll
	static void boot() {
		TestWorld.boot();
	}

	/** A dark test world on normal difficulty whose chunks count as not loaded (no entities to look up). */
	private static TestWorld darkWorld() {
		return new TestWorld() {
			@Override
			public int getLight(BlockPos3 pos) {
				return 0;
			}

			@Override
			public int getLight(BlockPos3 pos, boolean checkNeighbors) {
				return 0;
			}

			@Override
			public boolean canSeeSky(BlockPos3 pos) {
				return false;
			}

			@Override
			public Difficulty getDifficulty() {
				return Difficulty.NORMAL;
			}

			@Override
			protected boolean isChunkLoaded(int x, int z, boolean allowEmpty) {
				return false;
			}
		};
	}

	@Test
	void aSilverfishWalledInByStoneHidesInIt() {
		TestWorld world = darkWorld();
		// One unit offset for each face around (0, 64, 0), the cell the silverfish stands in.
		int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
		for (int[] side : sides) {
			world.set(side[0], 64 + side[1], side[2], Blocks.stone);
		}
		SmallMonster silverfish = new SmallMonster(world);
		silverfish.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);

		// The loop stops as soon as the silverfish is dead; the 4000 cap ends the test if it never
		// hides.
		for (int tick = 0; tick < 4000 && !silverfish.isDead; tick++) {
			silverfish.onUpdate();
		}

		assertTrue(silverfish.isDead);
		int eggs = 0;
		for (int[] side : sides) {
			BlockState state = world.getBlockState(new BlockPos3(side[0], 64 + side[1], side[2]));
			if (state.getBlock() == Blocks.monsterEgg) {
				// A fresh egg is expected, as the stone it replaced held no egg stage of its own.
				assertEquals(TurtleEggBlock.HatchStage.FRESH, state.getValue(TurtleEggBlock.STAGE));
				eggs++;
			}
		}
		// Exactly one of the six blocks changes, so the silverfish takes a single block.
		assertEquals(1, eggs);
	}

	@Test
	void dirtIsNoHidingPlace() {
		TestWorld world = darkWorld();
		int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
		for (int[] side : sides) {
			world.set(side[0], 64 + side[1], side[2], Blocks.dirt);
		}
		SmallMonster silverfish = new SmallMonster(world);
		silverfish.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);

		// A fixed 1000 ticks with no early stop, since here the silverfish should never die.
		for (int tick = 0; tick < 1000; tick++) {
			silverfish.onUpdate();
		}

		assertTrue(!silverfish.isDead);
		for (int[] side : sides) {
			assertEquals(Blocks.dirt, world.getBlockState(new BlockPos3(side[0], 64 + side[1], side[2])).getBlock());
		}
	}
}
