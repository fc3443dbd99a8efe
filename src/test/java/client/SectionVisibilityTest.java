/*
 * Checks ChunkBuilder.computeVisibility: opaque cubes are added at positions inside one 16x16x16
 * section, and the returned DirectionMatrix tells which pairs of faces are joined through open
 * cells.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import game.BlockPos3;
import game.Direction3;

/**
 * A 16x16x16 section is culled by which of its faces see each other through open cells: the opaque
 * cubes are added to a ChunkBuilder and its flood fill gives the section's visibility.
 */
class SectionVisibilityTest {
	/**
	 * Fills the whole 16x16 layer at y except one cell; passing -1 for the hole matches no x or z,
	 * so the layer is closed.
	 */
	private static ChunkBuilder floorAt(int y, int holeX, int holeZ) {
		ChunkBuilder builder = new ChunkBuilder();
		for (int x = 0; x < 16; ++x) {
			for (int z = 0; z < 16; ++z) {
				if (x != holeX || z != holeZ) {
					builder.add(new BlockPos3(x, y, z));
				}
			}
		}
		return builder;
	}

	@Test
	void aClosedFloorSplitsTheSectionInTwo() {
		DirectionMatrix visibility = floorAt(8, -1, -1).computeVisibility();

		assertFalse(visibility.isConnected(Direction3.UP, Direction3.DOWN));
		assertFalse(visibility.isConnected(Direction3.DOWN, Direction3.UP));
		// Each half still touches the four side faces, so UP to NORTH and DOWN to EAST stay
		// joined, as do NORTH and SOUTH.
		assertTrue(visibility.isConnected(Direction3.UP, Direction3.NORTH));
		assertTrue(visibility.isConnected(Direction3.DOWN, Direction3.EAST));
		assertTrue(visibility.isConnected(Direction3.NORTH, Direction3.SOUTH));
	}

	@Test
	void oneHoleInTheFloorJoinsBothHalves() {
		DirectionMatrix visibility = floorAt(8, 5, 9).computeVisibility();

		assertTrue(visibility.isConnected(Direction3.UP, Direction3.DOWN));
		assertTrue(visibility.isConnected(Direction3.DOWN, Direction3.UP));
	}

	@Test
	void aNearlyEmptyOrFullSectionNeedsNoFill() {
		ChunkBuilder sparse = new ChunkBuilder();
		for (int x = 0; x < 16; ++x) {
			sparse.add(new BlockPos3(x, 8, 0));
		}
		// Sixteen cubes in a single row leave the section open, so WEST and EAST are joined.
		assertTrue(sparse.computeVisibility().isConnected(Direction3.WEST, Direction3.EAST));

		ChunkBuilder full = new ChunkBuilder();
		for (int y = 0; y < 16; ++y) {
			for (int x = 0; x < 16; ++x) {
				for (int z = 0; z < 16; ++z) {
					full.add(new BlockPos3(x, y, z));
				}
			}
		}
		// With all 4096 cells filled, no cell is open, so no faces are joined.
		assertFalse(full.computeVisibility().isConnected(Direction3.WEST, Direction3.EAST));
	}
}
