/*
 * Keeps the state of a living entity and runs its per-tick life, damage, effects and movement.
 * Each tick, onUpdate first syncs stuck arrows and equipment changes on the server, then calls
 * onLivingUpdate, which interpolates toward server positions, runs the AI, handles jumping and
 * moves through moveEntityWithHeading; after that, onUpdate turns the body and keeps the previous
 * yaws close to the current ones. Damage goes from attackEntityFrom through damageEntity, which
 * applies armour, effect reductions and absorption, then lowers the health held in data watcher
 * slot 6, clamped to the MAX_HEALTH attribute. At zero health, onDeath drops loot and
 * onDeathUpdate removes the body after 20 ticks. Effects live in a map keyed by type id, and their
 * add, change and finish hooks apply or remove attribute modifiers on the server.
 */
package client;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Lorvilix.Blocks;
import game.BlockPos3;
import game.CombatTracker;
import game.EffectEntry;
import game.Entity6;
import game.ItemStack;
import game.Material;
import game.Player2;
import game.SyncedData;
import game.World;
import registry.Team;

/**
 * A living thing: health and death, damage with armour and hurt time, attributes, potion effects,
 * equipment, walking with friction, jumping and swimming, and the body and head turns.
 */
public abstract class LivingEntity2 extends Entity {
	/**
	 * Null until the first getAttributeMap call creates it as a SyncedData, so every access should
	 * go through that getter.
	 */
	private AttributeMap attributeMap;
	/**
	 * Damage is recorded here by damageEntity and the entries expire in onDeath;
	 * getAttackingEntity asks it for the killer first.
	 */
	private final CombatTracker combatTracker = new CombatTracker(this);
	/**
	 * Keyed by effect type id, so each type has at most one entry; addPotionEffect merges a second
	 * effect of the same type into the stored one.
	 */
	private final Map<Integer, EffectEntry> activePotionsMap = new HashMap<Integer, EffectEntry>();
	/**
	 * The stacks last seen in equipment slots 0 to 4, compared every server tick in onUpdate to
	 * detect changes.
	 */
	private final ItemStack[] previousEquipment = new ItemStack[5];
	public boolean isSwingInProgress;
	/**
	 * Counts ticks of the current swing, from -1 set by swingItem up to getArmSwingAnimationEnd.
	 */
	public int swingProgressInt;
	/**
	 * Ticks until one stuck arrow is removed; onUpdate resets it to 20 * (30 - arrows), so 3
	 * arrows wait 540 ticks.
	 */
	public int arrowHitTimer;
	/**
	 * Set to 10 by a fresh hit and counted down by one per tick in onEntityUpdate.
	 */
	public int hurtTime;
	public int maxHurtTime;
	/**
	 * The angle of the hit relative to rotationYaw in degrees, or 0 or 180 at random when there is
	 * no attacker.
	 */
	public float attackedAtYaw;
	/**
	 * Counts ticks spent at zero health; onDeathUpdate removes the body when it reaches 20.
	 */
	public int deathTime;
	public float prevSwingProgress;
	public float swingProgress;
	public float prevLimbSwingAmount;
	public float limbSwingAmount;
	public float limbSwing;
	/**
	 * A fresh hit sets hurtResistantTime to this value; while hurtResistantTime is above half of
	 * it (10), only the excess of a stronger hit counts.
	 */
	public int maxHurtResistantTime = 20;
	public float cameraPitch;
	public float prevCameraPitch;
	public float bodyYaw;
	public float prevBodyYaw;
	public float headYaw;
	public float prevHeadYaw;
	/**
	 * The acceleration passed to moveFlying while the entity is off the ground.
	 */
	public float jumpMovementFactor = 0.02F;
	/**
	 * Set by a player's hit and cleared by onEntityUpdate once recentlyHit reaches 0.
	 */
	protected Player2 attackingPlayer;
	/**
	 * Set to 100 by a player's hit and counted down each tick; experience, loot and the rare drop
	 * require it to be above 0.
	 */
	protected int recentlyHit;
	public boolean dead;
	/**
	 * Reset to 0 by attackEntityFrom and read back through getAge and getIdleTime.
	 */
	protected int entityAge;
	/**
	 * The amount of the last counted hit, used to measure how much a later hit in the hurt window
	 * exceeds it.
	 */
	protected float lastDamage;
	protected boolean isJumping;
	public float moveStrafing;
	public float moveForward;
	/** How fast it turns its head while idle (the dragon turns its body with it). */
	protected float neckSpeed;
	/**
	 * Ticks left to reach the lerp target; each tick, onLivingUpdate covers 1/n of the remaining
	 * distance, so going from x 0 to 3 in 3 steps lands on 1, then 2, then 3.
	 */
	protected int newPosRotationIncrements;
	protected double lerpX;
	protected double lerpY;
	protected double lerpZ;
	protected double lerpYaw;
	protected double lerpPitch;
	/**
	 * Starts true so the first updatePotionEffects call writes the effect metadata.
	 */
	private boolean potionsNeedUpdate = true;
	private LivingEntity2 entityLivingToAttack;
	/**
	 * The ticksExisted value when the revenge target was set; the target is dropped after more
	 * than 100 ticks.
	 */
	private int revengeTimer;
	private LivingEntity2 lastAttacker;
	/**
	 * The ticksExisted value of the last setLastAttacker call.
	 */
	private int lastAttackerTime;
	/**
	 * Ground speed, set through setAIMoveSpeed and scaled by friction in moveEntityWithHeading.
	 */
	protected float landMovementFactor;
	/**
	 * Jump cooldown: a ground jump sets it to 10, and releasing jump resets it to 0 so a new press
	 * jumps at once.
	 */
	private int jumpTicks;
	/**
	 * Kept at 0 or above by setAbsorptionAmount.
	 */
	private float absorptionAmount;

	/**
	 * Registers attributes before setHealth because setHealth clamps against getMaxHealth, which
	 * reads the MAX_HEALTH attribute, so health starts at the maximum.
	 */
	public LivingEntity2(World worldIn) {
		super(worldIn);
		this.applyEntityAttributes();
		this.setHealth(this.getMaxHealth());
		this.preventEntitySpawning = true;
		this.setPosition(this.posX, this.posY, this.posZ);
		this.rotationYaw = (float) (Math.random() * Math.PI * 2.0D);
		this.headYaw = this.rotationYaw;
		this.stepHeight = 0.6F;
	}

	@Override
	protected void entityInit() {
		// Default slot values: 6 is the health float read by getHealth, 9 is the arrow byte, and 7
		// and 8 are the values updatePotionMetadata resets when no effects remain.
		this.dataWatcher.set(7, Integer.valueOf(0));
		this.dataWatcher.set(8, Byte.valueOf((byte) 0));
		this.dataWatcher.set(9, Byte.valueOf((byte) 0));
		this.dataWatcher.set(6, Float.valueOf(1.0F));
	}

	/**
	 * Subclasses override this to register more attributes; the constructor calls it before health
	 * is set.
	 */
	protected void applyEntityAttributes() {
		this.getAttributeMap().registerAttribute(Attributes.MAX_HEALTH);
		this.getAttributeMap().registerAttribute(Attributes.KNOCKBACK_RESISTANCE);
		this.getAttributeMap().registerAttribute(Attributes.MOVEMENT_SPEED);
	}

