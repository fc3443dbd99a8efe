/*
 * Runs single mobs in MobWorld, a TestWorld that gives full light and normal difficulty, reports
 * no chunk as loaded, and answers entity box look-ups by scanning its own loadedEntityList, so
 * only entities placed through add are found. Each test builds a fresh world and lays either a
 * stone floor at y 63 or the water pool. It places entities at block centres at y 64, or inside
 * the pool, and then ticks either the whole entity with onUpdate or only its tasks or targetTasks
 * list. Most loops stop as soon as the expected state appears, and the test then asserts on
 * position, attack target, health or blocks.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.common.base.Predicate;
import com.mojang.authlib.GameProfile;

import client.BlockState;
import client.Entity;
import client.SpawnTypeB;
import Lorvilix.Blocks;

/** Mobs running the goals, navigator and move control their kinds are built with, in a bright test world by day. */
class MobGoalsTest {

	@BeforeAll
	static void boot() {
		// JUnit requires a @BeforeAll method to be static, so the boot runs once for the class,
		// before any test builds a world.
		TestWorld.boot();
	}

	/**
	 * A bright world whose entities are the ones added here (its chunks count as not loaded): the box look-ups scan
	 * them; the sky is open where {@link #sky} says; all of it is water for the entities' water checks when {@link #water} is set.
	 */
	static class MobWorld extends TestWorld {
		boolean water;
		/**
		 * Defaults to open sky everywhere; a test swaps in a position predicate, for example
		 * pos.getX() < 4, which shades every block from x 4 upward.
		 */
		java.util.function.Predicate<BlockPos3> sky = pos -> true;

		MobWorld floor(int x1, int x2, int z1, int z2) {
			// Both ranges are inclusive, so floor(-2, 2, -2, 2) lays 5 by 5 = 25 stone blocks at y
			// 63, and entities added at y 64 stand on them; returning this lets the call chain
			// straight after the constructor.
			for (int x = x1; x <= x2; x++) {
				for (int z = z1; z <= z2; z++) {
					this.set(x, 63, z, Blocks.stone);
				}
			}
			return this;
		}

		<T extends Entity> T add(T entity, double x, double y, double z) {
			// The entity is placed with zero yaw and pitch and then appended to loadedEntityList,
			// the list the overridden box look-ups scan; the return keeps the caller's own
			// subclass type.
			entity.setLocationAndAngles(x, y, z, 0.0F, 0.0F);
			this.loadedEntityList.add(entity);
			return entity;
		}

		@Override
		public int getLight(BlockPos3 pos) {
			// The same maximum level is given for every position, whatever blocks stand there, so
			// the floors and walls tests build never darken a spot.
			return 15;
		}

		@Override
		public int getLight(BlockPos3 pos, boolean checkNeighbors) {
			return 15;
		}

		@Override
		public float getLightBrightness(BlockPos3 pos) {
			return 1.0F;
		}

		@Override
		public BlockPos3 getSpawnPoint() {
			// Fixed at the middle of the floors the tests lay, whatever blocks are present.
			return new BlockPos3(0, 64, 0);
		}

		private VillageCollection villages;

		/** No village near. */
		@Override
		public VillageCollection getVillageCollection() {
			// Built on the first call and reused afterwards, so every caller gets the same
			// collection, already tied to this world by setWorld.
			if (this.villages == null) {
				this.villages = new VillageCollection("villages");
				this.villages.setWorld(this);
			}
			return this.villages;
		}

		@Override
		public Difficulty getDifficulty() {
			return Difficulty.NORMAL;
		}

		@Override
		public boolean canSeeSky(BlockPos3 pos) {
			return this.sky.test(pos);
		}

		@Override
		protected boolean isChunkLoaded(int x, int z, boolean allowEmpty) {
			return false;
		}

		@Override
		public boolean handleMaterialAcceleration(BoundingBox box, Material material, Entity entity) {
			return this.water;
		}

		@Override
		public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
			List<T> list = new ArrayList<T>();
			// Linear scan in insertion order: an entity is kept when it is of the requested type,
			// its box intersects the query box, and the filter is null or accepts it; the
			// unchecked casts follow an isInstance check.
			for (Entity entity : this.loadedEntityList) {
				if (type.isInstance(entity) && entity.getEntityBoundingBox().intersectsWith(box) && (filter == null || filter.apply((T) entity))) {
					list.add((T) entity);
				}
			}
			return list;
		}

