package game;

import java.util.UUID;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import client.Attributes;
import client.CompoundTag;
import client.DamageSource;
import client.Entity;
import client.LivingEntity2;
import client.PlayerContainer;
import client.Container2;
import core.EntityFactory2;
import Lanbelia.ItemEntity3;
import client.Config;
import registry.Team;
import client.Component;

/**
 * The common base of all players, on server and client: the profile, inventory and open container,
 * abilities, food, experience, the item in use, and the player's own rules for damage and death.
 */
public abstract class Player2 extends LivingEntity2 {
	public PlayerInventory inventory = new PlayerInventory(this);
	/** What this player's ender chests hold (game/Lead). */
	private Lead enderItems = new Lead();
	public Container inventoryContainer;
	public Container openContainer;
	protected FoodData foodStats = new FoodData();
	public Capabilities capabilities = new Capabilities();
	public int experienceLevel;
	public int experienceTotal;
	public float experience;
	public int xpCooldown;
	public Fish fishEntity;
	protected float speedOnGround = 0.1F;
	protected float speedInAir = 0.02F;
	private ItemStack itemInUse;
	private int itemInUseCount;
	protected boolean sleeping;
	private BlockPos3 spawnChunk;
	private boolean spawnForced;
	private final GameProfile gameProfile;