	@Override
	protected void updateFallState(double y, boolean onGroundIn, Config block, BlockPos3 pos) {
		// Refreshes the water state through handleWaterMovement before the base fall handling
		// runs.
		if (!this.isInWater()) {
			this.handleWaterMovement();
		}
		super.updateFallState(y, onGroundIn, block, pos);
	}

	public boolean canBreatheUnderwater() {
		return false;
	}

	@Override
	public void onEntityUpdate() {
		// Saved before anything else runs so getSwingProgress can interpolate between the last
		// tick and this one.
		this.prevSwingProgress = this.swingProgress;
		super.onEntityUpdate();
		// Suffocation deals 1 damage every tick it is attempted, but the hurt window rejects equal
		// hits, so with a 20-tick window a hit lands only every 10 ticks: hurtResistantTime has to
		// fall back to 10 first.
		if (this.isEntityAlive() && this.isEntityInsideOpaqueBlock()) {
			this.attackEntityFrom(DamageSource.inWall, 1.0F);
		}
		// Players whose capabilities disable damage do not lose air.
		boolean creative = this instanceof Player2 && ((Player2) this).capabilities.disableDamage;
		if (this.isEntityAlive()) {
			if (this.isInsideOfMaterial(Material.material08)) {
				// Air drops by decreaseAirSupply each tick; starting from 300 it reaches -20 after
				// 320 ticks, deals 2 drown damage and restarts at 0, so one more hit follows every
				// 20 ticks.
				if (!this.canBreatheUnderwater() && !creative) {
					this.setAir(this.decreaseAirSupply(this.getAir()));
					if (this.getAir() == -20) {
						this.setAir(0);
						this.attackEntityFrom(DamageSource.drown, 2.0F);
					}
				}
				// On the server, being inside this material throws the entity off a living mount.
				if (!this.world.isRemote && this.isRiding() && this.ridingEntity instanceof LivingEntity2) {
					this.mountEntity(null);
				}
			} else {
				// Outside the material, air refills to the full 300 at once.
				this.setAir(300);
			}
		}
		if (this.isEntityAlive() && this.isWet()) {
			this.extinguish();
		}
		this.prevCameraPitch = this.cameraPitch;
		if (this.hurtTime > 0) {
			--this.hurtTime;
		}
		// Entity6 instances are excluded from this countdown.
		if (this.hurtResistantTime > 0 && !(this instanceof Entity6)) {
			--this.hurtResistantTime;
		}
		// Runs the death countdown every tick while health is at zero.
		if (this.getHealth() <= 0.0F) {
			this.onDeathUpdate();
		}
		if (this.recentlyHit > 0) {
			--this.recentlyHit;
		} else {
			this.attackingPlayer = null;
		}
		// Attackers that have died are forgotten, and the revenge target is also dropped when it
		// dies or goes unrenewed for more than 100 ticks.
		if (this.lastAttacker != null && !this.lastAttacker.isEntityAlive()) {
			this.lastAttacker = null;
		}
		if (this.entityLivingToAttack != null) {
			if (!this.entityLivingToAttack.isEntityAlive()) {
				this.setRevengeTarget(null);
			} else if (this.ticksExisted - this.revengeTimer > 100) {
				this.setRevengeTarget(null);
			}
		}
		this.updatePotionEffects();
		// Stored at the end of the tick, so onUpdate's wrapping loops compare the new yaws against
		// these values.
		this.prevBodyYaw = this.bodyYaw;
		this.prevHeadYaw = this.headYaw;
		this.prevRotationYaw = this.rotationYaw;
		this.prevRotationPitch = this.rotationPitch;
	}

	public boolean isChild() {
		return false;
	}

