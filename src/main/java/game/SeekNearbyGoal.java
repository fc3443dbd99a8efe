/*
 * Only in daytime, on one check in 8000, and with a Villager within a box widened by 6, 2 and 6
 * blocks, the golem holds a flower and looks at that villager.
 */
package game;

import client.Goal;

public class SeekNearbyGoal extends Goal {
	private IronGolem owner;
	private Villager target;
	private int cooldown;

	public SeekNearbyGoal(IronGolem owner) {
		this.owner = owner;
		setFlags(3);
	}

	@Override
	public boolean canUse() {
		if (!owner.world.isDaytime()) {
			return false;
		}

		if (owner.getRandom().nextInt(8000) != 0) {
			return false;
		}

		target = (Villager) owner.world.findNearestEntity(Villager.class, this.owner.getBoundingBox().expand(6.0D, 2.0D, 6.0D), owner);
		return target != null;
	}

	@Override
	public boolean shouldContinue() {
		return cooldown > 0;
	}

	@Override
	public void start() {
		// The counter drops by one per tick, so the goal lasts 400 ticks.
		cooldown = 400;
		owner.setHoldingFlower(true);
	}

	@Override
	public void stop() {
		owner.setHoldingFlower(false);
		target = null;
	}

	@Override
	public void tick() {
		owner.getLookControl().lookAt(target, 30.0F, 30.0F);
		cooldown -= 1;
	}
}
