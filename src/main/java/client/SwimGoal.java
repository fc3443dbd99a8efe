package client;

/** Keeps a mob swimming: it jumps (rises) now and then while in water or lava. */
public class SwimGoal extends Goal {
	private final Entity3 mob;

	public SwimGoal(Entity3 mob) {
		this.mob = mob;
		this.setFlags(4);
		if (mob.getNavigator() instanceof GroundPathNavigator) {
			((GroundPathNavigator) mob.getNavigator()).setCanSwim(true);
		}
	}

	@Override
	public boolean canUse() {
		return this.mob.isInWater() || this.mob.isInLava();
	}

	@Override
	public void tick() {
		if (this.mob.getRNG().nextFloat() < 0.8F) {
			this.mob.getJumpHelper().jump();
		}
	}
}
