/*
 * A dispenser facing a zombie must equip the armour item it fires on that zombie, moving a single
 * piece out of the stack, but only when the zombie may pick up loot. Each test builds a TestWorld
 * whose entity lookup reads a plain list, with a dispenser block at 0,64,0 and a zombie standing
 * in the block at z -1. The test looks the armour's behaviour up in DispenserUtil.registry, runs
 * it against a WorldPosition2 for the dispenser, and then reads the zombie's equipment slots.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.common.base.Predicate;

import client.Entity;
import client.WorldPosition2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DispenseBehavior;
import Lorvilix.Blocks;

/** A dispenser puts a piece of armour on the living thing standing in front of it, one piece at a time. */
class DispensedArmourTest {

	/**
	 * Runs once before any test in the class, so the registries the lookups below need already
	 * exist.
	 */
	@BeforeAll
	static void boot() {
		TestWorld.boot();
	}

	/** A test world whose entity lookup sees the given entities (it has no chunks to keep them in). */
	private static World worldWith(final List<Entity> present) {
		// The list is read afresh on each lookup, so entities added after the world is made are
		// still found. Results keep the list's order.
		return new TestWorld() {
			@Override
			public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
				List<T> found = new ArrayList<T>();
				for (Entity entity : present) {
					// The type check comes before the casts, so the unchecked casts only ever see
					// instances of T. The filter is applied last.
					if (type.isInstance(entity) && entity.getEntityBoundingBox().intersectsWith(box) && filter.apply((T) entity)) {
						found.add((T) entity);
					}
				}
				return found;
			}
		};
	}

	@Test
	void aDispensedHelmetIsPutOnTheZombieInFront() {
		List<Entity> entities = new ArrayList<Entity>();
		World world = worldWith(entities);
		((TestWorld) world).set(0, 64, 0, Blocks.dispenser);
		// Placed at the centre of the block beside the dispenser (x 0.5, z -0.5), with its box
		// standing on y 64.
		Mob zombie = new Mob(world);
		// Without this the zombie is passed over, as the last test shows.
		zombie.setCanPickUpLoot(true);
		zombie.setLocationAndAngles(0.5D, 64.0D, -0.5D, 0.0F, 0.0F);
		entities.add(zombie);
		Item4 helmet = Item4.getItemById(298);
		// Three pieces, so the test can see that only one leaves the stack.
		ItemStack stack = new ItemStack(helmet, 3);

		// The cast assumes the armour's registry entry is a DispenseBehavior.
		DispenseBehavior behavior = (DispenseBehavior) DispenserUtil.registry.getObject(helmet);
		behavior.dispense(new WorldPosition2(world, new BlockPos3(0, 64, 0)), stack);

		ItemStack worn = zombie.getEquipmentInSlot(4);
		assertSame(helmet, worn.getItem());
		// 3 pieces in: 1 worn and 2 left in the dispensed stack.
		assertEquals(1, worn.stackSize);
		assertEquals(2, stack.stackSize);
	}

	@Test
	void bootsGoOnTheFeetWhateverTheirMaterial() {
		List<Entity> entities = new ArrayList<Entity>();
		World world = worldWith(entities);
		((TestWorld) world).set(0, 64, 0, Blocks.dispenser);
		Mob zombie = new Mob(world);
		zombie.setCanPickUpLoot(true);
		zombie.setLocationAndAngles(0.5D, 64.0D, -0.5D, 0.0F, 0.0F);
		entities.add(zombie);
		Item4 ironBoots = Item4.getItemById(309);

		DispenseBehavior behavior = (DispenseBehavior) DispenserUtil.registry.getObject(ironBoots);
		behavior.dispense(new WorldPosition2(world, new BlockPos3(0, 64, 0)), new ItemStack(ironBoots, 1));

		// The boots go to slot 1, and slot 2 stays empty, so their slot follows the armour type
		// and not the material.
		assertSame(ironBoots, zombie.getEquipmentInSlot(1).getItem());
		assertNull(zombie.getEquipmentInSlot(2));
	}

	@Test
	void aZombieThatCannotPickUpLootGetsNothing() {
		List<Entity> entities = new ArrayList<Entity>();
		World world = worldWith(entities);
		((TestWorld) world).set(0, 64, 0, Blocks.dispenser);
		Mob zombie = new Mob(world);
		zombie.setCanPickUpLoot(false);
		zombie.setLocationAndAngles(0.5D, 64.0D, -0.5D, 0.0F, 0.0F);
		entities.add(zombie);
		Item4 helmet = Item4.getItemById(298);
		ItemStack stack = new ItemStack(helmet, 3);

		DispenseBehavior behavior = (DispenseBehavior) DispenserUtil.registry.getObject(helmet);
		behavior.dispense(new WorldPosition2(world, new BlockPos3(0, 64, 0)), stack);

		// With loot pickup off, the helmet slot stays empty.
		assertNull(zombie.getEquipmentInSlot(4));
	}
}
