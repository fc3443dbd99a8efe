/*
 * Runs a mob's AI step by step and saves and restores its state. updateEntityActionState raises
 * the mob's age and may despawn it. It then runs the target schedule, the goal schedule, the
 * navigator and the look, move and jump helpers in a fixed order; all of these are built in the
 * constructor and reached through getters. The five-slot equipment array and its matching
 * drop-chance array feed the experience, drop and save code. A leash is saved as the holder's
 * UUID, kept in leashNBTTag on load, and matched against nearby living entities on the next server
 * update. Many short methods near the end only forward to the main ones under other names.
 */
package client;

import java.util.UUID;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Holder2;
import game.BodyYawController;
import game.Item4;
import game.ItemTracker;
import game.ItemStack;
import game.LookHelper;
import game.MoveControlHelper;
import game.Player2;
import game.World;
import game.BlockPos3;

/**
 * A mob with an AI: goals and target goals run by priority, a navigator, look, move and jump helpers,
 * an attack target, equipment with drop chances, despawning, and a leash.
 */
public abstract class Entity3 extends LivingEntity2 {
	/**
	 * Countdown for the idle sound. After a sound it is set to minus getTalkInterval(), and each
	 * tick it plays with chance livingSoundTime out of 1000 before rising by one. From -80 the
	 * value must reach 1 before a sound can play, so there are at least 81 silent ticks; after
	 * that the chance grows by 1/1000 per tick.
	 */
	public int livingSoundTime;
	protected int experienceValue;
	private LookHelper lookHelper;
	protected MoveControlHelper moveHelper;
	protected JumpHelper jumpHelper;
	private BodyYawController bodyHelper;
	protected PathNavigator navigator;
	public final TaskScheduler tasks;
	public final TaskScheduler targetTasks;
	private LivingEntity2 attackTarget;
	private ItemTracker senses;
	/**
	 * Slot 0 is the hand and slots 1 to 4 are armour; getCurrentArmor(n) reads slot n + 1.
	 */
	private ItemStack[] equipment = new ItemStack[5];
	/**
	 * Drop chance for each equipment slot, at the same index. A value above 1 drops the item
	 * whole, even without a recent hit, and the item gives no experience bonus.
	 */
	protected float[] equipmentDropChances = new float[5];
	private boolean canPickUpLoot;
	protected boolean persistenceRequired;
	private boolean isLeashed;
	private Entity leashedToEntity;
	/**
	 * Leash data read from save. It stays set only until the next server-side updateLeash calls
	 * recreateLeash, which always clears it.
	 */
	private CompoundTag leashNBTTag;

	public Entity3(World worldIn) {
		super(worldIn);
		// With no world, both schedules get a null profiler.
		this.tasks = new TaskScheduler(worldIn != null ? worldIn.profiler : null);
		this.targetTasks = new TaskScheduler(worldIn != null ? worldIn.profiler : null);
		this.lookHelper = new LookHelper(this);
		this.moveHelper = new MoveControlHelper(this);
		this.jumpHelper = new JumpHelper(this);
		this.bodyHelper = new BodyYawController(this);
		// Called from the constructor, so an override runs before the subclass's own field
		// initializers; it must not rely on them.
		this.navigator = this.getNewNavigator(worldIn);
		this.senses = new ItemTracker(this);
		for (int i = 0; i < this.equipmentDropChances.length; ++i) {
			// Each slot starts with an 8.5% drop chance.
			this.equipmentDropChances[i] = 0.085F;
		}
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttributeMap().registerAttribute(Attributes.FOLLOW_RANGE).setBaseValue(16.0D);
	}

	protected PathNavigator getNewNavigator(World worldIn) {
		return new GroundPathNavigator(this, worldIn);
	}

	public LookHelper getLookHelper() {
		return this.lookHelper;
	}

	public MoveControlHelper getMoveHelper() {
		return this.moveHelper;
	}

	public JumpHelper getJumpHelper() {
		return this.jumpHelper;
	}

	public PathNavigator getNavigator() {
		return this.navigator;
	}

	public ItemTracker getEntitySenses() {
		return this.senses;
	}

