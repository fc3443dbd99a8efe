/*
 * Drives a bare living entity through attackEntityFrom, fall, onEntityUpdate, heal and the NBT
 * round trip, checking health after each step. Each test gets a fresh Target in its own TestWorld
 * from setUp, and tests that need real blocks boot the tables themselves first. hurtResistantTime
 * is set to 0 wherever a second hit must count in full. The last test uses a player with food
 * stats instead.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import client.CompoundTag;
import client.DamageSource;
import client.FavoriteList;
import client.LivingEntity2;
import Lorvilix.Blocks;

/** Damage taken by a living thing: hurt time, armour, falling, invulnerability, and death. */
class LivingEntityDamageTest {

	/** A living thing with 20 health and the armour points the test gives it. */
	static class Target extends LivingEntity2 {
		/**
		 * Slot 0 holds the held item and slots 1 to 4 the armour, which is why getCurrentArmor
		 * adds one to its slot.
		 */
		private final ItemStack[] equipment = new ItemStack[5];
		/**
		 * Returned as it stands by getTotalArmorValue; 0 unless a test sets it.
		 */
		int armor;

		Target(World world) {
			super(world);
		}

		@Override
		public ItemStack getHeldItem() {
			return this.equipment[0];
		}

		@Override
		public ItemStack getEquipmentInSlot(int slot) {
			return this.equipment[slot];
		}

		@Override
		public ItemStack getCurrentArmor(int slot) {
			return this.equipment[slot + 1];
		}

		@Override
		public void setCurrentItemOrArmor(int slot, ItemStack stack) {
			this.equipment[slot] = stack;
		}

		@Override
		public ItemStack[] getInventory() {
			return this.equipment;
		}

		@Override
		public int getTotalArmorValue() {
			return this.armor;
		}
	}

	private Target target;

	@BeforeEach
	void setUp() {
		this.target = new Target(new TestWorld());
	}

	@Test
	void aHitTakesItsDamageOffTheHealth() {
		assertEquals(20.0F, this.target.getHealth());
		assertTrue(this.target.attackEntityFrom(DamageSource.generic, 5.0F));
		assertEquals(15.0F, this.target.getHealth());
	}

	@Test
	void duringTheHurtTimeOnlyTheExcessOfAStrongerHitCounts() {
		this.target.attackEntityFrom(DamageSource.generic, 5.0F);

		// Within the hurt time a weaker hit is refused and changes nothing.
		assertFalse(this.target.attackEntityFrom(DamageSource.generic, 3.0F));
		assertEquals(15.0F, this.target.getHealth());

		// A stronger hit counts only its excess: 8 - 5 = 3, so health drops from 15 to 12.
		assertTrue(this.target.attackEntityFrom(DamageSource.generic, 8.0F));
		assertEquals(12.0F, this.target.getHealth());
	}

	@Test
	void afterTheHurtTimeAHitCountsInFull() {
		this.target.attackEntityFrom(DamageSource.generic, 5.0F);
		this.target.hurtResistantTime = 0;

		this.target.attackEntityFrom(DamageSource.generic, 3.0F);

		assertEquals(12.0F, this.target.getHealth());
	}

	@Test
	void armourStopsPartOfABlockableHitOnly() {
		this.target.armor = 10;
		// Ten armour points cut this 10-point cactus hit to 6, leaving 14, while the generic
		// 4-point hit below takes its full 4.
		this.target.attackEntityFrom(DamageSource.cactus, 10.0F);
		assertEquals(14.0F, this.target.getHealth(), 1.0E-4F);

		this.target.hurtResistantTime = 0;
		this.target.attackEntityFrom(DamageSource.generic, 4.0F);
		assertEquals(10.0F, this.target.getHealth(), 1.0E-4F);
	}

