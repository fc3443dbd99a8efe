/*
 * Holds one player between calls. canUse finds and stores it, start hands it to the mob as its
 * attack target, shouldContinue re-checks it, and stop clears both the field and the mob's target.
 */
package game;

import client.Attributes;
import client.Entity3;
import client.Goal;

/** Targets the nearest player within the mob's follow range that it may attack (not in creative mode). */
public class NearestPlayerTargetGoal extends Goal {
	private final Entity3 mob;
	private Player2 target;

	public NearestPlayerTargetGoal(Entity3 mob) {
		this.mob = mob;
		this.setFlags(1);
	}

	private double getFollowRange() {
		return this.mob.getEntityAttribute(Attributes.FOLLOW_RANGE).getValue();
	}

	@Override
	public boolean canUse() {
		Player2 nearest = this.mob.world.getClosestPlayerToEntity(this.mob, this.getFollowRange());
		// A player who cannot take damage or is not alive is passed over, even if it is the
		// closest.
		if (nearest == null || nearest.capabilities.disableDamage || !nearest.isEntityAlive()) {
			return false;
		}
		this.target = nearest;
		return true;
	}

	@Override
	public boolean shouldContinue() {
		// Compares the squared distance with the squared follow range, so no square root is taken.
		// The range is read on every call, so a change to the attribute applies at once.
		return this.target != null && this.target.isEntityAlive() && !this.target.capabilities.disableDamage
				&& this.mob.getDistanceSqToEntity(this.target) <= this.getFollowRange() * this.getFollowRange();
	}

	@Override
	public void start() {
		this.mob.setAttackTarget(this.target);
	}

	@Override
	public void stop() {
		this.target = null;
		this.mob.setAttackTarget(null);
	}
}