	public LivingEntity2 getAttackTarget() {
		return this.attackTarget;
	}

	public void setAttackTarget(LivingEntity2 target) {
		this.attackTarget = target;
	}

	/** Whether this mob may attack mobs of the given class (not its own kind by default). */
	public boolean canAttackClass(Class<?> type) {
		return type != this.getClass();
	}

	public void eatGrassBonus() {
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Data watcher entry 15 holds the no-AI byte, starting at 0 (AI on). setNoAI and
		// isAIDisabled read and write this same entry, so it has to be registered here first.
		this.dataWatcher.set(15, Byte.valueOf((byte) 0));
	}

	/** How many ticks apart, on average, the mob makes its idle sound. */
	public int getTalkInterval() {
		return 80;
	}

	public void playLivingSound() {
		String sound = this.getLivingSound();
		if (sound != null) {
			this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
		}
	}

	@Override
	public void onEntityUpdate() {
		super.onEntityUpdate();
		// The roll happens only while the mob is alive, and the counter goes up on every alive
		// tick whether or not a sound plays.
		if (this.isEntityAlive() && this.rand.nextInt(1000) < this.livingSoundTime++) {
			this.livingSoundTime = -this.getTalkInterval();
			this.playLivingSound();
		}
	}

	@Override
	public int getExperiencePoints() {
		// Each occupied slot whose chance is at most 1 adds 1 to 3 points. For example, 5 base
		// points and two worn armour pieces give 7 to 11.
		if (this.experienceValue > 0) {
			int points = this.experienceValue;
			for (int i = 0; i < this.equipment.length; ++i) {
				if (this.equipment[i] != null && this.equipmentDropChances[i] <= 1.0F) {
					points += 1 + this.rand.nextInt(3);
				}
			}
			return points;
		}
		// Zero or negative base experience is returned as is, with no equipment bonus.
		return this.experienceValue;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (!this.world.isRemote) {
			// Leash upkeep runs only on the server side.
			this.updateLeash();
		}
	}

	@Override
	protected float updateDistance(float body, float amount) {
		// The body yaw controller turns the body. The body argument is ignored and amount is
		// returned unchanged.
		this.bodyHelper.update();
		return amount;
	}

	protected String getLivingSound() {
		return null;
	}

	protected Item4 getDropItem() {
		return null;
	}