	@Test
	void itTakesNoHarmInTheOpenAirButSuffocatesWithItsHeadInStone() {
		// This class has no @BeforeAll, so tests that place blocks boot the tables here.
		TestWorld.boot();
		TestWorld world = new TestWorld();
		world.set(0, 63, 0, Blocks.STONE);
		Target standing = new Target(world);
		standing.setPosition(0.5D, 64.0D, 0.5D);
		for (int tick = 0; tick < 5; ++tick) {
			standing.onEntityUpdate();
		}
		assertEquals(20.0F, standing.getHealth());

		// Stone at y 65 sits at head height for an entity standing at y 64, and one update costs 1
		// health.
		world.set(0, 65, 0, Blocks.STONE);
		standing.onEntityUpdate();
		assertEquals(19.0F, standing.getHealth());
	}

	@Test
	void fallingHurtsForEachBlockBeyondThree() {
		// Five blocks fallen is two beyond three, so 2 damage; a fall of three blocks does none.
		this.target.fall(5.0F, 1.0F);
		assertEquals(18.0F, this.target.getHealth());

		this.target.hurtResistantTime = 0;
		this.target.fall(3.0F, 1.0F);
		assertEquals(18.0F, this.target.getHealth());
	}

	@Test
	void anInvulnerableEntityTakesOnlyTheVoid() {
		this.target.setInvulnerable(true);
		assertFalse(this.target.attackEntityFrom(DamageSource.generic, 5.0F));
		assertEquals(20.0F, this.target.getHealth());

		assertTrue(this.target.attackEntityFrom(DamageSource.outOfWorld, 5.0F));
		assertEquals(15.0F, this.target.getHealth());
	}

	@Test
	void atZeroHealthItDiesAndIsRemovedAfterTheDeathAnimation() {
		this.target.attackEntityFrom(DamageSource.generic, 25.0F);

		assertEquals(0.0F, this.target.getHealth());
		assertFalse(this.target.isEntityAlive());
		// At zero health it is dead but not yet removed: isDead waits for deathTime to reach 20.
		assertFalse(this.target.isDead);

		for (int tick = 0; tick < 20; ++tick) {
			this.target.onEntityUpdate();
		}
		assertTrue(this.target.isDead);
		assertEquals(20, this.target.deathTime);
	}

	@Test
	void theDeadAreNotHealedAndTheHurtTakeNoMoreThanTheirHealth() {
		this.target.attackEntityFrom(DamageSource.generic, 25.0F);
		this.target.heal(5.0F);
		assertEquals(0.0F, this.target.getHealth());
		// At 0 health a new hit is refused.
		assertFalse(this.target.attackEntityFrom(DamageSource.generic, 5.0F));
	}

	@Test
	void healthAndHurtTimeComeBackFromTheSavedForm() {
		this.target.attackEntityFrom(DamageSource.generic, 6.0F);
		CompoundTag tag = new CompoundTag();
		this.target.writeToNBT(tag);

		Target loaded = new Target(new TestWorld());
		loaded.readFromNBT(tag);

		assertEquals(14.0F, loaded.getHealth());
		// Besides health, the hurt time and position must survive the write and read.
		assertEquals(this.target.hurtTime, loaded.hurtTime);
		assertEquals(this.target.posX, loaded.posX);
	}

	@Test
	void onNormalDifficultyHungerStillHurtsAPlayerBelowTenHealth() {
		TestWorld.boot();
		TestWorld world = new TestWorld() {
			@Override
			public BlockPos3 getSpawnPoint() {
				return new BlockPos3(0, 64, 0);
			}

			// With NORMAL difficulty and a fresh FavoriteList for game rules, 80 food-stat ticks
			// at food level 0 must take health from 5 to 4.
			@Override
			public Difficulty getDifficulty() {
				return Difficulty.NORMAL;
			}

			@Override
			public FavoriteList getGameRules() {
				return new FavoriteList();
			}
		};
		Player2 player = new Player2(world, new GameProfile(UUID.randomUUID(), "hungry")) {
			@Override
			public boolean isSpectator() {
				return false;
			}
		};
		player.setHealth(5.0F);
		player.getFoodStats().setFoodLevel(0);

		for (int tick = 0; tick < 80; ++tick) {
			player.getFoodStats().tick(player);
		}

		assertEquals(4.0F, player.getHealth());
	}
}