	public Player2(World worldIn, GameProfile profile) {
		super(worldIn);
		this.entityUniqueID = getUUID(profile);
		this.gameProfile = profile;
		this.inventoryContainer = new PlayerContainer(this.inventory, !worldIn.isRemote, this);
		this.openContainer = this.inventoryContainer;
		BlockPos3 spawn = worldIn.getSpawnPoint();
		// Spawns in the middle of the spawn block, one block up.
		this.setLocationAndAngles(spawn.getX() + 0.5D, spawn.getY() + 1, spawn.getZ() + 0.5D, 0.0F, 0.0F);
		this.fireResistance = 20;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttributeMap().registerAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0D);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.10000000149011612D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Watched data slots: 16 is a byte, 17 holds absorption (read at getAbsorptionAmount), 18
		// holds the score, and 10 holds the skin-part flags read by isWearing and hasFlag.
		this.dataWatcher.set(16, Byte.valueOf((byte) 0));
		this.dataWatcher.set(17, Float.valueOf(0.0F));
		this.dataWatcher.set(18, Integer.valueOf(0));
		this.dataWatcher.set(10, Byte.valueOf((byte) 0));
	}

	public ItemStack getItemInUse() {
		return this.itemInUse;
	}

	public int getItemInUseCount() {
		return this.itemInUseCount;
	}

	public boolean isUsingItem() {
		return this.itemInUse != null;
	}

	public int getItemInUseDuration() {
		// Ticks used so far: a max duration of 32 with 30 left gives 2.
		return this.isUsingItem() ? this.itemInUse.getMaxItemUseDuration() - this.itemInUseCount : 0;
	}

	/** Lets go of the item in use (a drawn bow shoots). */
	public void stopUsingItem() {
		if (this.itemInUse != null) {
			this.itemInUse.onPlayerStoppedUsing(this.world, this, this.itemInUseCount);
		}
		this.clearItemInUse();
	}

	public void clearItemInUse() {
		this.itemInUse = null;
		this.itemInUseCount = 0;
		if (!this.world.isRemote) {
			this.setEating(false);
		}
	}

	/** Starts using the item (eating, drawing a bow) for the given ticks. */
	public void setItemInUse(ItemStack stack, int duration) {
		// Passing the stack already in use again does not restart its count.
		if (stack != this.itemInUse) {
			this.itemInUse = stack;
			this.itemInUseCount = duration;
			if (!this.world.isRemote) {
				this.setEating(true);
			}
		}
	}

	/** Finishes using the item: what it turns into replaces it in the hand. */
	protected void onItemUseFinish() {
		if (this.itemInUse != null) {
			int size = this.itemInUse.stackSize;
			ItemStack result = this.itemInUse.onItemUseFinish(this.world, this);
			// Write back when the item returned a different stack, or the same stack with a
			// changed size. Eating one of five returns the same object holding 4.
			if (result != this.itemInUse || result != null && result.stackSize != size) {
				this.inventory.mainInventory[this.inventory.currentItem] = result;
				if (result.stackSize == 0) {
					this.inventory.mainInventory[this.inventory.currentItem] = null;
				}
			}
			this.clearItemInUse();
		}
	}

	@Override
	public void onUpdate() {
		this.noClip = this.isSpectator();
		if (this.isSpectator()) {
			this.onGround = false;
		}
		if (this.itemInUse != null) {
			ItemStack held = this.inventory.getCurrentItem();
			// Switching to another slot cancels the use through clearItemInUse, so
			// onPlayerStoppedUsing is not called for it.
			if (held == this.itemInUse) {
				// The count is decremented before the test, and the finishing step runs only on
				// the server side.
				if (--this.itemInUseCount == 0 && !this.world.isRemote) {
					this.onItemUseFinish();
				}
			} else {
				this.clearItemInUse();
			}
		}
		if (this.xpCooldown > 0) {
			--this.xpCooldown;
		}
		// The timer stops at 100, the value isPlayerFullyAsleep waits for.
		if (this.sleeping && this.sleepTimer < 100) {
			++this.sleepTimer;
		}
		super.onUpdate();
		// Only the server checks whether the open container is still usable. When it is not, the
		// player falls back to its own inventory container.
		if (!this.world.isRemote && this.openContainer != null && !this.openContainer.canInteractWith(this)) {
			this.closeScreen();
			this.openContainer = this.inventoryContainer;
		}
		if (!this.world.isRemote) {
			this.foodStats.tick(this);
		}
	}

	@Override
	public int getMaxInPortalTime() {
		// A player with disableDamage goes through a portal at once; any other player needs 80
		// ticks.
		return this.capabilities.disableDamage ? 0 : 80;
	}

	@Override
	public int getPortalCooldown() {
		return 10;
	}

	@Override
	protected boolean isMovementBlocked() {
		return this.getHealth() <= 0.0F || this.isPlayerSleeping();
	}

	public void closeScreen() {
		this.openContainer = this.inventoryContainer;
	}

	@Override
	public void onLivingUpdate() {
		if (this.world.getDifficulty() == Difficulty.PEACEFUL) {
			// In peaceful, health returns at 1 point every 20 ticks.
			if (this.getHealth() < this.getMaxHealth() && this.ticksExisted % 20 == 0) {
				this.heal(1.0F);
			}
		}
		this.inventory.decrementAnimations();
		this.prevBob = this.bob;
		super.onLivingUpdate();
		this.jumpMovementFactor = this.speedInAir;
		if (this.isSprinting()) {
			// Sprinting adds 30%: 0.02 becomes 0.026.
			this.jumpMovementFactor = (float) (this.jumpMovementFactor + this.speedInAir * 0.3D);
		}
		this.setAIMoveSpeed((float) this.getEntityAttribute(Attributes.MOVEMENT_SPEED).getValue());
		// Horizontal speed, capped at 0.1 and zero in the air or when dead. Bob moves 40% of the
		// way each tick: 0, 0.04, 0.064 …
		float swing = (float) Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		if (swing > 0.1F) {
			swing = 0.1F;
		}
		if (!this.onGround || this.getHealth() <= 0.0F) {
			swing = 0.0F;
		}
		this.bob += (swing - this.bob) * 0.4F;
		if (this.getHealth() > 0.0F && !this.isSpectator()) {
			// Entities within 1 block sideways and 0.5 up or down are touched.
			for (Entity entity : this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().expand(1.0D, 0.5D, 1.0D))) {
				if (!entity.isDead) {
					entity.onCollideWithPlayer(this);
				}
			}
		}
	}

	public int getScore() {
		return this.dataWatcher.getInt(18);
	}

	public void setScore(int score) {
		this.dataWatcher.update(18, Integer.valueOf(score));
	}

	public void addScore(int score) {
		this.setScore(this.getScore() + score);
	}

	/** Dies: the inventory drops unless the world keeps it. */
	@Override
	public void onDeath(DamageSource cause) {
		super.onDeath(cause);
		// A dead player shrinks to 0.2 and gets a small upward push, with no sideways motion.
		this.setSize(0.2F, 0.2F);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.motionY = 0.10000000149011612D;
		this.inventory.dropAllItems();
		this.motionX = 0.0D;
		this.motionZ = 0.0D;
	}

	@Override
	public boolean isPlayer() {
		return true;
	}

	/** Throws the held stack (the whole stack or one item) in front of the player. */
	public ItemEntity3 dropItem(boolean dropAll) {
		// The whole stack is removed only when dropAll is set and something is held; otherwise one
		// item is.
		return this.dropItem(this.inventory.removeStack(this.inventory.currentItem, dropAll && this.inventory.getCurrentItem() != null ? this.inventory.getCurrentItem().stackSize : 1), false, true);
	}

	/** = {@link #dropItem(boolean)} (the server's drop-item action: one item, or the whole stack). */
	public ItemEntity3 dropHeldItem(boolean dropAll) {
		return this.dropItem(dropAll);
	}

	/** Hunger from moving this far: swimming costs more than walking, sprinting ten times walking; climbing, flying
	 *  and riding cost nothing. */
	public void addMovementStat(double dx, double dy, double dz) {
		if (this.ridingEntity != null) {
			return;
		}
		if (this.isInsideOfMaterial(Material.water)) {
			// Under water the whole 3D distance counts, and on the surface only the horizontal
			// part. One block (100 cm) costs 0.015.
			int cm = Math.round((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
			if (cm > 0) {
				this.addExhaustion(0.015F * (float) cm * 0.01F);
			}
		} else if (this.isInWater()) {
			int cm = Math.round((float) Math.sqrt(dx * dx + dz * dz) * 100.0F);
			if (cm > 0) {
				this.addExhaustion(0.015F * (float) cm * 0.01F);
			}
		} else if (this.onGround && !this.isOnLadder()) {
			int cm = Math.round((float) Math.sqrt(dx * dx + dz * dz) * 100.0F);
			if (cm > 0) {
				// Per block, sprinting costs 0.1 and walking 0.01.
				this.addExhaustion((this.isSprinting() ? 0.099999994F : 0.01F) * (float) cm * 0.01F);
			}
		}
	}

	public ItemEntity3 dropPlayerItemWithRandomChoice(ItemStack stack, boolean traceItem) {
		// traceItem is not passed on, so this path never sets a thrower.
		return this.dropItem(stack, false, false);
	}

	/** Drops the stack as an item entity: scattered around (on death) or thrown where the player looks. */
	public ItemEntity3 dropItem(ItemStack stack, boolean dropAround, boolean traceItem) {
		if (stack == null || stack.stackSize == 0) {
			return null;
		}
		// The item starts 0.3 below eye level.
		double y = this.posY - 0.30000001192092896D + this.getEyeHeight();
		ItemEntity3 item = new ItemEntity3(this.world, this.posX, y, this.posZ, stack);
		item.setPickupDelay(40);
		if (traceItem) {
			item.setThrower(this.getName());
		}
		if (dropAround) {
			float speed = this.rand.nextFloat() * 0.5F;
			float angle = this.rand.nextFloat() * (float) Math.PI * 2.0F;
			item.motionX = -Math.sin(angle) * speed;
			item.motionZ = Math.cos(angle) * speed;
			item.motionY = 0.20000000298023224D;
		} else {
			float speed = 0.3F;
			// Degrees to radians.
			float yaw = this.rotationYaw / 180.0F * (float) Math.PI;
			float pitch = this.rotationPitch / 180.0F * (float) Math.PI;
			item.motionX = -Math.sin(yaw) * Math.cos(pitch) * speed;
			item.motionZ = Math.cos(yaw) * Math.cos(pitch) * speed;
			// A throw gets 0.1 of lift, so looking straight down gives a downward speed of -0.3 +
			// 0.1.
			item.motionY = -Math.sin(pitch) * speed + 0.1F;
			// Random spread of up to 0.02 sideways and ±0.1 vertically.
			float angle = this.rand.nextFloat() * (float) Math.PI * 2.0F;
			speed = 0.02F * this.rand.nextFloat();
			item.motionX += Math.cos(angle) * speed;
			item.motionY += (this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F;
			item.motionZ += Math.sin(angle) * speed;
		}
		this.addItemToWorld(item);
		return item;
	}

	protected void addItemToWorld(ItemEntity3 item) {
		this.world.spawnEntityInWorld(item);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		// Whatever the saved tag held, the id stays the one the profile gives.
		this.entityUniqueID = getUUID(this.gameProfile);
		this.inventory.readFromNBT(tag.getList("Inventory", 10));
		// Type 9 is a list and 10 a compound. A tag without EnderItems leaves the ender contents
		// as they were.
		if (tag.hasType("EnderItems", 9)) {
			this.enderItems.loadFromList(tag.getList("EnderItems", 10));
		}
		this.inventory.currentItem = tag.getInt("SelectedItemSlot");
		// "Sleeping" is not read back: the bed is not saved, so a player saved in bed comes back awake where it lay
		this.experience = tag.getFloat("XpP");
		this.experienceLevel = tag.getInt("XpLevel");
		this.experienceTotal = tag.getInt("XpTotal");
		this.setScore(tag.getInt("Score"));
		// Type 99 accepts any numeric tag. All three coordinates must be there, or the spawn point
		// stays unset.
		if (tag.hasType("SpawnX", 99) && tag.hasType("SpawnY", 99) && tag.hasType("SpawnZ", 99)) {
			this.spawnChunk = new BlockPos3(tag.getInt("SpawnX"), tag.getInt("SpawnY"), tag.getInt("SpawnZ"));
			this.spawnForced = tag.getBoolean("SpawnForced");
		}
		this.foodStats.readNbt(tag);
		this.capabilities.readCapabilitiesFromNBT(tag);
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		tag.put("Inventory", this.inventory.writeToNBT(new client.NbtList()));
		tag.put("EnderItems", this.enderItems.saveToList());
		tag.putInt("SelectedItemSlot", this.inventory.currentItem);
		tag.putBoolean("Sleeping", this.sleeping);
		tag.putFloat("XpP", this.experience);
		tag.putInt("XpLevel", this.experienceLevel);
		tag.putInt("XpTotal", this.experienceTotal);
		tag.putInt("Score", this.getScore());
		if (this.spawnChunk != null) {
			tag.putInt("SpawnX", this.spawnChunk.getX());
			tag.putInt("SpawnY", this.spawnChunk.getY());
			tag.putInt("SpawnZ", this.spawnChunk.getZ());
			tag.putBoolean("SpawnForced", this.spawnForced);
		}
		this.foodStats.writeNbt(tag);
		this.capabilities.writeCapabilitiesToNBT(tag);
	}

	/** Players in creative mode take only damage that harms there; damage from mobs scales with the difficulty. */
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		if (this.capabilities.disableDamage && !source.canHarmInCreative()) {
			return false;
		}
		// The age is reset even when the hit is then refused for health or amount.
		this.entityAge = 0;
		if (this.getHealth() <= 0.0F) {
			return false;
		}
		// Easy turns 4 into 3 but 1 into 1.5, and hard turns 4 into 6. Peaceful zeroes the damage,
		// and the zero check below then refuses it.
		if (source.isDifficultyScaled()) {
			if (this.world.getDifficulty() == Difficulty.PEACEFUL) {
				amount = 0.0F;
			}
			if (this.world.getDifficulty() == Difficulty.EASY) {
				amount = amount / 2.0F + 1.0F;
			}
			if (this.world.getDifficulty() == Difficulty.HARD) {
				amount = amount * 3.0F / 2.0F;
			}
		}
		// A zero amount, whether passed in or left by scaling, is never passed on and counts as no
		// hit.
		if (amount == 0.0F) {
			return false;
		}
		return super.attackEntityFrom(source, amount);
	}

	/** Whether this player may hurt the other (not when the team forbids friendly fire). */
	public boolean canAttackPlayer(Player2 other) {
		Team team = this.getTeam();
		Team otherTeam = other.getTeam();
		// No team, or a different team, means the attack is allowed. The same team allows it only
		// when friendly fire is on.
		return team == null || !team.isSameTeam(otherTeam) || team.getAllowFriendlyFire();
	}

	@Override
	public int getTotalArmorValue() {
		return this.inventory.getTotalArmorValue();
	}

	@Override
	protected void damageEntity(DamageSource source, float damage) {
		if (this.isEntityInvulnerable(source)) {
			return;
		}
		super.damageEntity(source, damage);
		this.addExhaustion(source.getHungerDamage());
	}

	/** Opens the screen of a container (a chest, a dispenser …); only the client player shows it. */
	public void displayContainer(Container2 inventory) {
	}

	/** = {@link #openSignEditor(SignTileEntity)} (a sign is placed). */
	public void openEditSign(SignTileEntity sign) {
		this.openSignEditor(sign);
	}

	public void openSignEditor(SignTileEntity sign) {
	}

	/** Opens the screen of a block that works with the player (a crafting table, an anvil …). */
	public void displayInteraction(EntityFactory2 interaction) {
	}

	public void openCommandEditor(CommandSource commandBlock) {
	}

	public void openBook(ItemStack book) {
	}

	/** = {@link #openBook(ItemStack)} (a written book is read). */
	public void displayBook(ItemStack book) {
		this.openBook(book);
	}

	public void openRideableInventory(Sentry ridden, Container2 inventory) {
	}

	/** A hit that struck harder than usual (falling) or with an enchantment: the client shows particles. */
	public void onCriticalHit(Entity entity) {
	}

	public void onMagicCriticalHit(Entity entity) {
	}

	/** A line for the player's chat. */
	public void sendStatusMessage(Component message) {
		this.addChatMessage(message);
	}

	/** Whether the player may run the command at that permission level (the server player answers it). */
	public boolean canUseCommand(int permLevel, String commandName) {
		return this.hasPermission(permLevel, commandName);
	}

	/** Comes back to life after death. */
	public void respawn() {
	}

	/** Puts the player back in a fresh state before it spawns again. */
	public void preparePlayerToSpawn() {
		this.setSize(0.6F, 1.8F);
		// Size and health go back to those of a standing player.
		this.setHealth(this.getMaxHealth());
		this.deathTime = 0;
		this.isDead = false;
	}

	/** Right click on an entity with the held item. */
	public boolean interactWith(Entity entity) {
		if (this.isSpectator()) {
			return false;
		}
		ItemStack held = this.getCurrentEquippedItem();
		// The copy is taken before interactFirst so that creative mode can act on it and leave the
		// held stack untouched.
		ItemStack copy = held != null ? held.copy() : null;
		if (!entity.interactFirst(this)) {
			if (held != null && entity instanceof LivingEntity2) {
				if (this.capabilities.isCreativeMode) {
					held = copy;
				}
				if (held.interactWithEntity(this, (LivingEntity2) entity)) {
					if (held.stackSize <= 0 && !this.capabilities.isCreativeMode) {
						this.destroyCurrentEquippedItem();
					}
					return true;
				}
			}
			return false;
		}
		// Only fix up the slot if it still holds the same stack object after the interaction.
		if (held != null && held == this.getCurrentEquippedItem()) {
			if (held.stackSize <= 0 && !this.capabilities.isCreativeMode) {
				this.destroyCurrentEquippedItem();
			} else if (held.stackSize < copy.stackSize && this.capabilities.isCreativeMode) {
				held.stackSize = copy.stackSize;
			}
		}
		return true;
	}

	/** Called when the player picks up an item entity or experience orb. */
	public void onItemPickup(Entity entity, int count) {
		this.onItemPickup(entity);
	}

	public void onItemPickup(Entity entity) {
	}

	/** How fast the player breaks the block: the held tool's speed, slower under water or in the air. */
	public float getToolDigEfficiency(Config block) {
		float speed = this.inventory.getStrVsBlock(block);
		// Each condition divides by 5, so both together divide by 25: a speed of 8 becomes 0.32.
		if (this.isInsideOfMaterial(Material.material08)) {
			speed /= 5.0F;
		}
		if (!this.onGround) {
			speed /= 5.0F;
		}
		return speed;
	}

	/** Whether the block drops something when this player breaks it. */
	public boolean canHarvestBlock(Config block) {
		return this.inventory.canHeldItemHarvest(block);
	}

	public ItemStack getCurrentEquippedItem() {
		return this.inventory.getCurrentItem();
	}

	public void destroyCurrentEquippedItem() {
		this.inventory.setStack(this.inventory.currentItem, null);
	}

	@Override
	public double getYOffset() {
		return -0.35D;
	}

	/** Hits the entity with the held item: attack damage, a critical hit while falling, knockback when sprinting. */
	public void attackTargetEntityWithCurrentItem(Entity target) {
		if (!target.canAttackWithItem() || target.hitByEntity(this)) {
			return;
		}
		float damage = (float) this.getEntityAttribute(Attributes.ATTACK_DAMAGE).getValue();
		if (damage <= 0.0F) {
			return;
		}
		// A critical hit needs the player to be falling, in the air, off ladders, out of water and
		// not riding, and the target must be living. It multiplies damage by 1.5, so 4 becomes 6.
		boolean critical = this.fallDistance > 0.0F && !this.onGround && !this.isOnLadder() && !this.isInWater() && this.ridingEntity == null && target instanceof LivingEntity2;
		if (critical) {
			damage *= 1.5F;
		}
		int knockback = this.isSprinting() ? 1 : 0;
		boolean hit = target.attackEntityFrom(DamageSource.causePlayerDamage(this), damage);
		if (hit) {
			if (knockback > 0) {
				// The push is 0.5 in the facing direction and 0.1 upwards. The attacker slows to
				// 60% and stops sprinting, so the next hit knocks back only after sprinting again.
				target.addVelocity(-Math.sin(this.rotationYaw * Math.PI / 180.0D) * knockback * 0.5D, 0.1D, Math.cos(this.rotationYaw * Math.PI / 180.0D) * knockback * 0.5D);
				this.motionX *= 0.6D;
				this.motionZ *= 0.6D;
				this.setSprinting(false);
			}
			this.setLastAttacker(target);
			ItemStack held = this.getCurrentEquippedItem();
			if (held != null && target instanceof LivingEntity2) {
				held.hitEntity((LivingEntity2) target, this);
				if (held.stackSize <= 0) {
					this.destroyCurrentEquippedItem();
				}
			}
			this.addExhaustion(0.3F);
		}
	}

	/** A player's attack is its hit with the held item. */
	@Override
	public boolean attack(Entity target) {
		this.attackTargetEntityWithCurrentItem(target);
		return true;
	}

	@Override
	public void setDead() {
		super.setDead();
		this.inventoryContainer.onContainerClosed(this);
		if (this.openContainer != null) {
			this.openContainer.onContainerClosed(this);
		}
	}

	@Override
	public boolean isEntityInsideOpaqueBlock() {
		// A sleeping player never counts as inside an opaque block.
		return !this.sleeping && super.isEntityInsideOpaqueBlock();
	}

	public boolean isClientPlayer() {
		return false;
	}

	public GameProfile getGameProfile() {
		return this.gameProfile;
	}

	@Override
	public boolean isPlayerSleeping() {
		return this.sleeping;
	}

	/** Gets up from the bed: the server frees it and stands the player on it; the spawn stays at the bed if asked. */
	public void wakeUpPlayer(boolean immediately, boolean updateWorld, boolean setSpawn) {
		this.setSize(0.6F, 1.8F);
		// Only the server frees the bed and stands the player on it. Without a bed position the
		// player stays where it is.
		if (!this.world.isRemote && this.playerLocation != null) {
			BedBlock.setOccupied(this.world, this.playerLocation, false);
			this.setPosition(this.playerLocation.getX() + 0.5D, this.playerLocation.getY() + 1.0D, this.playerLocation.getZ() + 0.5D);
		}
		this.sleeping = false;
		if (!this.world.isRemote && updateWorld) {
			this.world.updateAllPlayersSleepingFlag();
		}
		// A spawn set from the bed is never forced.
		if (setSpawn && this.playerLocation != null) {
			this.setSpawnPoint(this.playerLocation, false);
		}
	}

	/** Whether the player has slept long enough for the night to pass. */
	public boolean isPlayerFullyAsleep() {
		return this.sleeping && this.sleepTimer >= 100;
	}

	public BlockPos3 getBedLocation() {
		return this.spawnChunk;
	}

	public boolean isSpawnForced() {
		return this.spawnForced;
	}

	public void setSpawnPoint(BlockPos3 pos, boolean forced) {
		// A null position clears the forced flag too.
		if (pos != null) {
			this.spawnChunk = pos;
			this.spawnForced = forced;
		} else {
			this.spawnChunk = null;
			this.spawnForced = false;
		}
	}

	public void triggerAchievement(Object stat) {
		this.addStat(stat, 1);
	}

	public void addStat(Object stat) {
		this.addStat(stat, 1);
	}

	/** = {@link #triggerAchievement(Object)} (items count their use by it). */
	public void triggerStat(BaseItem stat) {
		this.triggerAchievement(stat);
	}

	public void addStat(Object stat, int amount) {
		if (stat instanceof BaseItem) {
			this.addStat((BaseItem) stat, amount);
		}
	}

	/** Counts a statistic (the server player keeps the counts; others ignore it). */
	public void addStat(BaseItem stat, int amount) {
	}

	/** Opens the trading window with a villager (the local player shows the screen). */
	public void displayTrade(client.CraftingHandler partner) {
	}

	/** = {@link #displayTrade} (the client's open-window handling). */
	public void openTrading(client.CraftingHandler partner) {
		this.displayTrade(partner);
	}

	/** = {@link #displayInteraction} (the client's open-window handling, a window without slots). */
	public void openBlockScreen(EntityFactory2 interaction) {
		this.displayInteraction(interaction);
	}

	@Override
	public void jump() {
		super.jump();
		if (this.isSprinting()) {
			this.addExhaustion(0.8F);
		} else {
			this.addExhaustion(0.2F);
		}
	}

	/** Flying players fall without damage. */
	@Override
	public void fall(float distance, float damageMultiplier) {
		// This checks allowFlying, not isFlying, so a player who may fly takes no fall damage even
		// while walking.
		if (!this.capabilities.allowFlying) {
			super.fall(distance, damageMultiplier);
		}
	}

	@Override
	public void setInWeb() {
		// Unlike falling, webs are ignored only while actually flying.
		if (!this.capabilities.isFlying) {
			super.setInWeb();
		}
	}

	@Override
	public ItemStack getCurrentArmor(int slot) {
		return this.inventory.armorItemInSlot(slot);
	}

	/** Adds experience points, levelling up as the bar fills. */
	public void addExperience(int amount) {
		this.addScore(amount);
		// The score takes the full amount before this clamp. Only experienceTotal is kept from
		// passing Integer.MAX_VALUE.
		int room = Integer.MAX_VALUE - this.experienceTotal;
		if (amount > room) {
			amount = room;
		}
		this.experience += (float) amount / (float) this.xpBarCap();
		// Each pass takes off one full bar, moves up a level, then divides the rest by the new
		// level's cap. Adding 10 points at level 0 (cap 7) gives 10/7 = 1.43, then (1.43 - 1) * 7
		// = 3 points left over, then level 1 (cap 9) and 3/9 = 0.33 of the bar.
		for (this.experienceTotal += amount; this.experience >= 1.0F; this.experience /= this.xpBarCap()) {
			this.experience = (this.experience - 1.0F) * this.xpBarCap();
			this.addExperienceLevel(1);
		}
	}

	public void removeExperienceLevel(int levels) {
		this.experienceLevel -= levels;
		// Only going below zero resets the bar and the total. Otherwise experienceTotal keeps its
		// value.
		if (this.experienceLevel < 0) {
			this.experienceLevel = 0;
			this.experience = 0.0F;
			this.experienceTotal = 0;
		}
	}

	public void addExperienceLevel(int levels) {
		this.experienceLevel += levels;
		if (this.experienceLevel < 0) {
			this.experienceLevel = 0;
			this.experience = 0.0F;
			this.experienceTotal = 0;
		}
	}

	/** The points a level needs: 7 + 2 per level up to 15, then 5 per level up to 30, then 9 per level. */
	public int xpBarCap() {
		// The three parts meet at the same value: level 14 needs 35, level 15 needs 37, level 29
		// needs 107, level 30 needs 112, and level 31 needs 121.
		return this.experienceLevel >= 30 ? 112 + (this.experienceLevel - 30) * 9
				: (this.experienceLevel >= 15 ? 37 + (this.experienceLevel - 15) * 5 : 7 + this.experienceLevel * 2);
	}

	public void addExhaustion(float exhaustion) {
		if (!this.capabilities.disableDamage && !this.world.isRemote) {
			this.foodStats.addExhaustion(exhaustion);
		}
	}

	public FoodData getFoodStats() {
		return this.foodStats;
	}

	public boolean canEat(boolean ignoreHunger) {
		// A player with disableDamage never eats, even when hunger is ignored.
		return (ignoreHunger || this.foodStats.needsFood()) && !this.capabilities.disableDamage;
	}

	public boolean shouldHeal() {
		return this.getHealth() > 0.0F && this.getHealth() < this.getMaxHealth();
	}

	public boolean isAllowEdit() {
		return this.capabilities.allowEdit;
	}

	/** Whether the player may change the block at pos from the given side with the stack. */
	public boolean canPlayerEdit(BlockPos3 pos, Direction3 side, ItemStack stack) {
		return this.capabilities.allowEdit;
	}

	@Override
	protected int getExperiencePoints(Player2 player) {
		// Seven points per level, capped at 100. Level 14 gives 98, and level 15 or higher gives
		// 100.
		int points = this.experienceLevel * 7;
		return points > 100 ? 100 : points;
	}

	@Override
	public String getName() {
		return this.gameProfile.getName();
	}

	/** Takes over the inventory, experience and score of the old player after death or a change of dimension; the ender chest contents always. */
	public void clonePlayer(Player2 old, boolean keepEverything) {
		if (keepEverything) {
			this.inventory.copyInventory(old.inventory);
			this.setHealth(old.getHealth());
			// The new player takes the same FoodData object, not a copy, as with enderItems below.
			this.foodStats = old.foodStats;
			this.experienceLevel = old.experienceLevel;
			this.experienceTotal = old.experienceTotal;
			this.experience = old.experience;
			this.setScore(old.getScore());
		}
		this.xpCooldown = old.xpCooldown;
		this.enderItems = old.enderItems;
	}

	@Override
	protected boolean canTriggerWalking() {
		return !this.capabilities.isFlying;
	}

	public void sendPlayerAbilities() {
	}

	@Override
	public ItemStack getHeldItem() {
		return this.inventory.getCurrentItem();
	}

	@Override
	public ItemStack getEquipmentInSlot(int slot) {
		// Here 0 is the hand and 1 to 4 are armour slots, unlike setEquipment.
		return slot == 0 ? this.inventory.getCurrentItem() : this.inventory.armorInventory[slot - 1];
	}

	/** A player's number here is its armour slot (0 boots .. 3 helmet), as the armour item and the dispenser give it. */
	@Override
	public void setEquipment(int slot, ItemStack stack) {
		this.inventory.armorInventory[slot] = stack;
	}

	@Override
	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
		if (slot == 0) {
			this.inventory.mainInventory[this.inventory.currentItem] = stack;
		} else {
			// Slots 1 to 4 map to armour indices 0 to 3.
			this.inventory.armorInventory[slot - 1] = stack;
		}
	}

	@Override
	public ItemStack[] getInventory() {
		return this.inventory.armorInventory;
	}

	@Override
	public boolean isInvisibleToPlayer(Player2 player) {
		if (!this.isInvisible()) {
			return false;
		}
		if (player.isSpectator()) {
			return false;
		}
		Team team = this.getTeam();
		// An invisible player stays hidden unless the viewer is on its team and that team shows
		// friendly invisibles. Spectators always see it.
		return team == null || player == null || player.getTeam() != team || !team.getSeeFriendlyInvisiblesEnabled();
	}

	public abstract boolean isSpectator();

	@Override
	public float getEyeHeight() {
		float eyes = 1.62F;
		if (this.isPlayerSleeping()) {
			eyes = 0.2F;
		}
		// Sneaking lowers the eyes from 1.62 to 1.54, or from 0.2 to 0.12 in bed.
		if (this.isSneaking()) {
			eyes -= 0.08F;
		}
		return eyes;
	}

	@Override
	public float getAbsorptionAmount() {
		return this.dataWatcher.getFloat(17);
	}

	@Override
	public void setAbsorptionAmount(float amount) {
		// Negative absorption is stored as 0.
		if (amount < 0.0F) {
			amount = 0.0F;
		}
		this.dataWatcher.update(17, Float.valueOf(amount));
	}

	@Override
	public Team getTeam() {
		return this.world.getScoreboard().getGroupOf(this.getName());
	}

	/** The id a profile stands for: its own, or one made from the name for players who are not signed in. */
	public static UUID getUUID(GameProfile profile) {
		UUID id = profile.getId();
		if (id == null) {
			// A name-based (type 3) UUID from the UTF-8 name, so the same name always gives the
			// same id.
			id = UUID.nameUUIDFromBytes(profile.getName().getBytes(Charsets.UTF_8));
		}
		return id;
	}

	// Other names callers use for the members above.

	public boolean isSleeping() {
		return this.isPlayerSleeping();
	}

	public GameProfile getProfile() {
		return this.getGameProfile();
	}

	public ItemEntity3 dropPlayerItem(ItemStack stack, boolean traceItem) {
		return this.dropPlayerItemWithRandomChoice(stack, traceItem);
	}

	public boolean mayPlace(BlockPos3 pos, Direction3 side, ItemStack stack) {
		return this.canPlayerEdit(pos, side, stack);
	}

	public boolean canEdit(BlockPos3 pos, Direction3 side, ItemStack stack) {
		return this.canPlayerEdit(pos, side, stack);
	}

	public ItemEntity3 drop(ItemStack stack, boolean traceItem) {
		return this.dropPlayerItemWithRandomChoice(stack, traceItem);
	}

	/** The contents of this player's ender chests. */
	public Lead getInventoryEnderChest() {
		return this.enderItems;
	}

	public void displayGUIChest(Container2 inventory) {
		this.displayContainer(inventory);
	}

	public void openContainer(Container2 inventory) {
		this.displayContainer(inventory);
	}

	/** = {@link #displayGUIChest(Container2)} (the dispenser and dropper open theirs). */
	public void openInventory(Container2 inventory) {
		this.displayGUIChest(inventory);
	}

	public void displayInventory(Container2 inventory) {
		this.displayContainer(inventory);
	}

	public void displayGui(EntityFactory2 interaction) {
		this.displayInteraction(interaction);
	}

	public void openInterface(EntityFactory2 interaction) {
		this.displayInteraction(interaction);
	}

	/** Tells the server which hotbar slot is held (only the client player sends it). */
	public void syncHeldItem() {
	}

	/** The game has one hand. */
	public boolean hasOffhandItem() {
		return false;
	}

	/** The bed it sleeps in (the client is told where, and lies down there). */
	protected BlockPos3 playerLocation;
	/** Ticks slept, up to 100. */
	private int sleepTimer;
	/** How far the body is moved from the bed block's centre while lying in it. */
	public float renderOffsetX;
	public float renderOffsetY;
	public float renderOffsetZ;

	/** Lies down in the bed at the position (the client player, told by the server). */
	public void sleepAt(BlockPos3 pos) {
		this.setSize(0.2F, 0.2F);
		this.playerLocation = pos;
		// Centred on the block, 0.6875 above its base, shrunk to 0.2 by 0.2.
		this.setPosition((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.6875F), (double) ((float) pos.getZ() + 0.5F));
		this.sleeping = true;
		this.motionX = this.motionY = this.motionZ = 0.0D;
	}

	/** Lies down in the bed at the position (its head half) at night when the player stands near it; false otherwise. */
	public boolean trySleep(BlockPos3 pos) {
		// Distances are measured from the block's corner, not its centre: at most 3 sideways and 2
		// up or down.
		if (this.sleeping || !this.isEntityAlive() || this.world.isDaytime() || Math.abs(this.posX - pos.getX()) > 3.0D
				|| Math.abs(this.posY - pos.getY()) > 2.0D || Math.abs(this.posZ - pos.getZ()) > 3.0D) {
			return false;
		}
		this.sleepAt(pos);
		// The timer starts again only after a successful lie-down.
		this.sleepTimer = 0;
		this.world.updateAllPlayersSleepingFlag();
		return true;
	}

	public void wakeUp(boolean immediately, boolean updateWorld, boolean setSpawn) {
		this.wakeUpPlayer(immediately, updateWorld, setSpawn);
	}

	// Other name the skull renderer uses for getUUID.
	public static UUID getUniqueId(GameProfile profile) {
		return getUUID(profile);
	}

	public static UUID getUuid(GameProfile profile) {
		return getUUID(profile);
	}

	/**
	 * Where a player whose spawn point is the position comes back: the position while a bed stands there; without
	 * a bed, the position itself when the spawn is forced and the two blocks there can be stood in, else none.
	 */
	public static BlockPos3 getBedSpawnLocation(World world, BlockPos3 bedLocation, boolean forceSpawn) {
		Config block = world.getBlockState(bedLocation).getBlock();
		if (block == Lorvilix.Blocks.bed) {
			return bedLocation;
		}
		if (!forceSpawn) {
			return null;
		}
		// With no bed, both the feet block and the block above must be non-solid.
		boolean feet = !world.getBlockState(bedLocation).getBlock().getMaterial().isSolid();
		boolean head = !world.getBlockState(bedLocation.up()).getBlock().getMaterial().isSolid();
		return feet && head ? bedLocation : null;
	}

	/** Whether the skin layer is shown (the flags the client sends with its settings, watched as data 10). */
	public boolean isWearing(client.PlayerModelPart part) {
		// Every bit of the mask must be set, whereas hasFlag accepts any one of them.
		return (this.dataWatcher.getWatchableObjectByte(10) & part.getMask()) == part.getMask();
	}

	/** The yaw of the body lying in bed: from the bed's facing (south 90, north 270, west 0, east 180). */
	public float getBedOrientationInDegrees() {
		if (this.playerLocation != null) {
			for (Object value : this.world.getBlockState(this.playerLocation).getProperties().values()) {
				if (value instanceof Direction3) {
					switch (((Direction3) value).getHorizontalIndex()) {
						case 0:
							return 90.0F;
						case 1:
							return 0.0F;
						case 2:
							return 270.0F;
						case 3:
							return 180.0F;
						default:
							return 0.0F;
					}
				}
			}
		}
		return 0.0F;
	}

	public void award(Object stat) {
		this.triggerAchievement(stat);
	}

	public ItemEntity3 dropItem(ItemStack stack, boolean traceItem) {
		return this.dropPlayerItemWithRandomChoice(stack, traceItem);
	}

	/** The bob of the walk (camera yaw sway in vanilla), eased towards the horizontal speed; the cape swings with it. */
	public float prevBob;
	public float bob;

	public void trigger(Object stat) {
		this.addStat(stat, 1);
	}

	public void addCooldown(Object stat) {
		this.addStat(stat, 1);
	}

	/** Whether the bit of the watched skin flags (data 10) is set (the cape is one). */
	public boolean hasFlag(int mask) {
		return (this.dataWatcher.getWatchableObjectByte(10) & mask) != 0;
	}
}