	/** Drops a few of the mob's item. */
	@Override
	protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
		Item4 item = this.getDropItem();
		if (item != null) {
			// Gives 0 to 2 items, plus 0 to lootingLevel more. Looting 2 gives 0 to 4 in all.
			int count = this.rand.nextInt(3);
			if (lootingLevel > 0) {
				count += this.rand.nextInt(lootingLevel + 1);
			}
			for (int i = 0; i < count; ++i) {
				this.dropItem(item, 1);
			}
		}
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		tag.putBoolean("CanPickUpLoot", this.canPickUpLoot());
		tag.putBoolean("PersistenceRequired", this.persistenceRequired);
		// Writes exactly one compound per slot, empty for a null slot, so list positions keep
		// matching slot numbers on load.
		NbtList equipmentList = new NbtList();
		for (int i = 0; i < this.equipment.length; ++i) {
			CompoundTag stackTag = new CompoundTag();
			if (this.equipment[i] != null) {
				this.equipment[i].writeToNBT(stackTag);
			}
			equipmentList.add(stackTag);
		}
		tag.put("Equipment", equipmentList);
		NbtList chances = new NbtList();
		for (int i = 0; i < this.equipmentDropChances.length; ++i) {
			chances.add(new game.FloatTag(this.equipmentDropChances[i]));
		}
		tag.put("DropChances", chances);
		tag.putBoolean("Leashed", this.isLeashed);
		// The UUID goes in only when the holder is a living entity. Any other holder is saved as
		// an empty Leash compound, which recreateLeash treats as no UUID and unties.
		if (this.isLeashed && this.leashedToEntity != null) {
			CompoundTag leash = new CompoundTag();
			if (this.leashedToEntity instanceof LivingEntity2) {
				leash.putLong("UUIDMost", this.leashedToEntity.getUniqueId().getMostSignificantBits());
				leash.putLong("UUIDLeast", this.leashedToEntity.getUniqueId().getLeastSignificantBits());
			}
			tag.put("Leash", leash);
		}
		if (this.isAIDisabled()) {
			tag.putBoolean("NoAI", true);
		}
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		// The loot flag is changed only when the key is present with the expected type; otherwise
		// the current value stays.
		if (tag.hasType("CanPickUpLoot", 1)) {
			this.setCanPickUpLoot(tag.getBoolean("CanPickUpLoot"));
		}
		this.persistenceRequired = tag.getBoolean("PersistenceRequired");
		if (tag.hasType("Equipment", 9)) {
			NbtList equipmentList = tag.getList("Equipment", 10);
			// Both loops stop at the shorter of the saved list and the array, so a short list
			// leaves the later slots as they were.
			for (int i = 0; i < this.equipment.length && i < equipmentList.size(); ++i) {
				this.equipment[i] = ItemStack.loadItemStackFromNBT(equipmentList.getCompound(i));
			}
		}
		if (tag.hasType("DropChances", 9)) {
			NbtList chances = tag.getList("DropChances", 5);
			for (int i = 0; i < chances.size() && i < this.equipmentDropChances.length; ++i) {
				this.equipmentDropChances[i] = chances.getFloat(i);
			}
		}
		this.isLeashed = tag.getBoolean("Leashed");
		if (this.isLeashed && tag.hasType("Leash", 10)) {
			// The holder is not looked up here. The tag is kept for the first updateLeash after
			// loading.
			this.leashNBTTag = tag.getCompound("Leash");
		}
		this.setNoAI(tag.getBoolean("NoAI"));
	}

	public void setMoveForward(float amount) {
		this.moveForward = amount;
	}

	@Override
	public void setAIMoveSpeed(float speed) {
		super.setAIMoveSpeed(speed);
		// AI movement speed also becomes the forward input.
		this.setMoveForward(speed);
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
	}

	/** Whether the mob goes away when no player is near. */
	protected boolean canDespawn() {
		return true;
	}

	/** Despawns when no player is near (far ones at once, nearer ones by chance after a while). */
	protected void despawnEntity() {
		// A persistent mob never despawns, and its age is kept at 0.
		if (this.persistenceRequired) {
			this.entityAge = 0;
			return;
		}
		Entity player = this.world.getClosestPlayerToEntity(this, -1.0D);
		if (player != null) {
			double dx = player.posX - this.posX;
			double dy = player.posY - this.posY;
			double dz = player.posZ - this.posZ;
			// Squared distance: 16384 is 128 squared and 1024 is 32 squared. With no player found,
			// nothing happens and the age keeps rising.
			double distance = dx * dx + dy * dy + dz * dz;
			// Beyond 128 blocks a despawnable mob dies at once.
			if (this.canDespawn() && distance > 16384.0D) {
				this.setDead();
			}
			// Between 32 and 128 blocks, a mob older than 600 ticks has a 1 in 800 chance per tick
			// to die. Closer than 32 blocks, its age resets to 0. At exactly 32 blocks, neither
			// happens.
			if (this.entityAge > 600 && this.rand.nextInt(800) == 0 && distance > 1024.0D && this.canDespawn()) {
				this.setDead();
			} else if (distance < 1024.0D) {
				this.entityAge = 0;
			}
		}
	}

	/** One AI tick: senses, target goals, goals, path, look and move helpers, jump. */
	@Override
	protected final void updateEntityActionState() {
		// The age is raised before despawnEntity reads it. Target goals run before normal goals,
		// so goals see this tick's target. The navigator and the updateAITasks hook run before the
		// move, look and jump helpers act.
		++this.entityAge;
		this.despawnEntity();
		this.senses.clear();
		this.targetTasks.onUpdateTasks();
		this.tasks.onUpdateTasks();
		this.navigator.update();
		this.updateAITasks();
		this.moveHelper.tick();
		this.lookHelper.update();
		this.jumpHelper.doJump();
	}

	protected void updateAITasks() {
	}

	/** How fast the mob turns its head up and down. */
	public int getVerticalFaceSpeed() {
		return 40;
	}

	/** Turns to face the entity, by at most the given angles. */
	public void faceEntity(Entity entity, float maxYawChange, float maxPitchChange) {
		double dx = entity.posX - this.posX;
		double dz = entity.posZ - this.posZ;
		double dy;
		if (entity instanceof LivingEntity2) {
			dy = entity.posY + entity.getEyeHeight() - (this.posY + this.getEyeHeight());
		} else {
			dy = (entity.getEntityBoundingBox().minY + entity.getEntityBoundingBox().maxY) / 2.0D - (this.posY + this.getEyeHeight());
		}
		double horizontal = MathHelper.sqrt(dx * dx + dz * dz);
		// atan2 measures from +x; subtracting 90 makes a target straight along +z (dx 0, dz 1)
		// give yaw 0, and one along +x give -90.
		float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
		// Negated so that looking up is negative pitch. dy 1 at horizontal distance 1 gives -45.
		float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0D / Math.PI);
		this.rotationPitch = this.updateRotation(this.rotationPitch, pitch, maxPitchChange);
		this.rotationYaw = this.updateRotation(this.rotationYaw, yaw, maxYawChange);
	}

	private float updateRotation(float current, float target, float maxChange) {
		// Wrapping picks the shorter way round. From 170 to -170 the raw change is -340, which
		// wraps to 20 and is then clamped to maxChange.
		float change = MathHelper.wrapDegrees(target - current);
		if (change > maxChange) {
			change = maxChange;
		}
		if (change < -maxChange) {
			change = -maxChange;
		}
		return current + change;
	}

	/** Whether the mob may spawn where it stands. */
	public boolean getCanSpawnHere() {
		return true;
	}

	/** Whether the spawn place is free of other entities and blocks. */
	public boolean isNotColliding() {
		return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this)
				&& this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty()
				&& !this.world.isAnyLiquid(this.getEntityBoundingBox());
	}

	public float getRenderSizeModifier() {
		return 1.0F;
	}

	public int getMaxSpawnedInChunk() {
		return 4;
	}

	@Override
	public int getMaxFallHeight() {
		if (this.getAttackTarget() == null) {
			return 3;
		}
		// Only with a target does the mob accept a longer fall. Health 20 of max 20 gives
		// (int)13.4 = 13, then 10, then 13 again. Health 8 gives 1, then -2 clamped to 0, then 3,
		// so the result is never below 3.
		int height = (int) (this.getHealth() - this.getMaxHealth() * 0.33F);
		height -= 3;
		if (height < 0) {
			height = 0;
		}
		return height + 3;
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
		// Armour slots 0 to 3 map to equipment slots 1 to 4.
		return this.equipment[slot + 1];
	}

	@Override
	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
		this.equipment[slot] = stack;
	}

	@Override
	public ItemStack[] getInventory() {
		// Returns the live array, so writes through it change the mob's equipment.
		return this.equipment;
	}

	/** Drops the equipment that has a drop chance (always when above 1), damaged when not meant to drop whole. */
	@Override
	protected void dropEquipment(boolean recentlyHit, int lootingLevel) {
		for (int i = 0; i < this.getInventory().length; ++i) {
			ItemStack stack = this.getEquipmentInSlot(i);
			boolean always = this.equipmentDropChances[i] > 1.0F;
			// Each looting level lowers the roll by 0.01. At looting 3 a 0.085 chance becomes a
			// roll below 0.115.
			if (stack != null && (recentlyHit || always) && this.rand.nextFloat() - lootingLevel * 0.01F < this.equipmentDropChances[i]) {
				if (!always && stack.isItemStackDamageable()) {
					// With max damage 100, max is 75 and the raw damage is 100 minus 0 to 74, so
					// 26 to 100; clamping leaves 26 to 75. An item with max damage under 27 gets
					// max 1 and ends at damage 1.
					int max = Math.max(stack.getMaxDamage() - 25, 1);
					int damage = stack.getMaxDamage() - this.rand.nextInt(this.rand.nextInt(max) + 1);
					if (damage > max) {
						damage = max;
					}
					if (damage < 1) {
						damage = 1;
					}
					stack.setItemDamage(damage);
				}
				this.entityDropItem(stack, 0.0F);
			}
		}
	}

	/** The equipment slot a stack goes to: 0 the hand, 1 to 4 the armour from feet to head. */
	public static int getArmorPosition(ItemStack stack) {
		// For a MapItem, damage 0 gives slot 4 and 3 gives slot 1. Any other value, and any other
		// item, gives slot 0.
		if (stack.getItem() instanceof game.MapItem) {
			switch (((game.MapItem) stack.getItem()).damage) {
				case 0:
					return 4;
				case 1:
					return 3;
				case 2:
					return 2;
				case 3:
					return 1;
			}
		}
		return 0;
	}

	/** Called when the mob is spawned by the world or an egg; returns the group data handed to the next of its group. */
	public Holder2 onInitialSpawn(FadeValue difficulty, Holder2 data) {
		// Returns the group data unchanged unless a subclass overrides this.
		return data;
	}

	/** = {@link #onInitialSpawn(FadeValue, Holder2)} (the witch hut places its witch). */
	public Holder2 initSpawn(FadeValue difficulty, Holder2 data) {
		return this.onInitialSpawn(difficulty, data);
	}

	/** Gives it the weapon or armour its kind spawns with for the place's difficulty. */
	protected void equipGear(FadeValue difficulty) {
	}

	public boolean canBeSteered() {
		return false;
	}

	public void enablePersistence() {
		this.persistenceRequired = true;
	}

	public void setEquipmentDropChance(int slot, float chance) {
		this.equipmentDropChances[slot] = chance;
	}

	public boolean canPickUpLoot() {
		return this.canPickUpLoot;
	}

	public void setCanPickUpLoot(boolean canPickUp) {
		this.canPickUpLoot = canPickUp;
	}

	public boolean isNoDespawnRequired() {
		return this.persistenceRequired;
	}

	/** Right click: a lead in the hand ties the mob, a click on a tied mob unties it. */
	@Override
	public final boolean interactFirst(Player2 player) {
		// A click by the current holder unties the mob, and the lead drops unless the player is in
		// creative mode. Every other click goes to interact.
		if (this.getLeashed() && this.getLeashedToEntity() == player) {
			this.clearLeashed(true, !player.capabilities.isCreativeMode);
			return true;
		}
		return this.interact(player);
	}

	protected boolean interact(Player2 player) {
		return false;
	}

	/** Unties the mob when the holder is gone. */
	protected void updateLeash() {
		// The saved leash is resolved first. If no holder with the saved UUID is within 10 blocks,
		// leashedToEntity stays null and the check below unties the mob on this same update.
		if (this.leashNBTTag != null) {
			this.recreateLeash();
		}
		if (!this.isLeashed) {
			return;
		}
		if (!this.isEntityAlive()) {
			this.clearLeashed(true, true);
		}
		// After a first clearLeashed, isLeashed is false, so a second call does nothing.
		if (this.leashedToEntity == null || this.leashedToEntity.isDead) {
			this.clearLeashed(true, true);
		}
	}

	public void clearLeashed(boolean sendPacket, boolean dropLead) {
		// Only changes state while leashed; the two flags are not read here.
		if (this.isLeashed) {
			this.isLeashed = false;
			this.leashedToEntity = null;
		}
	}

	public boolean allowLeashing() {
		// Mob3 instances can never be leashed.
		return !this.getLeashed() && !(this instanceof Mob3);
	}

	public boolean getLeashed() {
		return this.isLeashed;
	}

	public Entity getLeashedToEntity() {
		return this.leashedToEntity;
	}

	public void setLeashedToEntity(Entity entity, boolean sendPacket) {
		this.isLeashed = true;
		this.leashedToEntity = entity;
	}

	private void recreateLeash() {
		if (this.isLeashed && this.leashNBTTag != null) {
			if (this.leashNBTTag.hasType("UUIDMost", 4) && this.leashNBTTag.hasType("UUIDLeast", 4)) {
				UUID id = new UUID(this.leashNBTTag.getLong("UUIDMost"), this.leashNBTTag.getLong("UUIDLeast"));
				// Searches the mob's box grown by 10 in each direction and takes the first living
				// entity whose UUID matches.
				for (LivingEntity2 living : this.world.getEntitiesWithinAABB(LivingEntity2.class, this.getEntityBoundingBox().expand(10.0D, 10.0D, 10.0D))) {
					if (living.getUniqueId().equals(id)) {
						this.leashedToEntity = living;
						break;
					}
				}
			} else {
				this.clearLeashed(false, true);
			}
		}
		// Cleared on every path, so the lookup runs at most once per load.
		this.leashNBTTag = null;
	}

	public final boolean isServerWorld() {
		// With AI disabled, the mob does not count as a server-side world mob.
		return super.isServerWorld() && !this.isAIDisabled();
	}

	public void setNoAI(boolean disable) {
		// Stores 1 for disabled and 0 for enabled; isAIDisabled treats any non-zero as disabled.
		this.dataWatcher.update(15, Byte.valueOf((byte) (disable ? 1 : 0)));
	}

	public boolean isAIDisabled() {
		return this.dataWatcher.getByte(15) != 0;
	}

	// Other names callers use for the members above.

	public PathNavigator getNavigation() {
		return this.getNavigator();
	}

	public LivingEntity2 getTarget() {
		return this.getAttackTarget();
	}

	public LookHelper getLookControl() {
		return this.getLookHelper();
	}

	public JumpHelper getJumpControl() {
		return this.getJumpHelper();
	}

	public MoveControlHelper getController() {
		return this.getMoveHelper();
	}

	public ItemTracker getSenses() {
		return this.getEntitySenses();
	}

	public ItemTracker getSensing() {
		return this.getEntitySenses();
	}

	public Entity getVehicle() {
		return this.getLeashedToEntity();
	}

	public Entity getLeashHolder() {
		return this.getLeashedToEntity();
	}

	public boolean isLeashed() {
		return this.getLeashed();
	}

	public void clearLeash(boolean sendPacket, boolean dropLead) {
		this.clearLeashed(sendPacket, dropLead);
	}

	public void detachLeash(boolean sendPacket, boolean dropLead) {
		this.clearLeashed(sendPacket, dropLead);
	}

	public void setLeashHolder(Entity entity, boolean sendPacket) {
		this.setLeashedToEntity(entity, sendPacket);
	}

	public void attachLeash(Entity entity, boolean sendPacket) {
		this.setLeashedToEntity(entity, sendPacket);
	}

	public boolean canSpawn() {
		return this.getCanSpawnHere();
	}

	public boolean canSpawnHere() {
		return this.getCanSpawnHere();
	}

	public int getMaxPitch() {
		return this.getVerticalFaceSpeed();
	}

	public void persist() {
		this.enablePersistence();
	}

	public static int getEquipmentSlot(ItemStack stack) {
		return getArmorPosition(stack);
	}

	/** Monsters leave a peaceful world. */
	protected void tryDespawn() {
		// Dies unconditionally, ignoring persistence.
		this.setDead();
	}

	public void faceTarget(Entity entity, float maxYawChange, float maxPitchChange) {
		this.faceEntity(entity, maxYawChange, maxPitchChange);
	}

	public boolean isPersistent() {
		return this.isNoDespawnRequired();
	}

	public void setTarget(LivingEntity2 target) {
		this.setAttackTarget(target);
	}

	public boolean hasFreeSpace() {
		return this.isNotColliding();
	}

	/** Just spawned (by a spawner): chooses its equipment and variant for the place's difficulty. */
	public void onSpawned() {
		// Uses the difficulty at the mob's block position and null group data.
		this.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos3(this.posX, this.posY, this.posZ)), null);
	}

	public boolean isYoung() {
		return this.isChild();
	}

	public void setAttacker(LivingEntity2 attacker) {
		this.setRevengeTarget(attacker);
	}
}
