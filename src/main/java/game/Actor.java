package game;

import client.Attributes;
import client.CompoundTag;
import client.Entity;
import client.LivingEntity2;
import client.MobPathNavigator;
import client.PathNavigator;
import client.TargetFollowTask;
import fendenex.ActorMoveControl;

/**
 * The guardian: a monster of the ocean monuments; swims, beams the entity it targets, and may be the elder guardian.
 */
public class Actor extends AnimalEntity {
	private float tailAnimation;
	private float prevTailAnimation;
	private float spikesAnimation;
	private float prevSpikesAnimation;
	/** On the client: the ticks its beam has been charging at the target it has now. */
	private int clientAttackTime;

	public Actor(World world) {
		super(world);
		// A plain guardian gives 10 experience and is 0.85 on each side.
		this.experienceValue = 10;
		this.setSize(0.85F, 0.85F);
		// It uses its own move control, plus a target-follow task at priority 4.
		this.moveHelper = new ActorMoveControl(this);
		this.tasks.addTask(4, new TargetFollowTask(this));
	}

	/** It paths through water. */
	@Override
	protected PathNavigator getNewNavigator(World world) {
		return new MobPathNavigator(this, world);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5D);
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(30.0D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Slot 16 holds bit flags (2 moving, 4 elder). Slot 17 holds the targeted entity's id,
		// with 0 meaning none.
		this.dataWatcher.set(16, Integer.valueOf(0));
		this.dataWatcher.set(17, Integer.valueOf(0));
	}

	private boolean isSyncedFlagSet(int flag) {
		return (this.dataWatcher.getInt(16) & flag) != 0;
	}

	private void setSyncedFlag(int flag, boolean set) {
		int flags = this.dataWatcher.getInt(16);
		// Only the given bit is touched. For example, flags 6 with bit 2 cleared gives 4.
		this.dataWatcher.update(16, Integer.valueOf(set ? flags | flag : flags & ~flag));
	}

	/** Whether it is moving (its spikes draw in while it swims). */
	public boolean isMoving() {
		return this.isSyncedFlagSet(2);
	}

	public void setMoveFlag(boolean moving) {
		this.setSyncedFlag(2, moving);
	}

	public boolean isElite() {
		return this.isSyncedFlagSet(4);
	}

	/** Makes it the elder guardian: larger, stronger and slower. */
	public void setElite(boolean elite) {
		this.setSyncedFlag(4, elite);
		if (elite) {
			// Size and attributes change only on becoming elder, and the elder is kept from
			// despawning.
			this.setSize(1.9975F, 1.9975F);
			// This is 0.3F widened to double.
			this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
			this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(80.0D);
			this.enablePersistence();
		}
	}

	/** Turns the elder variant on (for the elder guardians of a monument). */
	public void applyVariant() {
		this.setElite(true);
	}

	private void setTargetedEntity(int entityId) {
		this.dataWatcher.update(17, Integer.valueOf(entityId));
	}

	public boolean hasTargetedEntity() {
		return this.dataWatcher.getInt(17) != 0;
	}

	/** The entity its beam is on, looked up by the id kept in the watched data. */
	public LivingEntity2 getTargetedEntity() {
		if (!this.hasTargetedEntity()) {
			return null;
		}
		// On the server the target is the attack target itself. Only the client resolves the
		// watched id, and it gets null when the entity is missing or not living.
		if (!this.world.isRemote) {
			return this.getAttackTarget();
		}
		Entity entity = this.world.getEntityByID(this.dataWatcher.getInt(17));
		return entity instanceof LivingEntity2 ? (LivingEntity2) entity : null;
	}

	@Override
	public void setAttackTarget(LivingEntity2 target) {
		super.setAttackTarget(target);
		// The sync is skipped while the watched data is not yet set up.
		if (this.dataWatcher != null) {
			this.setTargetedEntity(target == null ? 0 : target.getEntityId());
		}
	}

	@Override
	public boolean canBreatheUnderwater() {
		return true;
	}

	/** The tail swings faster while it moves; the spikes draw in while it moves. */
	@Override
	public void onLivingUpdate() {
		if (this.world.isRemote) {
			this.prevTailAnimation = this.tailAnimation;
			this.prevSpikesAnimation = this.spikesAnimation;
			// The tail phase advances 0.5 per tick while moving and 0.1 while still.
			this.tailAnimation += this.isMoving() ? 0.5F : 0.1F;
			// The spikes ease 6% of the remaining gap per tick, towards 0 while moving and 1 while
			// still. From 0 while still: 0.06, then 0.1164.
			this.spikesAnimation += ((this.isMoving() ? 0.0F : 1.0F) - this.spikesAnimation) * 0.06F;
			if (this.hasTargetedEntity()) {
				// The charge counts up to the attack delay (80) and holds there. It drops to 0
				// once no target is set.
				if (this.clientAttackTime < this.getAttackDelay()) {
					++this.clientAttackTime;
				}
			} else {
				this.clientAttackTime = 0;
			}
		}
		// The client animation state is advanced before the shared update runs.
		super.onLivingUpdate();
	}

	public float getTailAnimation(float partialTicks) {
		// This blends the previous and current tick. For example, 1.0 and 1.5 at partial 0.5 give
		// 1.25.
		return this.prevTailAnimation + (this.tailAnimation - this.prevTailAnimation) * partialTicks;
	}

	public float getSpikeAnimation(float partialTicks) {
		return this.prevSpikesAnimation + (this.spikesAnimation - this.prevSpikesAnimation) * partialTicks;
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		// The elder flag is saved as "Elder". Reading it back goes through setElite, so size and
		// attributes are reapplied on load.
		tag.putBoolean("Elder", this.isElite());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setElite(tag.getBoolean("Elder"));
	}

	public void setMoveSpeed(float speed) {
		this.setAIMoveSpeed(speed);
	}

	/** Set while its beam attack runs (its guardian-attack goal sets it). */
	public boolean attacking;
	/** The entities its beam has aimed at in this attack (cleared when the attack ends). */
	public final java.util.List<Entity> targetTracker = new java.util.ArrayList<Entity>();

	/** The elder guardian hits harder. */
	public boolean isEnraged() {
		return this.isElite();
	}

	/** Aims the beam at the entity of the id (0: none); the client draws the beam to it. */
	public void setAttackTargetId(int entityId) {
		this.setTargetedEntity(entityId);
	}

	/** Whether it can beam the target: it sees it. */
	public boolean canAttack(LivingEntity2 target) {
		return target != null && this.canEntityBeSeen(target);
	}

	/** = {@link #hasTargetedEntity()} (its beam sound plays while it has one). */
	public boolean hasTarget() {
		return this.hasTargetedEntity();
	}

	/** How far the beam has charged, 0 to 1 (the beam sound grows louder and higher with it). */
	public float getAttackScale(float partialTicks) {
		// For example, 40 ticks charged at partial 0.5 gives 40.5 / 80, about 0.51.
		return ((float) this.clientAttackTime + partialTicks) / (float) this.getAttackDelay();
	}

	/** The ticks the beam charges before it hurts (80). */
	public int getAttackDelay() {
		return 80;
	}
}
