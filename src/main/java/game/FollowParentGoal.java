/*
 * Makes a young animal walk toward the nearest adult of its own class. canUse picks the parent and
 * keeps it in a field. start, tick and stop then use that field while shouldContinue keeps the
 * distance between 3 and 16 blocks. A growing age below zero marks the young.
 */
package game;

import java.util.List;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import client.Goal;

/** A young animal walks after the nearest grown-up of its kind, staying between 3 and 16 blocks away. */
public class FollowParentGoal extends Goal {
	private final ItemEntity2 child;
	private ItemEntity2 parent;
	private final double speed;
	private int delay;

	public FollowParentGoal(ItemEntity2 child, double speed) {
		this.child = child;
		this.speed = speed;
	}

	@Override
	public boolean canUse() {
		// Only a negative growing age counts as young; adults never start following.
		if (this.child.getGrowingAge() >= 0) {
			return false;
		}
		// Candidates are entities of exactly the child's class within 8 blocks horizontally and 4
		// vertically.
		List<ItemEntity2> near = this.child.world.getEntitiesWithinAABB(this.child.getClass(), this.child.getEntityBoundingBox().expand(8.0D, 4.0D, 8.0D));
		ItemEntity2 nearest = null;
		double best = Double.MAX_VALUE;
		for (ItemEntity2 other : near) {
			if (other.getGrowingAge() >= 0) {
				double distance = this.child.getDistanceSqToEntity(other);
				// Using <= means that among equally near adults the last one in the list wins.
				if (distance <= best) {
					best = distance;
					nearest = other;
				}
			}
		}
		// 9 is 3 squared: an adult already within 3 blocks does not start the goal.
		if (nearest == null || best < 9.0D) {
			return false;
		}
		this.parent = nearest;
		return true;
	}

	@Override
	public boolean shouldContinue() {
		if (this.child.getGrowingAge() >= 0 || !this.parent.isEntityAlive()) {
			return false;
		}
		double distance = this.child.getDistanceSqToEntity(this.parent);
		// Squared distances 9 to 256 mean 3 to 16 blocks; outside that range the goal stops.
		return distance >= 9.0D && distance <= 256.0D;
	}

	@Override
	public void start() {
		// Starting at 0 makes the first tick decrement to -1, so the path is set at once.
		this.delay = 0;
	}

	@Override
	public void stop() {
		this.parent = null;
	}

	@Override
	public void tick() {
		// After the first path, the route to the parent is recomputed every 10 ticks.
		if (--this.delay <= 0) {
			this.delay = 10;
			this.child.getNavigator().moveTo(this.parent, this.speed);
		}
	}
}
