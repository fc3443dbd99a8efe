/*
 * EntityUtil makes an entity from a registered id and gives back the id of an entity; entities and
 * tile entities can be saved to a CompoundTag and rebuilt from it as their own class.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import client.CompoundTag;
import client.DamageSource;
import client.Entity;

/** Entities are made by their registered id; entities and tile entities come back from their saved form as their own class, with their state. */
class EntityTypeTableTest {

	@Test
	void anEntityIsMadeByItsIdAndKnowsThatId() {
		World world = new TestWorld();

		// Id 54 must give a Mob, and getId must map the Mob back to 54.
		Entity zombie = EntityUtil.create(54, world);

		assertTrue(zombie instanceof Mob);
		assertEquals(54, EntityUtil.getId(zombie));
	}

	@Test
	void anUnknownIdMakesNothing() {
		// An id with nothing registered gives null rather than throwing.
		assertNull(EntityUtil.create(7777, new TestWorld()));
	}

	@Test
	void aSavedEntityIsReadBackWithItsState() {
		World world = new TestWorld();
		Mob zombie = (Mob) EntityUtil.create(54, world);
		zombie.setLocationAndAngles(10.5D, 64.0D, -3.25D, 90.0F, 15.0F);
		zombie.motionX = 0.25D;
		zombie.setVillager(true);
		// The hit is expected to leave 16 health, which must survive the save.
		zombie.attackEntityFrom(DamageSource.generic, 4.0F);
		CompoundTag tag = new CompoundTag();

		// Saving a live entity returns true; a dead one returns false, as the last test shows.
		assertTrue(zombie.writeToNBTOptional(tag));
		// The class is picked from the tag, not given by the caller.
		Entity loaded = EntityUtil.create(tag, world);

		assertTrue(loaded instanceof Mob);
		// A new object, though with the same unique id and the same state.
		assertNotSame(zombie, loaded);
		assertEquals(10.5D, loaded.posX);
		assertEquals(64.0D, loaded.posY);
		assertEquals(-3.25D, loaded.posZ);
		assertEquals(90.0F, loaded.rotationYaw);
		assertEquals(0.25D, loaded.motionX);
		assertEquals(zombie.getUniqueId(), loaded.getUniqueId());
		assertTrue(((Mob) loaded).isVillager());
		assertEquals(16.0F, ((Mob) loaded).getHealth());
	}

	@Test
	void aSavedTileEntityComesBackAsItsOwnClassInItsPlace() {
		TileEntity chest = new ChestTileEntity();
		chest.pos = new BlockPos3(3, 70, -12);
		CompoundTag tag = new CompoundTag();
		chest.save(tag);

		// The class is picked from the saved tag alone, and the position comes back with it.
		TileEntity loaded = TileEntity.create(tag);

		assertEquals(ChestTileEntity.class, loaded.getClass());
		assertEquals(new BlockPos3(3, 70, -12), loaded.pos);
	}

	@Test
	void aDeadEntityIsNotSaved() {
		Entity zombie = EntityUtil.create(54, new TestWorld());
		zombie.setDead();

		assertTrue(!zombie.writeToNBTOptional(new CompoundTag()));
	}
}
