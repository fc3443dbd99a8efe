/*
 * Gives each test a fresh TestWorld with a stone floor at y 63 over x -8 to 12 and z -8 to 8, plus
 * a walker standing at 0.5, 64, 0.5. Each test asks PathFinder2, built with a
 * GroundPathNavigator2, for a path to block 6, 64, 0 within range 32. The tests vary what stands
 * at x 3, between the start and the goal, and check the points of the path they get back.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Path;
import client.GroundPathNavigator2;
import client.PathFinder2;
import Lorvilix.Blocks;

/** A walker's path over a stone floor, with a two-block wall between it and the goal. */
class PathAroundWallTest {
	static {
		// Runs once when the class loads, before any world is built in setUp.
		TestWorld.boot();
	}

	private TestWorld world;
	private LivingEntityDamageTest.Target walker;

	@BeforeEach
	void setUp() {
		this.world = new TestWorld();
		for (int x = -8; x <= 12; ++x) {
			for (int z = -8; z <= 8; ++z) {
				this.world.set(x, 63, z, Blocks.STONE);
			}
		}
		this.walker = new LivingEntityDamageTest.Target(this.world);
		this.walker.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
	}

	private void wall(int halfLength) {
		// The wall is two blocks high at x 3; wall(3) spans z -3 to 3, seven columns.
		for (int z = -halfLength; z <= halfLength; ++z) {
			this.world.set(3, 64, z, Blocks.STONE);
			this.world.set(3, 65, z, Blocks.STONE);
		}
	}

	private Path find() {
		return new PathFinder2(new GroundPathNavigator2()).findPath(this.world, this.walker, new BlockPos3(6, 64, 0), 32.0F);
	}

	@Test
	void aPathLeadsAroundTheWallToTheGoal() {
		this.wall(3);

		Path path = this.find();

		assertNotNull(path);
		HeapNode last = path.getLast();
		assertEquals(6, last.x);
		assertEquals(64, last.y);
		assertEquals(0, last.z);
		boolean around = false;
		for (int i = 0; i < path.getCount(); ++i) {
			HeapNode point = path.getPoint(i);
			// No point may lie in the wall's column, and at least one must pass beyond z 3 or -3,
			// which proves a detour instead of a step over the wall.
			assertTrue(point.x != 3 || point.z < -3 || point.z > 3, "the path goes through the wall at " + point);
			assertEquals(64, point.y);
			around |= point.z < -3 || point.z > 3;
		}
		assertTrue(around);
	}

	@Test
	void noPathLeadsUpOntoACobblestoneWall() {
		for (int z = -8; z <= 8; ++z) {
			this.world.set(3, 64, z, Blocks.COBBLESTONE_WALL);
		}

		Path path = this.find();

		assertNotNull(path);
		for (int i = 0; i < path.getCount(); ++i) {
			assertEquals(64, path.getPoint(i).y, "the path steps up onto the wall at " + path.getPoint(i));
		}
		// The cobblestone wall fills the whole floor width, so the path must stop on the near
		// side, at x 2.
		assertEquals(2, path.getLast().x);
	}

	@Test
	void withoutAWallThePathIsStraight() {
		Path path = this.find();

		assertNotNull(path);
		// Seven points are x 0 through 6 inclusive, one per block, all at z 0.
		assertEquals(7, path.getCount());
		for (int i = 0; i < path.getCount(); ++i) {
			assertEquals(0, path.getPoint(i).z);
		}
	}

	@Test
	void aWallWithNoWayAroundLeavesThePathAtTheNearestReachablePoint() {
		// A full stone wall spans the whole z range of the floor, leaving no way around; the path
		// is still returned and ends at 2, 0, the closest reachable block.
		for (int z = -8; z <= 8; ++z) {
			this.world.set(3, 64, z, Blocks.STONE);
			this.world.set(3, 65, z, Blocks.STONE);
		}

		Path path = this.find();

		assertNotNull(path);
		assertEquals(2, path.getLast().x);
		assertEquals(0, path.getLast().z);
	}
}