	/** Counts the death animation; after 20 ticks the body goes and the experience drops. */
	protected void onDeathUpdate() {
		++this.deathTime;
		if (this.deathTime == 20) {
			// Experience is spawned only on the server and only when a player hit it recently or
			// it is itself a player; the total is cut into orbs of getSplitAmount each until
			// nothing remains.
			if (!this.world.isRemote && (this.recentlyHit > 0 || this.isPlayer()) && this.canDropLoot()) {
				int xp = this.getExperiencePoints(this.attackingPlayer);
				while (xp > 0) {
					int part = ExperienceOrb.getSplitAmount(xp);
					xp -= part;
					this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, part));
				}
			}
			this.setDead();
		}
	}

	protected boolean canDropLoot() {
		return !this.isChild();
	}

	/**
	 * Subclasses override this to change the rate of air loss; by default one unit is lost per
	 * tick.
	 */
	protected int decreaseAirSupply(int air) {
		return air - 1;
	}

	/** The experience the player gets for killing this entity. */
	protected int getExperiencePoints(Player2 player) {
		return this.getExperiencePoints();
	}

	public int getExperiencePoints() {
		return 0;
	}

	public boolean isPlayer() {
		return false;
	}

	public java.util.Random getRNG() {
		return this.rand;
	}

	public LivingEntity2 getAITarget() {
		return this.entityLivingToAttack;
	}

	public int getRevengeTimer() {
		return this.revengeTimer;
	}

	/**
	 * Stamps ticksExisted so the 100-tick expiry in onEntityUpdate counts from the latest hit;
	 * passing null clears the target.
	 */
	public void setRevengeTarget(LivingEntity2 target) {
		this.entityLivingToAttack = target;
		this.revengeTimer = this.ticksExisted;
	}

	public LivingEntity2 getLastAttacker() {
		return this.lastAttacker;
	}

	public int getLastAttackerTime() {
		return this.lastAttackerTime;
	}

	/**
	 * A non-living entity clears the last attacker but still updates the time stamp.
	 */
	public void setLastAttacker(Entity entity) {
		if (entity instanceof LivingEntity2) {
			this.lastAttacker = (LivingEntity2) entity;
		} else {
			this.lastAttacker = null;
		}
		this.lastAttackerTime = this.ticksExisted;
	}

	public int getAge() {
		return this.entityAge;
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		// Health is saved twice, as an exact float and as a short rounded up (7.5 becomes 8);
		// readEntityFromNBT prefers the float.
		tag.putFloat("HealF", this.getHealth());
		tag.putShort("Health", (short) Math.ceil(this.getHealth()));
		tag.putShort("HurtTime", (short) this.hurtTime);
		tag.putShort("DeathTime", (short) this.deathTime);
		tag.putFloat("AbsorptionAmount", this.getAbsorptionAmount());
		tag.put("Attributes", Attributes.saveAttributes(this.getAttributeMap()));
		// The effect list is written only when at least one effect is active.
		if (!this.activePotionsMap.isEmpty()) {
			NbtList effects = new NbtList();
			for (EffectEntry effect : this.activePotionsMap.values()) {
				effects.add(effect.write(new CompoundTag()));
			}
			tag.put("ActiveEffects", effects);
		}
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		this.setAbsorptionAmount(tag.getFloat("AbsorptionAmount"));
		// Attributes are loaded only on the server and before health, so a saved maximum above the
		// default is in place when setHealth clamps the restored value.
		if (tag.hasType("Attributes", 9) && this.world != null && !this.world.isRemote) {
			Attributes.loadAttributes(this.getAttributeMap(), tag.getList("Attributes", 10));
		}
		// Type 9 is a list tag of compound (10) entries, and 99 accepts any numeric tag.
		if (tag.hasType("ActiveEffects", 9)) {
			NbtList effects = tag.getList("ActiveEffects", 10);
			for (int i = 0; i < effects.size(); ++i) {
				EffectEntry effect = EffectEntry.read(effects.getCompound(i));
				if (effect != null) {
					// Loaded effects go straight into the map without the onNewPotionEffect hook,
					// and a later entry of the same type replaces an earlier one.
					this.activePotionsMap.put(Integer.valueOf(effect.getTypeId()), effect);
				}
			}
		}
		if (tag.hasType("HealF", 99)) {
			this.setHealth(tag.getFloat("HealF"));
		} else if (tag.hasType("Health", 99)) {
			this.setHealth(tag.getShort("Health"));
		}
		this.hurtTime = tag.getShort("HurtTime");
		this.deathTime = tag.getShort("DeathTime");
	}

	/** Counts down the active effects, applies them, and drops those that ran out. */
	protected void updatePotionEffects() {
		// The iterator allows removal while looping. An entry whose tick returns false is removed
		// only on the server, so on the client it stays until the server removes it.
		Iterator<Integer> ids = this.activePotionsMap.keySet().iterator();
		while (ids.hasNext()) {
			Integer id = ids.next();
			EffectEntry effect = this.activePotionsMap.get(id);
			if (!effect.tick(this)) {
				if (!this.world.isRemote) {
					ids.remove();
					this.onFinishedPotionEffect(effect);
				}
			}
		}
		// The flag is cleared on both sides, but only the server writes the metadata.
		if (this.potionsNeedUpdate) {
			if (!this.world.isRemote) {
				this.updatePotionMetadata();
			}
			this.potionsNeedUpdate = false;
		}
	}

	/**
	 * With no effects, slots 8 and 7 are reset and the entity becomes visible; otherwise
	 * visibility follows whether EFFECT_14 is active.
	 */
	protected void updatePotionMetadata() {
		if (this.activePotionsMap.isEmpty()) {
			this.dataWatcher.update(8, Byte.valueOf((byte) 0));
			this.dataWatcher.update(7, Integer.valueOf(0));
			this.setInvisible(false);
		} else {
			this.setInvisible(this.isPotionActive(EffectType.EFFECT_14));
		}
	}

	/**
	 * Removes every effect and calls the finish hook for each, but only on the server; on the
	 * client this loop removes nothing.
	 */
	public void clearActivePotions() {
		Iterator<Integer> ids = this.activePotionsMap.keySet().iterator();
		while (ids.hasNext()) {
			EffectEntry effect = this.activePotionsMap.get(ids.next());
			if (!this.world.isRemote) {
				ids.remove();
				this.onFinishedPotionEffect(effect);
			}
		}
	}

	public Collection<EffectEntry> getActivePotionEffects() {
		// Returns the map's live values view, so later changes to the map show through it.
		return this.activePotionsMap.values();
	}

	public boolean isPotionActive(int id) {
		return this.activePotionsMap.containsKey(Integer.valueOf(id));
	}

	public boolean isPotionActive(EffectType type) {
		return this.activePotionsMap.containsKey(Integer.valueOf(type.id));
	}

	public EffectEntry getActivePotionEffect(EffectType type) {
		return this.activePotionsMap.get(Integer.valueOf(type.id));
	}

	/** Adds the effect, or merges it into the running one of the same type. */
	public void addPotionEffect(EffectEntry effect) {
		if (!this.isPotionApplicable(effect)) {
			return;
		}
		Integer id = Integer.valueOf(effect.getTypeId());
		if (this.activePotionsMap.containsKey(id)) {
			this.activePotionsMap.get(id).update(effect);
			this.onChangedPotionEffect(this.activePotionsMap.get(id));
		} else {
			this.activePotionsMap.put(id, effect);
			this.onNewPotionEffect(effect);
		}
	}

	public boolean isPotionApplicable(EffectEntry effect) {
		// Undead creatures refuse REGENERATION and POISON and accept every other effect.
		if (this.getCreatureAttribute() == CreatureAttribute.UNDEAD) {
			int id = effect.getTypeId();
			if (id == EffectType.REGENERATION.id || id == EffectType.POISON.id) {
				return false;
			}
		}
		return true;
	}

	public boolean isEntityUndead() {
		return this.getCreatureAttribute() == CreatureAttribute.UNDEAD;
	}

	/**
	 * Does nothing when no effect of that id is active; unlike clearActivePotions, it also removes
	 * the effect on the client.
	 */
	public void removePotionEffect(int id) {
		EffectEntry effect = this.activePotionsMap.remove(Integer.valueOf(id));
		if (effect != null) {
			this.onFinishedPotionEffect(effect);
		}
	}

	/**
	 * Each hook sets the metadata flag on both sides, while attribute modifiers are changed only
	 * on the server, using the entry's amplifier.
	 */
	protected void onNewPotionEffect(EffectEntry effect) {
		this.potionsNeedUpdate = true;
		if (!this.world.isRemote) {
			EffectType.BY_ID[effect.getTypeId()].applyModifiers(this, this.getAttributeMap(), effect.getAmplifier());
		}
	}

	protected void onChangedPotionEffect(EffectEntry effect) {
		this.potionsNeedUpdate = true;
		// Removes the modifiers and then applies them again with the merged entry's current
		// amplifier.
		if (!this.world.isRemote) {
			EffectType type = EffectType.BY_ID[effect.getTypeId()];
			type.removeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
			type.applyModifiers(this, this.getAttributeMap(), effect.getAmplifier());
		}
	}

	protected void onFinishedPotionEffect(EffectEntry effect) {
		this.potionsNeedUpdate = true;
		if (!this.world.isRemote) {
			EffectType.BY_ID[effect.getTypeId()].removeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
		}
	}

	/** Adds health, up to the maximum; the dead are not healed. */
	public void heal(float amount) {
		float health = this.getHealth();
		if (health > 0.0F) {
			this.setHealth(health + amount);
		}
	}

	public final float getHealth() {
		return this.dataWatcher.getFloat(6);
	}

	/**
	 * Stores the value clamped to the range 0 to getMaxHealth in slot 6.
	 */
	public void setHealth(float health) {
		this.dataWatcher.update(6, Float.valueOf(MathHelper.clamp(health, 0.0F, this.getMaxHealth())));
	}

	/**
	 * Takes damage: nothing while invulnerable or already dead; during the hurt time after a hit only the part of
	 * a stronger hit above the last one counts. Knocks back from the attacker and dies when health reaches zero.
	 */
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// The checks run in order: invulnerable, client side, already dead, then fire damage while
		// EFFECT_12 is active. entityAge is reset only once the first two checks pass.
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		if (this.world.isRemote) {
			return false;
		}
		this.entityAge = 0;
		if (this.getHealth() <= 0.0F) {
			return false;
		}
		if (source.isFireDamage() && this.isPotionActive(EffectType.EFFECT_12)) {
			return false;
		}
		this.limbSwingAmount = 1.5F;
		boolean fresh = true;
		// Inside the hurt window, only the excess counts: after a hit of 6, a hit of 8 three ticks
		// later deals 2, updates lastDamage to 8 and skips knockback and sound, while a hit of 5
		// is refused.
		if (this.hurtResistantTime > this.maxHurtResistantTime / 2.0F) {
			if (amount <= this.lastDamage) {
				return false;
			}
			this.damageEntity(source, amount - this.lastDamage);
			this.lastDamage = amount;
			fresh = false;
		} else {
			this.lastDamage = amount;
			// A fresh hit restarts the full 20-tick resistance window and the 10-tick hurt
			// animation.
			this.hurtResistantTime = this.maxHurtResistantTime;
			this.damageEntity(source, amount);
			this.hurtTime = this.maxHurtTime = 10;
		}
		this.attackedAtYaw = 0.0F;
		Entity attacker = source.getEntity();
		// Any living attacker becomes the revenge target, and a player also starts the 100-tick
		// recent-hit period that allows drops.
		if (attacker != null) {
			if (attacker instanceof LivingEntity2) {
				this.setRevengeTarget((LivingEntity2) attacker);
			}
			if (attacker instanceof Player2) {
				this.recentlyHit = 100;
				this.attackingPlayer = (Player2) attacker;
			}
		}
		if (fresh) {
			// Status 2 is sent for fresh hits only; handleStatusUpdate plays the hurt effects on
			// the receiving side.
			this.world.setEntityState(this, (byte) 2);
			if (source != DamageSource.drown) {
				this.setBeenAttacked();
			}
			if (attacker != null) {
				double dx = attacker.posX - this.posX;
				double dz;
				// When the attacker stands almost exactly at the same x and z (squared distance
				// below 0.0001), a tiny random direction is picked, so knockBack does not
				// normalise a zero-length vector.
				for (dz = attacker.posZ - this.posZ; dx * dx + dz * dz < 1.0E-4D; dz = (Math.random() - Math.random()) * 0.01D) {
					dx = (Math.random() - Math.random()) * 0.01D;
				}
				// Converts the direction toward the attacker to degrees, relative to the entity's
				// facing.
				this.attackedAtYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI - this.rotationYaw);
				this.knockBack(attacker, amount, dx, dz);
			} else {
				this.attackedAtYaw = (int) (Math.random() * 2.0D) * 180;
			}
		}
		// The death or hurt sound plays only on a fresh hit; onDeath runs whenever health ended at
		// zero.
		if (this.getHealth() <= 0.0F) {
			String sound = this.getDeathSound();
			if (fresh && sound != null) {
				this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
			}
			this.onDeath(source);
		} else {
			String sound = this.getHurtSound();
			if (fresh && sound != null) {
				this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
			}
		}
		return true;
	}

	public void renderBrokenItemStack(ItemStack stack) {
	}

	/** Dies: tells the killer, drops the loot when killed recently by a player, and marks the death in the world. */
	public void onDeath(DamageSource cause) {
		// The dead flag makes the rest of the method run once, even though handleStatusUpdate
		// status 3 also calls it.
		Entity killer = cause.getEntity();
		LivingEntity2 attacker = this.getAttackingEntity();
		if (this.dead) {
			return;
		}
		this.dead = true;
		this.combatTracker.expireEntries();
		if (killer != null) {
			killer.onKillEntity(this);
		}
		if (!this.world.isRemote && this.canDropLoot()) {
			// Drops use looting level 0, and the rare drop needs a recent player hit plus
			// nextInt(200) below 5, which is 5 in 200.
			this.dropFewItems(this.recentlyHit > 0, 0);
			this.dropEquipment(this.recentlyHit > 0, 0);
			if (this.recentlyHit > 0 && this.rand.nextInt(200) < 5) {
				this.dropRareItem();
			}
		}
		if (attacker != null) {
			attacker.addToPlayerScore(this, 0);
		}
		// Status 3 tells the other side to play the death sound and run onDeath.
		this.world.setEntityState(this, (byte) 3);
	}

	public void addToPlayerScore(Entity entity, int amount) {
	}

	protected void dropEquipment(boolean recentlyHit, int lootingLevel) {
	}

	/** The rare drop a player's kill sometimes gives (2.5%: the zombie's iron, the pigman's gold ingot). */
	protected void dropRareItem() {
	}

	/** Pushes the entity away from the attacker, less when it resists knockback. */
	public void knockBack(Entity attacker, float strength, double dx, double dz) {
		// The chance to resist knockback equals the KNOCKBACK_RESISTANCE value, so 0.6 lets it
		// through 40% of the time. dx and dz point toward the attacker, so subtracting pushes
		// away: standing still with the attacker 2 blocks east gives motionX -0.4 and motionY 0.4.
		if (this.rand.nextDouble() >= this.getEntityAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue()) {
			this.isAirBorne = true;
			float length = MathHelper.sqrt(dx * dx + dz * dz);
			float push = 0.4F;
			this.motionX /= 2.0D;
			this.motionY /= 2.0D;
			this.motionZ /= 2.0D;
			this.motionX -= dx / length * push;
			this.motionY += push;
			this.motionZ -= dz / length * push;
			// Caps the upward speed so repeated knockbacks cannot launch the entity higher than
			// one push.
			if (this.motionY > 0.4000000059604645D) {
				this.motionY = 0.4000000059604645D;
			}
		}
	}

	protected String getHurtSound() {
		return null;
	}

	protected String getDeathSound() {
		return null;
	}

	protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
	}

	/** Climbing: the block at its feet is a ladder or a vine (never for a spectator). */
	public boolean isOnLadder() {
		// Checks the block at the floor of the entity's feet, not the block below them.
		Config block = this.world.getBlockState(new BlockPos3(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY), MathHelper.floor(this.posZ))).getBlock();
		return !(this instanceof Player2 && ((Player2) this).isSpectator()) && (block == Blocks.LADDER || block == Blocks.VINE);
	}

	@Override
	public boolean isEntityAlive() {
		return !this.isDead && this.getHealth() > 0.0F;
	}

	/** Falling hurts for each block beyond three, less with jump boost. */
	@Override
	public void fall(float distance, float damageMultiplier) {
		super.fall(distance, damageMultiplier);
		EffectEntry jump = this.getActivePotionEffect(EffectType.EFFECT_8);
		float boost = jump != null ? jump.getAmplifier() + 1 : 0.0F;
		// Each full block of the fall beyond 3, minus one block per jump boost level, costs one
		// point: 7 blocks with multiplier 1 gives ceil(4) = 4, and EFFECT_8 at amplifier 1 lowers
		// that to 2.
		int damage = MathHelper.ceil((distance - 3.0F - boost) * damageMultiplier);
		if (damage > 0) {
			this.playSound(this.getFallSound(damage), 1.0F, 1.0F);
			this.attackEntityFrom(DamageSource.fall, damage);
		}
	}

	/** The sound of landing hard: a big one from more than four points of damage. */
	protected String getFallSound(int damage) {
		return damage > 4 ? "" : "";
	}

	@Override
	public void performHurtAnimation() {
		// Mirrors the visual part of a fresh hit without taking any health.
		this.hurtTime = this.maxHurtTime = 10;
		this.attackedAtYaw = 0.0F;
	}

	public int getTotalArmorValue() {
		return 0;
	}

	protected void damageArmor(float damage) {
	}

	/** Armour takes off up to 80% of the damage that armour can stop (4% for each point). */
	protected float applyArmorCalculations(DamageSource source, float damage) {
		if (!source.isUnblockable()) {
			// Scales damage by (25 - armour) / 25, so 10 damage against 8 armour becomes 6.8.
			// damageArmor receives the damage before this reduction, and unblockable sources skip
			// the step.
			int armor = 25 - this.getTotalArmorValue();
			float scaled = damage * armor;
			this.damageArmor(damage);
			damage = scaled / 25.0F;
		}
		return damage;
	}

	/** Resistance takes off 20% for each level. */
	protected float applyPotionDamageCalculations(DamageSource source, float damage) {
		if (source.isDamageAbsolute()) {
			return damage;
		}
		if (this.isPotionActive(EffectType.EFFECT_11) && source != DamageSource.outOfWorld) {
			// Each level takes off 5 of the 25 parts: amplifier 0 leaves 80%, and amplifier 4
			// leaves nothing. Results below zero are clamped to 0, and damage from outOfWorld is
			// not reduced.
			int factor = (this.getActivePotionEffect(EffectType.EFFECT_11).getAmplifier() + 1) * 5;
			damage = damage * (25 - factor) / 25.0F;
		}
		return damage <= 0.0F ? 0.0F : damage;
	}

	/** Takes the damage off absorption first, then off health, and records it in the combat log. */
	protected void damageEntity(DamageSource source, float damage) {
		if (this.isEntityInvulnerable(source)) {
			return;
		}
		damage = this.applyArmorCalculations(source, damage);
		damage = this.applyPotionDamageCalculations(source, damage);
		// Absorption soaks damage first: 6 damage against 4 absorption leaves 2 for health and 0
		// absorption.
		float taken = damage;
		damage = Math.max(damage - this.getAbsorptionAmount(), 0.0F);
		this.setAbsorptionAmount(this.getAbsorptionAmount() - (taken - damage));
		if (damage != 0.0F) {
			float health = this.getHealth();
			this.setHealth(health - damage);
			// The tracker receives the health from before the damage together with the amount
			// taken.
			this.combatTracker.recordDamage(source, health, damage);
			this.setAbsorptionAmount(this.getAbsorptionAmount() - damage);
		}
	}

	public CombatTracker getCombatTracker() {
		return this.combatTracker;
	}

	/** The last player or mob that hurt this entity. */
	public LivingEntity2 getAttackingEntity() {
		// Prefers the combat tracker's killer, then a recent attacking player, then the revenge
		// target.
		if (this.combatTracker.getKiller() != null) {
			return this.combatTracker.getKiller();
		}
		if (this.attackingPlayer != null) {
			return this.attackingPlayer;
		}
		return this.entityLivingToAttack;
	}

	public final float getMaxHealth() {
		return (float) this.getEntityAttribute(Attributes.MAX_HEALTH).getValue();
	}

	public final int getArrowCountInEntity() {
		// Slot 9 holds the arrow count as a byte; the setter narrows its int argument to a byte.
		return this.dataWatcher.getByte(9);
	}

	public final void setArrowCountInEntity(int count) {
		this.dataWatcher.update(9, Byte.valueOf((byte) count));
	}

	/** Starts the arm swing, unless one is already half done. */
	public void swingItem() {
		// A swing restarts when none is running, when the current one is at least half done (3 of
		// 6 ticks), or when it has just begun at -1. The counter starts at -1 so the next
		// updateArmSwingProgress call brings it to 0.
		if (!this.isSwingInProgress || this.swingProgressInt >= this.getArmSwingAnimationEnd() / 2 || this.swingProgressInt < 0) {
			this.swingProgressInt = -1;
			this.isSwingInProgress = true;
		}
	}

	private int getArmSwingAnimationEnd() {
		// EFFECT_3 shortens the swing to 6 - (amplifier + 1) ticks, so 5 at amplifier 0, and it
		// takes precedence. EFFECT_4 lengthens it to 6 + (amplifier + 1) * 2, so 8 at amplifier 0.
		return this.isPotionActive(EffectType.EFFECT_3) ? 6 - (1 + this.getActivePotionEffect(EffectType.EFFECT_3).getAmplifier())
				: (this.isPotionActive(EffectType.EFFECT_4) ? 6 + (1 + this.getActivePotionEffect(EffectType.EFFECT_4).getAmplifier()) * 2 : 6);
	}

	@Override
	public void handleStatusUpdate(byte status) {
		// Applies the received hurt state locally, with the same windows as a fresh hit and a
		// random pitch between 0.9 and 1.1.
		if (status == 2) {
			this.limbSwingAmount = 1.5F;
			this.hurtResistantTime = this.maxHurtResistantTime;
			this.hurtTime = this.maxHurtTime = 10;
			this.attackedAtYaw = 0.0F;
			String sound = this.getHurtSound();
			if (sound != null) {
				this.playSound(sound, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			}
			this.attackEntityFrom(DamageSource.generic, 0.0F);
		} else if (status == 3) {
			String sound = this.getDeathSound();
			if (sound != null) {
				this.playSound(sound, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			}
			// Status 3 sets health to 0 locally before onDeath runs.
			this.setHealth(0.0F);
			this.onDeath(DamageSource.generic);
		}
	}

	@Override
	protected void kill() {
		// Damage of 4 from outOfWorld, which the resistance effect does not reduce.
		this.attackEntityFrom(DamageSource.outOfWorld, 4.0F);
	}

	/**
	 * The progress is the tick count over the swing length, so tick 3 of 6 gives 0.5; at the end
	 * both the counter and the flag reset.
	 */
	protected void updateArmSwingProgress() {
		int end = this.getArmSwingAnimationEnd();
		if (this.isSwingInProgress) {
			++this.swingProgressInt;
			if (this.swingProgressInt >= end) {
				this.swingProgressInt = 0;
				this.isSwingInProgress = false;
			}
		} else {
			this.swingProgressInt = 0;
		}
		this.swingProgress = (float) this.swingProgressInt / (float) end;
	}

	public AttributeInstance2 getEntityAttribute(Attribute attribute) {
		return this.getAttributeMap().getInstance(attribute);
	}

	public AttributeMap getAttributeMap() {
		// Created here on first use, so code reaching the map through this getter does not find it
		// null.
		if (this.attributeMap == null) {
			this.attributeMap = new SyncedData();
		}
		return this.attributeMap;
	}

	public CreatureAttribute getCreatureAttribute() {
		return CreatureAttribute.UNDEFINED;
	}

	public abstract ItemStack getHeldItem();

	public abstract ItemStack getEquipmentInSlot(int slot);

	public abstract ItemStack getCurrentArmor(int slot);

	@Override
	public abstract void setCurrentItemOrArmor(int slot, ItemStack stack);

	@Override
	public void setSprinting(boolean sprinting) {
		super.setSprinting(sprinting);
	}

	@Override
	public abstract ItemStack[] getInventory();

	protected float getSoundVolume() {
		return 1.0F;
	}

	protected float getSoundPitch() {
		// Children get a pitch between 1.4 and 1.6, adults between 0.9 and 1.1.
		return this.isChild() ? (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.5F : (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
	}

	/** Whether the entity cannot move by itself (dead or sleeping). */
	protected boolean isMovementBlocked() {
		return this.getHealth() <= 0.0F;
	}

	public void dismountEntity(Entity entity) {
		// Places the rider on top of the mount's bounding box.
		this.setPositionAndUpdate(entity.posX, entity.getEntityBoundingBox().minY + entity.height, entity.posZ);
	}

	protected float getJumpUpwardsMotion() {
		return 0.42F;
	}

	protected void jump() {
		// The base jump speed is 0.42, plus 0.1 per EFFECT_8 level. Sprinting also adds 0.2 along
		// the facing direction, converting degrees to radians with pi / 180.
		this.motionY = this.getJumpUpwardsMotion();
		if (this.isPotionActive(EffectType.EFFECT_8)) {
			this.motionY += (this.getActivePotionEffect(EffectType.EFFECT_8).getAmplifier() + 1) * 0.1F;
		}
		if (this.isSprinting()) {
			float yaw = this.rotationYaw * 0.017453292F;
			this.motionX -= MathHelper.sin(yaw) * 0.2F;
			this.motionZ += MathHelper.cos(yaw) * 0.2F;
		}
		this.isAirBorne = true;
	}

	protected void updateAITick() {
		// While jump is held in water, each tick adds 0.04 of upward speed.
		this.motionY += 0.03999999910593033D;
	}

	protected void handleJumpLava() {
		// Same lift as in water, applied while jump is held in lava.
		this.motionY += 0.03999999910593033D;
	}

	/** Moves by the input: swimming in water and lava, walking with the ground's friction on land, climbing on ladders. */
	public void moveEntityWithHeading(float strafe, float forward) {
		// In water, input accelerates by 0.02 and all motion keeps 80% per tick with a 0.02 sink.
		// Hitting a wall where the spot 0.6 above the starting height is liquid sets a 0.3 upward
		// push to climb out; flying players skip this branch.
		if (this.isInWater() && !(this instanceof Player2 && ((Player2) this).capabilities.isFlying)) {
			double startY = this.posY;
			this.moveFlying(strafe, forward, 0.02F);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.800000011920929D;
			this.motionY *= 0.800000011920929D;
			this.motionZ *= 0.800000011920929D;
			this.motionY -= 0.02D;
			if (this.isCollidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else if (this.isInLava() && !(this instanceof Player2 && ((Player2) this).capabilities.isFlying)) {
			double startY = this.posY;
			this.moveFlying(strafe, forward, 0.02F);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			// Lava damps harder than water, keeping 50% of the motion per tick.
			this.motionX *= 0.5D;
			this.motionY *= 0.5D;
			this.motionZ *= 0.5D;
			this.motionY -= 0.02D;
			if (this.isCollidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else {
			// In the air, friction is 0.91; on the ground it is the block's slipperiness times
			// 0.91.
			float friction = 0.91F;
			if (this.onGround) {
				friction = this.world.getBlockState(new BlockPos3(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
			}
			// The constant equals 0.546 cubed, so with slipperiness 0.6 the friction is 0.546 and
			// the factor is about 1, leaving ground speed equal to getAIMoveSpeed; slipperier
			// blocks give a smaller factor.
			float acceleration = 0.16277136F / (friction * friction * friction);
			float speed = this.onGround ? this.getAIMoveSpeed() * acceleration : this.jumpMovementFactor;
			this.moveFlying(strafe, forward, speed);
			friction = 0.91F;
			if (this.onGround) {
				friction = this.world.getBlockState(new BlockPos3(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
			}
			// On a ladder, horizontal speed is clamped to ±0.15, fall distance is cleared, and
			// descent is capped at 0.15 per tick.
			if (this.isOnLadder()) {
				float limit = 0.15F;
				this.motionX = MathHelper.clamp(this.motionX, -limit, limit);
				this.motionZ = MathHelper.clamp(this.motionZ, -limit, limit);
				this.fallDistance = 0.0F;
				if (this.motionY < -0.15D) {
					this.motionY = -0.15D;
				}
			}
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			// Pushing into a wall while on a ladder climbs at 0.2 per tick.
			if (this.isCollidedHorizontally && this.isOnLadder()) {
				this.motionY = 0.2D;
			}
			BlockPos3 column = new BlockPos3((int) this.posX, 0, (int) this.posZ);
			if (this.world.isRemote && (!this.world.isBlockLoaded(column) || !this.world.getChunk(column).isLoaded())) {
				// On the client, over a chunk the server has not sent yet: sink slowly instead of falling through it.
				this.motionY = this.posY > 0.0D ? -0.1D : 0.0D;
			} else {
				// Gravity of 0.08 is applied before the 0.98 vertical drag, then the horizontal
				// motion keeps the friction fraction.
				this.motionY -= 0.08D;
			}
			this.motionY *= 0.9800000190734863D;
			this.motionX *= friction;
			this.motionZ *= friction;
		}
		this.prevLimbSwingAmount = this.limbSwingAmount;
		double dx = this.posX - this.prevPosX;
		double dz = this.posZ - this.prevPosZ;
		// The limb swing eases 40% toward four times the horizontal distance moved, capped at 1:
		// moving 0.1 blocks gives a target of 0.4, so from 0 the value rises to 0.16.
		float moved = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
		if (moved > 1.0F) {
			moved = 1.0F;
		}
		this.limbSwingAmount += (moved - this.limbSwingAmount) * 0.4F;
		this.limbSwing += this.limbSwingAmount;
	}

	public float getAIMoveSpeed() {
		return this.landMovementFactor;
	}

	public void setAIMoveSpeed(float speed) {
		this.landMovementFactor = speed;
	}

	/** Hits the target; mobs override this with their attack. */
	public boolean attackEntityAsMob(Entity target) {
		// Records the target through setLastAttacker and reports that no hit landed.
		this.setLastAttacker(target);
		return false;
	}

	public boolean isPlayerSleeping() {
		return false;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (!this.world.isRemote) {
			int arrows = this.getArrowCountInEntity();
			if (arrows > 0) {
				// Fewer stuck arrows mean a longer wait: 1 arrow waits 580 ticks. At 30 arrows the
				// timer starts at 0 and drops to -1, so one arrow goes that same tick.
				if (this.arrowHitTimer <= 0) {
					this.arrowHitTimer = 20 * (30 - arrows);
				}
				--this.arrowHitTimer;
				if (this.arrowHitTimer <= 0) {
					this.setArrowCountInEntity(arrows - 1);
				}
			}
			for (int i = 0; i < 5; ++i) {
				ItemStack previous = this.previousEquipment[i];
				ItemStack current = this.getEquipmentInSlot(i);
				// On a change, trackers receive the new stack, the old item's attribute modifiers
				// come off and the new item's go on, and a copy of the new stack is stored for the
				// next comparison.
				if (!ItemStack.areItemStacksEqual(current, previous)) {
					((World2) this.world).getEntityTracker().sendToTracking(this, new game.EquipmentPacket(this.getEntityId(), i, current));
					if (previous != null) {
						this.getAttributeMap().removeModifiers(previous.getItem().getAttributeModifiers());
					}
					if (current != null) {
						this.getAttributeMap().applyModifiers(current.getItem().getAttributeModifiers());
					}
					this.previousEquipment[i] = current == null ? null : current.copy();
				}
			}
		}
		this.onLivingUpdate();
		double dx = this.posX - this.prevPosX;
		double dz = this.posZ - this.prevPosZ;
		float dist = (float) (dx * dx + dz * dz);
		float body = this.bodyYaw;
		// A horizontal move of more than 0.05 blocks (squared distance 0.0025) aims the body along
		// the path, at atan2 in degrees minus 90; during a swing the body aims at rotationYaw
		// instead.
		if (dist > 0.0025000002F) {
			body = (float) Math.atan2(dz, dx) * 180.0F / (float) Math.PI - 90.0F;
		}
		if (this.swingProgress > 0.0F) {
			body = this.rotationYaw;
		}
		this.updateDistance(body, dist > 0.0025000002F ? MathHelper.sqrt(dist) * 3.0F : 0.0F);
		// Shifts each previous yaw by whole turns so it stays within 180 degrees of the current
		// one, keeping interpolation on the short way: with yaw 10 and a previous value of 350,
		// the previous value becomes -10.
		while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
			this.prevRotationYaw -= 360.0F;
		}
		while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
			this.prevRotationYaw += 360.0F;
		}
		while (this.bodyYaw - this.prevBodyYaw < -180.0F) {
			this.prevBodyYaw -= 360.0F;
		}
		while (this.bodyYaw - this.prevBodyYaw >= 180.0F) {
			this.prevBodyYaw += 360.0F;
		}
		while (this.headYaw - this.prevHeadYaw < -180.0F) {
			this.prevHeadYaw -= 360.0F;
		}
		while (this.headYaw - this.prevHeadYaw >= 180.0F) {
			this.prevHeadYaw += 360.0F;
		}
	}

	/** Turns the body towards the walking direction, keeping the head within 75 degrees of it. */
	protected float updateDistance(float body, float amount) {
		// The body turns 30% of the way toward its target. The head may then lead it by up to 75
		// degrees, and past 50 degrees the body moves a further 20% of the gap. With yaw 100 and
		// body 0 at its target, the head offset is clamped to 75, the body goes to 25, then to 40.
		float turn = MathHelper.wrapDegrees(body - this.bodyYaw);
		this.bodyYaw += turn * 0.3F;
		float head = MathHelper.wrapDegrees(this.rotationYaw - this.bodyYaw);
		if (head < -75.0F) {
			head = -75.0F;
		}
		if (head >= 75.0F) {
			head = 75.0F;
		}
		this.bodyYaw = this.rotationYaw - head;
		if (head * head > 2500.0F) {
			this.bodyYaw += head * 0.2F;
		}
		return amount;
	}

	/** One tick of living: follows the server's position, runs the AI when allowed, jumps and moves. */
	public void onLivingUpdate() {
		if (this.jumpTicks > 0) {
			--this.jumpTicks;
		}
		if (this.newPosRotationIncrements > 0) {
			// Moves 1/n of the way to the lerp target. The yaw goes the short way: a target of 350
			// from 10 wraps to -20, so with 2 steps left the yaw becomes 0.
			double x = this.posX + (this.lerpX - this.posX) / this.newPosRotationIncrements;
			double y = this.posY + (this.lerpY - this.posY) / this.newPosRotationIncrements;
			double z = this.posZ + (this.lerpZ - this.posZ) / this.newPosRotationIncrements;
			double yaw = MathHelper.wrapDegrees(this.lerpYaw - this.rotationYaw);
			this.rotationYaw = (float) (this.rotationYaw + yaw / this.newPosRotationIncrements);
			this.rotationPitch = (float) (this.rotationPitch + (this.lerpPitch - this.rotationPitch) / this.newPosRotationIncrements);
			--this.newPosRotationIncrements;
			this.setPosition(x, y, z);
			this.setRotation(this.rotationYaw, this.rotationPitch);
		} else if (!this.isServerWorld()) {
			this.motionX *= 0.98D;
			this.motionY *= 0.98D;
			this.motionZ *= 0.98D;
		}
		// Motion below 0.005 on any axis is set to zero so tiny speeds do not drift forever.
		if (Math.abs(this.motionX) < 0.005D) {
			this.motionX = 0.0D;
		}
		if (Math.abs(this.motionY) < 0.005D) {
			this.motionY = 0.0D;
		}
		if (Math.abs(this.motionZ) < 0.005D) {
			this.motionZ = 0.0D;
		}
		// With no health, the input is cleared; otherwise the AI runs on the server only.
		if (this.isMovementBlocked()) {
			this.isJumping = false;
			this.moveStrafing = 0.0F;
			this.moveForward = 0.0F;
			this.neckSpeed = 0.0F;
		} else if (this.isServerWorld()) {
			this.updateEntityActionState();
		}
		// Holding jump lifts in water and lava every tick, but on the ground it jumps only once
		// the 10-tick cooldown is over.
		if (this.isJumping) {
			if (this.isInWater()) {
				this.updateAITick();
			} else if (this.isInLava()) {
				this.handleJumpLava();
			} else if (this.onGround && this.jumpTicks == 0) {
				this.jump();
				this.jumpTicks = 10;
			}
		} else {
			this.jumpTicks = 0;
		}
		// The input fades by 2% each tick and neckSpeed by 10% each tick, so values the AI set
		// fade unless they are renewed.
		this.moveStrafing *= 0.98F;
		this.moveForward *= 0.98F;
		this.neckSpeed *= 0.9F;
		this.moveEntityWithHeading(this.moveStrafing, this.moveForward);
		// Pushing other entities happens on the server only.
		if (!this.world.isRemote) {
			this.collideWithNearbyEntities();
		}
	}

	protected void updateEntityActionState() {
	}

	protected void collideWithNearbyEntities() {
		// The search box is widened by 0.2 on x and z only.
		for (Entity entity : this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().expand(0.20000000298023224D, 0.0D, 0.20000000298023224D))) {
			if (entity.canBePushed()) {
				this.collideWithEntity(entity);
			}
		}
	}

	protected void collideWithEntity(Entity entity) {
		// The other entity applies the push itself, with this entity passed as the pusher.
		entity.applyEntityCollision(this);
	}

	@Override
	public void mountEntity(Entity entity) {
		// Leaving a mount: on the server the rider is placed on top of it, then both links are
		// cleared; the mount is checked again before its back reference is cleared.
		if (this.ridingEntity != null && entity == null) {
			if (!this.world.isRemote) {
				this.dismountEntity(this.ridingEntity);
			}
			if (this.ridingEntity != null) {
				this.ridingEntity.riddenByEntity = null;
			}
			this.ridingEntity = null;
		} else {
			super.mountEntity(entity);
		}
	}

	@Override
	public void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int increments, boolean teleport) {
		// Only stores the target; onLivingUpdate moves toward it over the given number of ticks.
		this.lerpX = x;
		this.lerpY = y;
		this.lerpZ = z;
		this.lerpYaw = yaw;
		this.lerpPitch = pitch;
		this.newPosRotationIncrements = increments;
	}

	public void setJumping(boolean jumping) {
		this.isJumping = jumping;
	}

	/** Whether a straight line from the eyes to the other's eyes is free of blocks. */
	public boolean canEntityBeSeen(Entity entity) {
		// A null result from the ray trace means no block lies between the two eye positions.
		return this.world.rayTraceBlocks(new Vec3(this.posX, this.posY + this.getEyeHeight(), this.posZ),
				new Vec3(entity.posX, entity.posY + entity.getEyeHeight(), entity.posZ)) == null;
	}

	@Override
	public Vec3 getLookVec() {
		return this.getLook(1.0F);
	}

	public float getSwingProgress(float partialTicks) {
		// When a swing ends, progress falls back to 0, so adding 1 keeps the interpolation moving
		// forward: from 0.8 to 0 the change is 0.2, giving 0.9 at partial tick 0.5.
		float change = this.swingProgress - this.prevSwingProgress;
		if (change < 0.0F) {
			++change;
		}
		return this.prevSwingProgress + change * partialTicks;
	}

	/** True on the server, where the AI runs. */
	public boolean isServerWorld() {
		return !this.world.isRemote;
	}

	@Override
	public boolean canBeCollidedWith() {
		return !this.isDead;
	}

	@Override
	public boolean canBePushed() {
		return !this.isDead;
	}

	@Override
	public float getRotationYawHead() {
		return this.headYaw;
	}

	@Override
	public void setRotationYawHead(float rotation) {
		this.headYaw = rotation;
	}

	public float getAbsorptionAmount() {
		return this.absorptionAmount;
	}

	public void setAbsorptionAmount(float amount) {
		// Negative amounts are stored as 0.
		if (amount < 0.0F) {
			amount = 0.0F;
		}
		this.absorptionAmount = amount;
	}

	public Team getTeam() {
		// Looks up the scoreboard team by the string form of the entity's unique id.
		return this.world.getScoreboard().getGroupOf(this.getUniqueId().toString());
	}

	public boolean isOnSameTeam(LivingEntity2 other) {
		return this.isOnTeam(other.getTeam());
	}

	public boolean isOnTeam(Team team) {
		// False when this entity has no team.
		return this.getTeam() != null && this.getTeam().isSameTeam(team);
	}

	public void sendEnterCombat() {
	}

	public void sendEndCombat() {
	}

	protected void markPotionsDirty() {
		// Makes the next updatePotionEffects call rewrite the effect metadata on the server.
		this.potionsNeedUpdate = true;
	}

	protected ItemStack[] getPreviousEquipment() {
		// Returns the field's array itself.
		return this.previousEquipment;
	}

	// Other names callers use for the members above.

	public java.util.Random getRandom() {
		return this.getRNG();
	}

	public void addEffect(EffectEntry effect) {
		this.addPotionEffect(effect);
	}

	/** = {@link #addPotionEffect(EffectEntry)} (the client is told of an effect). */
	public void applyEffect(EffectEntry effect) {
		this.addPotionEffect(effect);
	}

	public boolean isUndead() {
		return this.isEntityUndead();
	}

	public ItemStack getHeldItemMainhand() {
		return this.getHeldItem();
	}

	public ItemStack getMainHandItem() {
		return this.getHeldItem();
	}

	public LivingEntity2 getAttacker() {
		return this.getAITarget();
	}

	public LivingEntity2 getRevengeTarget() {
		return this.getAITarget();
	}

	public ItemStack[] getEquipment() {
		return this.getInventory();
	}

	public ItemStack[] getArmorInventory() {
		return this.getInventory();
	}

	public float getAbsorption() {
		return this.getAbsorptionAmount();
	}

	public void setAbsorption(float amount) {
		this.setAbsorptionAmount(amount);
	}

	public void setEquipment(int slot, ItemStack stack) {
		this.setCurrentItemOrArmor(slot, stack);
	}

	public AttributeInstance2 getAttribute(Attribute attribute) {
		return this.getEntityAttribute(attribute);
	}

	public int getArrowCount() {
		return this.getArrowCountInEntity();
	}

	public CreatureAttribute getMobType() {
		return this.getCreatureAttribute();
	}

	public CreatureAttribute getCreatureType() {
		return this.getCreatureAttribute();
	}

	public AttributeMap getAttributes() {
		return this.getAttributeMap();
	}

	public void swingArm() {
		this.swingItem();
	}

	public void swing() {
		this.swingItem();
	}

	public boolean isBaby() {
		return this.isChild();
	}

	public float getMoveSpeed() {
		return this.getAIMoveSpeed();
	}

	public void moveWithHeading(float strafe, float forward) {
		this.moveEntityWithHeading(strafe, forward);
	}

	public int getIdleTime() {
		return this.entityAge;
	}

	public void clearPotionEffects() {
		this.clearActivePotions();
	}

	public boolean canSee(Entity entity) {
		return this.canEntityBeSeen(entity);
	}

	public void onEnterCombat() {
		this.sendEnterCombat();
	}

	public void onLeaveCombat() {
		this.sendEndCombat();
	}

	protected void updateSwing() {
		this.updateArmSwingProgress();
	}

	public int getHurtTimestamp() {
		return this.getRevengeTimer();
	}

	public boolean isAlliedTo(LivingEntity2 other) {
		return this.isOnSameTeam(other);
	}

	public int getAttackTimer() {
		return this.getLastAttackerTime();
	}

	/** Whether it stands in daylight: day, under the open sky, not in rain. */
	public boolean isInDaylight() {
		if (!this.world.isDaytime()) {
			return false;
		}
		// Uses the rounded y position; being wet counts as not being in daylight.
		BlockPos3 pos = new BlockPos3(this.posX, Math.round(this.posY), this.posZ);
		return this.world.canSeeSky(pos) && !this.isWet();
	}

	public boolean hasEffect(EffectType type) {
		return this.isPotionActive(type);
	}

	public void removeEffect(int id) {
		this.removePotionEffect(id);
	}

	// Other name the armor layer uses: the armor piece in armor slot i (0 boots .. 3 helmet), equipment slot i + 1.
	public ItemStack getEquipment(int armorSlot) {
		return this.getEquipmentInSlot(armorSlot + 1);
	}

	public boolean attack(Entity target) {
		return this.attackEntityAsMob(target);
	}

	// Other name the head layer uses: the armor piece in armor slot i (3 = helmet), equipment slot i + 1.
	public ItemStack getInventory(int armorSlot) {
		return this.getEquipmentInSlot(armorSlot + 1);
	}

	/** Whether it may attack the entity (the creeper may attack anything). */
	public boolean canAttack(Entity entity) {
		// Returns true for every entity; subclasses override this to restrict targets.
		return true;
	}
}
