package client;

import game.PathAwareEntity;
import game.Player2;

/**
 * The base of the goals that pick a target: keeps the target while it lives, stays within the follow range and the
 * mob's home, and (when it must be seen) has not been out of sight for too long.
 */
public abstract class BaseGoal extends Goal {
	/** The mob whose target is chosen; subclasses read it under each of these names. */
	protected final PathAwareEntity taskOwner;
	protected final PathAwareEntity mob;
	protected final PathAwareEntity entity;
	protected boolean shouldCheckSight;
	private final boolean nearbyOnly;
	private int targetSearchStatus;
	private int targetSearchDelay;
	private int targetUnseenTicks;

	public BaseGoal(PathAwareEntity owner, boolean checkSight) {
		// nearbyOnly is false, so targets are never ruled out by the path check.
		this(owner, checkSight, false);
	}

	public BaseGoal(PathAwareEntity owner, boolean checkSight, boolean nearbyOnly) {
		this.taskOwner = owner;
		this.mob = owner;
		this.entity = owner;
		this.shouldCheckSight = checkSight;
		this.nearbyOnly = nearbyOnly;
	}

	/** Goes on while the target lives, is in range and (when checked) has been seen within the last 60 ticks. */
	@Override
	public boolean shouldContinue() {
		LivingEntity2 target = this.taskOwner.getAttackTarget();
		if (target == null || !target.isEntityAlive()) {
			return false;
		}
		// Only a shared non-null team stops the goal; an owner without a team never matches.
		if (this.taskOwner.getTeam() != null && this.taskOwner.getTeam() == target.getTeam()) {
			return false;
		}
		double range = this.getTargetDistance();
		// Squared distances avoid a square root: a range of 16 compares against 256.
		if (this.taskOwner.getDistanceSqToEntity(target) > range * range) {
			return false;
		}
		if (this.shouldCheckSight) {
			if (this.taskOwner.getEntitySenses().canSee(target)) {
				this.targetUnseenTicks = 0;
			} else if (++this.targetUnseenTicks > 60) {
				return false;
			}
		}
		// A player whose damage is disabled is dropped as a target.
		return !(target instanceof Player2) || !((Player2) target).capabilities.disableDamage;
	}

	/** How far the mob looks for a target: its follow range. */
	protected double getTargetDistance() {
		AttributeInstance2 range = this.taskOwner.getEntityAttribute(Attributes.FOLLOW_RANGE);
		// A mob without a follow-range attribute looks 16 blocks.
		return range == null ? 16.0D : range.getValue();
	}

	@Override
	public void start() {
		// Resets so a new target gets a fresh path check and a fresh sight count.
		this.targetSearchStatus = 0;
		this.targetSearchDelay = 0;
		this.targetUnseenTicks = 0;
	}

	@Override
	public void stop() {
		// This clears the mob's target whichever goal set it.
		this.taskOwner.setAttackTarget(null);
	}

	/** Whether the mob may take this entity as its target. */
	protected boolean isSuitableTarget(LivingEntity2 target, boolean includeInvincibles) {
		if (target == null || target == this.taskOwner || !target.isEntityAlive() || !this.taskOwner.canAttackClass(target.getClass())) {
			return false;
		}
		if (this.taskOwner.getTeam() != null && this.taskOwner.getTeam() == target.getTeam()) {
			return false;
		}
		// includeInvincibles lets a caller accept players whose damage is disabled.
		if (target instanceof Player2 && !includeInvincibles && ((Player2) target).capabilities.disableDamage) {
			return false;
		}
		if (!this.taskOwner.isWithinRange(new game.BlockPos3(target))) {
			return false;
		}
		if (this.shouldCheckSight && !this.taskOwner.getEntitySenses().canSee(target)) {
			return false;
		}
		if (this.nearbyOnly) {
			// The path result is cached: status 0 means unknown, 1 reachable, 2 not. It is worked
			// out again once the delay counts down to 0.
			if (--this.targetSearchDelay <= 0) {
				this.targetSearchStatus = 0;
			}
			if (this.targetSearchStatus == 0) {
				this.targetSearchStatus = this.canEasilyReach(target) ? 1 : 2;
			}
			if (this.targetSearchStatus == 2) {
				return false;
			}
		}
		return true;
	}

	/** Whether a path ends close enough to the target to reach it. */
	private boolean canEasilyReach(LivingEntity2 target) {
		// nextInt(5) gives 0 to 4, so the next check comes after 10 to 14 calls.
		this.targetSearchDelay = 10 + this.taskOwner.getRNG().nextInt(5);
		Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Path path = this.taskOwner.getNavigator().getPathToEntity(target);
		if (path == null) {
			return false;
		}
		game.HeapNode last = path.getLast();
		if (last == null) {
			return false;
		}
		// Only x and z count, not height. A squared distance of at most 2.25 allows offsets up to
		// (1, 1): 1 + 1 = 2 passes, while dx = 2 gives 4 and fails.
		int dx = last.x - (int) Math.floor(target.posX);
		int dz = last.z - (int) Math.floor(target.posZ);
		return dx * dx + dz * dz <= 2.25D;
	}

	// Other names subclasses use for the members above.

	protected double getRange() {
		// These only forward, so overriding getTargetDistance or isSuitableTarget covers both
		// names.
		return this.getTargetDistance();
	}

	protected boolean isValidTarget(LivingEntity2 target, boolean includeInvincibles) {
		return this.isSuitableTarget(target, includeInvincibles);
	}
}