		/** Water is no obstacle. */
		@Override
		public List<BoundingBox> getCollidingBoundingBoxes(Entity entity, BoundingBox box) {
			List<BoundingBox> boxes = new ArrayList<BoundingBox>();
			// Each colliding cube is kept unless the block at its floored minimum corner is of
			// WATER material; for example, a cube spanning 3.0 to 4.0 on x maps to block x 3.
			for (BoundingBox cube : super.getCollidingBoundingBoxes(entity, box)) {
				if (this.getBlockState(new BlockPos3((int) Math.floor(cube.minX), (int) Math.floor(cube.minY), (int) Math.floor(cube.minZ))).getBlock().getMaterial() != Material.WATER) {
					boxes.add(cube);
				}
			}
			return boxes;
		}

		@Override
		public List<Entity> getEntitiesInAABBexcluding(Entity except, BoundingBox box, Predicate<? super Entity> filter) {
			List<Entity> list = new ArrayList<Entity>();
			// Reuses the scan above with Entity.class, so any type matches, then drops the
			// excluded entity by identity.
			for (Entity entity : this.getEntitiesWithinAABB(Entity.class, box, filter)) {
				if (entity != except) {
					list.add(entity);
				}
			}
			return list;
		}
	}

	static Player2 player(World world) {
		// Each call makes a new random UUID, so owners in different tests never share an id;
		// isSpectator is fixed to false for every use.
		return new Player2(world, new GameProfile(UUID.randomUUID(), "owner")) {
			@Override
			public boolean isSpectator() {
				return false;
			}
		};
	}

	private static double distance(Entity a, Entity b) {
		// Straight-line distance in blocks, the square root of the squared distance between the
		// two entities.
		return Math.sqrt(a.getDistanceSqToEntity(b));
	}

	@Test
	void aZombieInWaterSwimsUp() {
		MobWorld world = new MobWorld();
		// This world has no blocks at all; only the water flag makes the zombie count as in water,
		// with nothing solid under it.
		world.water = true;
		Mob zombie = world.add(new Mob(world), 0.5D, 64.0D, 0.5D);

		for (int tick = 0; tick < 60; tick++) {
			zombie.onUpdate();
		}

		assertTrue(zombie.isInWater());
		// After 60 ticks the zombie must still be in water and above its starting height of 64.0.
		assertTrue(zombie.posY > 64.0D, "the zombie sank to " + zombie.posY);
	}

	@Test
	void undeadOnFireInTheSunGoIntoTheShade() {
		for (int kind = 0; kind < 2; kind++) {
			// A fresh world for each kind: kind 0 is a Player and kind 1 is a Mob. The floor
			// reaches x 14, so there is shaded ground beyond x 4 to walk onto.
			MobWorld world = new MobWorld().floor(-12, 14, -12, 12);
			world.sky = pos -> pos.getX() < 4;
			AnimalEntity undead = world.add(kind == 0 ? new Player(world) : new Mob(world), 0.5D, 64.0D, 0.5D);
			// The entity is set burning for 8 before any tick, so only a move into the shade, not
			// the burning itself, can end the loop.
			undead.setFire(8);

			boolean shaded = false;
			for (int tick = 0; tick < 200 && !shaded; tick++) {
				undead.onUpdate();
				// The entity counts as shaded once posX reaches 4.0, the first x the sky predicate
				// closes, and the loop stops there or after 200 ticks.
				shaded = undead.posX >= 4.0D;
			}

			assertTrue(shaded, (kind == 0 ? "the skeleton" : "the zombie") + " stayed in the sun at x " + undead.posX);
		}
	}

	/** A pool of water five deep over a stone floor, x from -2 to 12. */
	private static MobWorld pool() {
		MobWorld world = new MobWorld();
		// Unlike the bare world of the swimming test, the pool has a stone bottom at y 61 and
		// fills y 62 to 66 over x -2 to 12 and z -2 to 2; the water flag is set as well.
		world.water = true;
		for (int x = -2; x <= 12; x++) {
			for (int z = -2; z <= 2; z++) {
				world.set(x, 61, z, Blocks.stone);
				for (int y = 62; y <= 66; y++) {
					world.set(x, y, z, client.Config.getBlockById(9));
				}
			}
		}
		return world;
	}

	@Test
	void aGuardianSwimsWhereItsPathLeads() {
		MobWorld world = pool();
		Actor guardian = world.add(new Actor(world), 0.5D, 63.5D, 0.5D);

		// One tick runs before tryMoveTo is called, and the call must return true for the test to
		// go on.
		guardian.onUpdate();
		assertTrue(guardian.getNavigator().tryMoveTo(8.5D, 63.5D, 0.5D, 1.0D));
		boolean moving = false;
		for (int tick = 0; tick < 100; tick++) {
			guardian.onUpdate();
			// The flag is ORed in on each tick, so a single tick with isMoving true is enough; the
			// guardian must also end past x 3.0 after 100 ticks.
			moving |= guardian.isMoving();
		}

		assertTrue(moving);
		assertTrue(guardian.posX > 3.0D, "the guardian stayed at " + guardian.posX);
	}

	@Test
	void aGuardianBeamsItsTarget() {
		MobWorld world = pool();
		Actor guardian = world.add(new Actor(world), 0.5D, 63.5D, 0.5D);
		LivingEntityDamageTest.Target target = world.add(new LivingEntityDamageTest.Target(world), 4.5D, 63.5D, 0.5D);
		// Health is read before the target is set; the loop stops on the first tick the health
		// differs, or after 200 ticks.
		float health = target.getHealth();
		guardian.setAttackTarget(target);

		boolean aimed = false;
		for (int tick = 0; tick < 200 && target.getHealth() == health; tick++) {
			guardian.onUpdate();
			// Also ORed in on each tick, so the guardian needs to have aimed at the target on only
			// one of the ticks.
			aimed |= guardian.getTargetedEntity() == target;
		}

		assertTrue(aimed);
		assertTrue(target.getHealth() < health, "the beam did not hurt the target");
	}

	@Test
	void aTamedWolfFollowsItsOwner() {
		MobWorld world = new MobWorld().floor(-4, 20, -4, 4);
		// The owner starts 16 blocks east on a floor reaching x 20; the wolf is given the owner's
		// UUID as a string and must come within 3 blocks in at most 300 ticks.
		Player2 owner = world.add(player(world), 16.5D, 64.0D, 0.5D);
		TileEntity2 wolf = world.add(new TileEntity2(world), 0.5D, 64.0D, 0.5D);
		wolf.setTamed(true);
		wolf.setOwnerUuid(owner.getUniqueID().toString());

		for (int tick = 0; tick < 300 && distance(wolf, owner) > 3.0D; tick++) {
			wolf.onUpdate();
		}

		assertTrue(distance(wolf, owner) <= 3.0D, "the wolf stayed " + distance(wolf, owner) + " away");
	}

	@Test
	void aTamedWolfTurnsOnWhoeverHurtItsOwner() {
		MobWorld world = new MobWorld().floor(-4, 8, -4, 4);
		Player2 owner = world.add(player(world), 2.5D, 64.0D, 0.5D);
		TileEntity2 wolf = world.add(new TileEntity2(world), 0.5D, 64.0D, 0.5D);
		wolf.setTamed(true);
		wolf.setOwnerUuid(owner.getUniqueID().toString());
		Mob zombie = world.add(new Mob(world), 5.5D, 64.0D, 0.5D);

		// Only the wolf's target tasks are updated, with the zombie 5 blocks away; with no one
		// having hurt the owner, 6 updates must leave the wolf without a target.
		for (int tick = 0; tick < 6; tick++) {
			wolf.targetTasks.onUpdateTasks();
		}
		assertNull(wolf.getAttackTarget());

		// The owner's tick count is moved to 10 before its revenge target is set; the same 6
		// target-task updates must then pick the zombie.
		owner.ticksExisted = 10;
		owner.setRevengeTarget(zombie);
		for (int tick = 0; tick < 6; tick++) {
			wolf.targetTasks.onUpdateTasks();
		}
		assertSame(zombie, wolf.getAttackTarget());
	}

	@Test
	void aWildWolfHuntsSheepAndRabbitsButNotCows() {
		MobWorld world = new MobWorld().floor(-6, 6, -6, 6);
		TileEntity2 wolf = world.add(new TileEntity2(world), 0.5D, 64.0D, 0.5D);
		CowEntity cow = world.add(new CowEntity(world), 2.5D, 64.0D, 0.5D);
		// With only the cow 2 blocks away, 300 target-task updates must give no target.
		for (int tick = 0; tick < 300; tick++) {
			wolf.targetTasks.onUpdateTasks();
		}
		assertNull(wolf.getAttackTarget());

		// The sheep is added 4 blocks west, on the opposite side from the cow, and the loop ends
		// on the first target chosen.
		FleeceGrazer sheep = world.add(new FleeceGrazer(world), -3.5D, 64.0D, 0.5D);
		for (int tick = 0; tick < 300 && wolf.getAttackTarget() == null; tick++) {
			wolf.targetTasks.onUpdateTasks();
		}
		assertSame(sheep, wolf.getAttackTarget());
		assertNotEquals(cow, wolf.getAttackTarget());
	}

	@Test
	void anAngryPigmanGoesForThePlayer() {
		MobWorld world = new MobWorld().floor(-6, 6, -6, 6);
		SpawnTypeB pigman = world.add(new SpawnTypeB(world), 0.5D, 64.0D, 0.5D);
		Player2 player = world.add(player(world), 4.5D, 64.0D, 0.5D);
		for (int tick = 0; tick < 300; tick++) {
			// Only tasks is updated here, not targetTasks; with the player 4 blocks away, 300
			// updates must leave no target.
			pigman.tasks.onUpdateTasks();
		}
		assertNull(pigman.getAttackTarget());

		// After onAffected(null), the same list must choose the player within 300 updates.
		pigman.onAffected(null);
		for (int tick = 0; tick < 300 && pigman.getAttackTarget() == null; tick++) {
			pigman.tasks.onUpdateTasks();
		}
		assertSame(player, pigman.getAttackTarget());
	}

	@Test
	void anIronGolemTakesOnMonstersOnly() {
		MobWorld world = new MobWorld().floor(-8, 8, -8, 8);
		IronGolem golem = world.add(new IronGolem(world), 0.5D, 64.0D, 0.5D);
		// Three full ticks run before any other entity exists; after that only the golem's target
		// tasks are updated.
		for (int tick = 0; tick < 3; tick++) {
			golem.onUpdate();
		}
		world.add(new CowEntity(world), 3.5D, 64.0D, 0.5D);
		for (int tick = 0; tick < 300; tick++) {
			golem.targetTasks.onUpdateTasks();
		}
		assertNull(golem.getAttackTarget());

		// The zombie stands on the opposite side from the cow, and up to 600 updates are allowed
		// for it to be chosen.
		Mob zombie = world.add(new Mob(world), -3.5D, 64.0D, 0.5D);
		for (int tick = 0; tick < 600 && golem.getAttackTarget() == null; tick++) {
			golem.targetTasks.onUpdateTasks();
		}
		assertSame(zombie, golem.getAttackTarget());
	}

	@Test
	void aSnowGolemLeavesSnowBehindItInTheRain() {
		// Anonymous world whose biome is TAIGA at every position, on a 5 by 5 floor.
		MobWorld world = new MobWorld() {
			@Override
			public Biome getBiome(BlockPos3 pos) {
				return Biome.TAIGA;
			}
		}.floor(-2, 2, -2, 2);
		world.setRainStrength(1.0F);
		client.LivingEntity golem = world.add(new client.LivingEntity(world), 0.5D, 64.0D, 0.5D);

		golem.onUpdate();

		// After a single tick in full rain, the block at the golem's feet, 0, 64, 0 just above the
		// floor, must be a snow layer.
		assertSame(Blocks.snowLayer, world.getBlockState(new BlockPos3(0, 64, 0)).getBlock());
	}

	@Test
	void aShearedSheepOnGrassEatsAndRegrowsItsWool() {
		MobWorld world = new MobWorld() {
			@Override
			public client.FavoriteList getGameRules() {
				return new client.FavoriteList();
			}
		}.floor(-2, 2, -2, 2);
		// Replaces the stone under the sheep's own spot with grass; the other 24 floor blocks stay
		// stone.
		world.set(0, 63, 0, Blocks.grass);
		FleeceGrazer sheep = world.add(new FleeceGrazer(world), 0.5D, 64.0D, 0.5D);
		sheep.setSheared(true);
		TurtleEggGoal goal = new TurtleEggGoal(sheep);
		boolean eating = false;
		// The goal is driven directly rather than through the sheep's tasks: canUse is polled
		// until it first returns true, up to 20000 calls.
		for (int i = 0; i < 20000 && !eating; i++) {
			eating = goal.canUse();
		}
		assertTrue(eating, "the sheep never started eating");
		// start runs once, then 36 ticks; by their end the sheep must no longer be sheared.
		goal.start();
		for (int tick = 0; tick < 36; tick++) {
			goal.tick();
		}
		assertTrue(!sheep.isSheared(), "the wool did not grow back");
	}

	@Test
	void aVillagerRunsFromAZombie() {
		MobWorld world = new MobWorld().floor(-20, 20, -20, 20);
		Villager villager = world.add(new Villager(world), 0.5D, 64.0D, 0.5D);
		Mob zombie = world.add(new Mob(world), 3.5D, 64.0D, 0.5D);

		// Only the villager is ticked, so the zombie stays at x 3.5, 3 blocks away; after 200
		// ticks the gap must exceed 6.
		for (int tick = 0; tick < 200; tick++) {
			villager.onUpdate();
		}

		assertTrue(distance(villager, zombie) > 6.0D, "the villager stayed " + distance(villager, zombie) + " away");
	}

	@Test
	void aRabbitRunsFromAWolf() {
		MobWorld world = new MobWorld().floor(-20, 20, -20, 20);
		Animator rabbit = world.add(new Animator(world), 0.5D, 64.0D, 0.5D);
		TileEntity2 wolf = world.add(new TileEntity2(world), 3.5D, 64.0D, 0.5D);

		// Same setup as the villager test: the wolf is never ticked, starts 3 blocks away, and the
		// rabbit must end more than 6 away.
		for (int tick = 0; tick < 200; tick++) {
			rabbit.onUpdate();
		}

		assertTrue(distance(rabbit, wolf) > 6.0D, "the rabbit stayed " + distance(rabbit, wolf) + " away");
	}

	@Test
	void aVillagerOpensTheDoorOnItsWayAndClosesItAfter() {
		MobWorld world = new MobWorld().floor(-4, 10, -4, 4);
		// The wall at x 3 is two blocks high over z -4 to 4, with only z 0 left open for the door.
		for (int z = -4; z <= 4; z++) {
			if (z != 0) {
				world.set(3, 64, z, Blocks.stone);
				world.set(3, 65, z, Blocks.stone);
			}
		}
		BlockPos3 door = new BlockPos3(3, 64, 0);
		client.Config oakDoor = client.Config.getBlockById(64);
		// The lower half goes in first and the upper half, with HALF set to UPPER, above it, both
		// with flag 3.
		world.setBlockState(door, oakDoor.getDefaultState(), 3);
		world.setBlockState(door.up(), oakDoor.getDefaultState().withProperty(DoorBlock.HALF, DoorHalf.UPPER), 3);
		Villager villager = world.add(new Villager(world), 0.5D, 64.0D, 0.5D);
		// Three ticks run before the path request, and tryMoveTo to x 7.5, beyond the wall, must
		// then return true.
		for (int tick = 0; tick < 3; tick++) {
			villager.onUpdate();
		}

		assertTrue(villager.getNavigator().tryMoveTo(7.5D, 64.0D, 0.5D, 1.0D));
		boolean opened = false;
		for (int tick = 0; tick < 100 && !opened; tick++) {
			villager.onUpdate();
			opened = isOpen(world, door);
		}
		assertTrue(opened, "the door stayed shut");

		// Once the door has opened, the path is cleared and 60 more ticks run; the door must end
		// shut.
		villager.getNavigator().clearPath();
		for (int tick = 0; tick < 60; tick++) {
			villager.onUpdate();
		}
		assertTrue(!isOpen(world, door), "the door was left open");
	}

	private static boolean isOpen(World world, BlockPos3 pos) {
		BlockState state = world.getBlockState(pos);
		// Anything other than a door at the position counts as not open instead of failing on the
		// OPEN property.
		return state.getBlock() instanceof DoorBlock && ((Boolean) state.getValue(DoorBlock.OPEN)).booleanValue();
	}
}
